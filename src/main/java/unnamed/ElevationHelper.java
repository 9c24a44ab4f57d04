/*
 * A ConstraintLayout helper view that pushes its own visibility and elevation onto the views it
 * references. init reads two boolean flags from layout attributes, and onAttachedToWindow applies
 * them. Later setVisibility and setElevation calls, like applyTo, delegate to
 * updateReferencedViews when the parent is a ConstraintLayout. Subclasses supply measureLayout.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ElevationHelper extends ConstraintHelperBase {
    /**
     * Set by styleable index 6; it makes onAttachedToWindow copy this view's visibility to the
     * referenced views.
     */
    public boolean useElevation;
    /**
     * Set by styleable index 22; it makes onAttachedToWindow add this view's elevation to each
     * referenced view's translationZ.
     */
    public boolean useTranslationZ;

    @Override
    public final void applyTo(ConstraintLayout constraintLayout) {
        updateReferencedViews(constraintLayout);
    }

    @Override
    public void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        // With no attributes both flags stay false, and they are only ever set to true, never
        // cleared.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableIds.layoutAttributes);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == 6) {
                    this.useElevation = true;
                } else if (index == 22) {
                    this.useTranslationZ = true;
                }
            }
            // The TypedArray must be recycled once reading is done.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing happens unless at least one flag is set and the parent is a ConstraintLayout.
        if (this.useElevation || this.useTranslationZ) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // Only the first referencedCount ids are visited, and null entries are skipped.
                for (int i = 0; i < this.referencedCount; i++) {
                    View view = (View) constraintLayout.a.get(this.referencedIds[i]);
                    if (view != null) {
                        if (this.useElevation) {
                            view.setVisibility(visibility);
                        }
                        // The elevation is added to the current value, so translationZ 2 with
                        // elevation 4 becomes 6; a zero or negative elevation leaves it unchanged.
                        if (this.useTranslationZ && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float f) {
        super.setElevation(f);
        ViewParent parent = getParent();
        // Propagation here happens only once the view is already inside a ConstraintLayout.
        if (parent != null && (parent instanceof ConstraintLayout)) {
            updateReferencedViews((ConstraintLayout) parent);
        }
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            updateReferencedViews((ConstraintLayout) parent);
        }
    }

    public abstract void measureLayout(LayoutContainer layoutContainer, int i, int i2);

    public ElevationHelper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
