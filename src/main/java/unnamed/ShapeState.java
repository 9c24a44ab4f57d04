package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeState extends Drawable.ConstantState {
    public ShapeModel shapeModel;

    public ShapePathInfo shapePath;

    public ColorStateList fillTint;
    public ColorStateList strokeTint;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;

    public Rect bounds;

    public float corner;

    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;
    public int rotation;

    public int alpha;
    public int shadowLevel;
    public Paint.Style paintStyle;

    /**
     * Defaults are identity scale (1.0), no translation or rotation, full alpha (255), SRC_IN
     * tinting, and no tints or bounds.
     */
    public ShapeState(ShapeModel shapeAppearanceModel) {
        this.fillTint = null;
        this.strokeTint = null;
        this.backgroundTint = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.bounds = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.rotation = 0;
        this.shadowLevel = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeModel = shapeAppearanceModel;
        this.shapePath = null;
    }

    /**
     * Fields are reset to defaults first and then overwritten from the source. The model, path and
     * tints are shared by reference. bounds is copied into a new Rect so that resizing one
     * drawable cannot move the other.
     */
    public ShapeState(final ShapeState drawableState) {
        this.fillTint = null;
        this.strokeTint = null;
        this.backgroundTint = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.bounds = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.rotation = 0;
        this.shadowLevel = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeModel = drawableState.shapeModel;
        this.shapePath = drawableState.shapePath;
        this.corner = drawableState.corner;
        this.fillTint = drawableState.fillTint;
        this.strokeTint = drawableState.strokeTint;
        this.tintMode = drawableState.tintMode;
        this.backgroundTint = drawableState.backgroundTint;
        this.alpha = drawableState.alpha;
        this.scaleX = drawableState.scaleX;
        this.shadowLevel = drawableState.shadowLevel;
        this.scaleY = drawableState.scaleY;
        this.translationX = drawableState.translationX;
        this.translationY = drawableState.translationY;
        this.rotation = drawableState.rotation;
        this.paintStyle = drawableState.paintStyle;
        if (drawableState.bounds != null) {
            this.bounds = new Rect(drawableState.bounds);
        }
    }

    /**
     * Returns 0, so no configuration change is reported as affecting this state.
     */
    public final int getChangingConfigurations() {
        return 0;
    }

    /**
     * Both flags are set so the new drawable rebuilds its path and repaints before its first draw
     * rather than relying on cached geometry.
     */
    public Drawable newDrawable() {
        final ModelShapeDrawable shapeDrawable = new ModelShapeDrawable(this);
        shapeDrawable.needsRefresh = true;
        shapeDrawable.needsRedraw = true;
        return shapeDrawable;
    }
}
