/*
 * Stores tint settings for a target view and applies them to a CompoundButton's button drawable or
 * a TintedCheckedTextView's check mark, and reads a button drawable, tint list and tint mode from
 * styled attributes. The second constructor reuses the same fields for another role: an activity,
 * a listener that is also the target, and a global-layout listener. In that role addLayoutListener
 * registers the listener once, on the activity's decor view and through a weak wrapper on the
 * target view. The methods of one role cast the fields to that role's types, so mixing roles on
 * one instance throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class CompoundButtonTintHelper {
    public final View target;
    /**
     * Typed as Object because the field holds a ColorStateList in the tint role and an Activity in
     * the layout-listener role; the same applies to tintMode.
     */
    public Object tintList = null;
    public Object tintMode = null;
    public boolean hasTintList = false;
    public boolean hasTintMode = false;
    public boolean tintApplied;

    public CompoundButtonTintHelper(TextView textView) {
        this.target = textView;
    }

    public void applyButtonTint() {
        Drawable buttonDrawable = ((CompoundButton) this.target).getButtonDrawable();
        if (buttonDrawable == null) {
            return;
        }
        // With neither flag set the drawable is left untouched; mutate() keeps the tint from
        // spreading to other users of the same drawable's shared state.
        if (this.hasTintList || this.hasTintMode) {
            Drawable mutate = buttonDrawable.mutate();
            if (this.hasTintList) {
                mutate.setTintList((ColorStateList) this.tintList);
            }
            if (this.hasTintMode) {
                mutate.setTintMode((PorterDuff.Mode) this.tintMode);
            }
            // Copies the view's current drawable state so the tinted drawable shows the right
            // colour for checked or pressed straight away, not only after the next state change.
            if (mutate.isStateful()) {
                mutate.setState(((CompoundButton) this.target).getDrawableState());
            }
            ((CompoundButton) this.target).setButtonDrawable(mutate);
        }
    }

    /**
     * Same steps as applyButtonTint, applied to the check mark of a TintedCheckedTextView.
     */
    public void applyCheckMarkTint() {
        Drawable checkMarkDrawable = ((TintedCheckedTextView) this.target).getCheckMarkDrawable();
        if (checkMarkDrawable == null) {
            return;
        }
        if (this.hasTintList || this.hasTintMode) {
            Drawable mutate = checkMarkDrawable.mutate();
            if (this.hasTintList) {
                mutate.setTintList((ColorStateList) this.tintList);
            }
            if (this.hasTintMode) {
                mutate.setTintMode((PorterDuff.Mode) this.tintMode);
            }
            if (mutate.isStateful()) {
                mutate.setState(((TintedCheckedTextView) this.target).getDrawableState());
            }
            ((TintedCheckedTextView) this.target).setCheckMarkDrawable(mutate);
        }
    }

    /**
     * i is passed unchanged to both the attribute lookup and saveAttributeData; the 0 passed
     * alongside it is the other style argument.
     */
    public void loadAttributes(AttributeSet attributeSet, int i) {
        CompoundButton button = (CompoundButton) this.target;
        Context context = button.getContext();
        int[] attrs = StyleableAttrs.COMPOUND_BUTTON;
        TypedArrayHelper obtainStyledAttributes = TypedArrayHelper.obtainStyledAttributes(i, 0, context, attributeSet, attrs);
        TypedArray typedArray = (TypedArray) obtainStyledAttributes.typedArray;
        ViewAttributes.saveAttributeData(button, button.getContext(), attrs, attributeSet, (TypedArray) obtainStyledAttributes.typedArray, i);
        try {
            buttonDrawable: {
                // Index 1 is tried first. If it is absent, resolves to 0, or names a resource that
                // throws NotFoundException, index 0 is used instead; for example, a missing
                // index-1 drawable falls through to index 0.
                if (typedArray.hasValue(1)) {
                    int resourceId = typedArray.getResourceId(1, 0);
                    if (resourceId != 0) {
                        try {
                            button.setButtonDrawable(ViewHelper.loadDrawable(button.getContext(), resourceId));
                            // A successful load leaves the labelled block, which skips the index-0
                            // fallback.
                            break buttonDrawable;
                        } catch (Resources.NotFoundException unused) {
                            // Fall back to the other button drawable attribute.
                        }
                    }
                }
                if (typedArray.hasValue(0)) {
                    int resourceId = typedArray.getResourceId(0, 0);
                    if (resourceId != 0) {
                        // A NotFoundException here is not caught, so it propagates out of
                        // loadAttributes after the finally block runs.
                        button.setButtonDrawable(ViewHelper.loadDrawable(button.getContext(), resourceId));
                    }
                }
            }
            if (typedArray.hasValue(2)) {
                button.setButtonTintList(obtainStyledAttributes.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                // The mode is read as an int that defaults to -1 and parsed with a null fallback.
                button.setButtonTintMode(TintModeParser.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            // Recycled in finally so the typed array is released even when loading a drawable
            // throws.
            obtainStyledAttributes.recycle();
        }
    }

    // In this role tintList holds the activity, tintMode the listener and hasTintList whether it is attached.
    public void addLayoutListener() {
        GlobalLayoutListener listener = (GlobalLayoutListener) this.tintMode;
        // hasTintList acts as an attached flag, so any call after the first does nothing.
        if (!this.hasTintList) {
            Activity activity = (Activity) this.tintList;
            ViewTreeObserver aliveObserver = null;
            if (activity != null) {
                Window window = activity.getWindow();
                View decorView;
                ViewTreeObserver viewTreeObserver;
                // The listener is registered on the activity's decor view observer only when the
                // activity, its window and its decor view are all present.
                if (window != null && (decorView = window.getDecorView()) != null) {
                    viewTreeObserver = decorView.getViewTreeObserver();
                } else {
                    viewTreeObserver = null;
                }
                if (viewTreeObserver != null) {
                    viewTreeObserver.addOnGlobalLayoutListener(listener);
                }
            }
            GlobalLayoutListener target = (GlobalLayoutListener) this.target;
            BrowserLog browserLog = BrowserLog.instance;
            EventRecorder eventLogger = browserLog.eventLogger;
            // Wraps the target and listener; the wrapped view is read back from the wrapper's weak
            // reference and may already be gone.
            WeakGlobalLayoutListener weakListener = new WeakGlobalLayoutListener(target, listener);
            View view = (View) ((WeakReference) weakListener.viewRef).get();
            if (view != null) {
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                // Attaches only to an observer that is still alive; otherwise this step is
                // skipped.
                if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                    aliveObserver = viewTreeObserver;
                }
            }
            if (aliveObserver != null) {
                weakListener.attach(aliveObserver);
            }
            // The flag is set even if neither registration happened, so a later call does not
            // retry.
            this.hasTintList = true;
        }
    }

    /**
     * Layout-listener role: tintList holds the activity, target holds the first listener and
     * tintMode holds the second.
     */
    public CompoundButtonTintHelper(Activity activity, GlobalLayoutListener listener, GlobalLayoutListener listener2) {
        this.tintList = activity;
        this.target = listener;
        this.tintMode = listener2;
    }
}
