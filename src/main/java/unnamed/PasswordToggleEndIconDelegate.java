/*
 * Shows and hides a text field's end icon through animations, deciding visibility from focus, text
 * length and the layout's M field. setUpAnimators builds an animator set that scales from 0.8 to 1
 * while fading in, plus a separate fade-out from 1 to 0. animateEndIcon switches between them,
 * cancelling one before starting the other. onEditTextAttached animates only while M is null, and
 * onEndIconCheckedChanged only while M is set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleEndIconDelegate extends TextInputEndIconDelegate {
    public AnimatorSet animatorSet;
    public final TimeInterpolator fadeInterpolator;
    public EditText editText;
    public ValueAnimator fadeOutAnimator;
    public final TimeInterpolator scaleInterpolator;
    /**
     * Times both fade animators; hideDuration times the scale animator.
     */
    public final int showDuration;
    public final int hideDuration;
    public final DelayedClickListener clickListener = new DelayedClickListener(this, 1);
    /**
     * One listener instance serves both the end icon and the edit text, so focus changes on either
     * reach the same handler.
     */
    public final FocusChangeHandler focusListener = new FocusChangeHandler(this, 0);

    public PasswordToggleEndIconDelegate(TextInputLayoutHolder n) {
        super(n);
        // durations and interpolators are resolved from theme attributes
        showDuration = ThemeUtils.resolveInteger(2130969576, n.getContext(), 100);
        hideDuration = ThemeUtils.resolveInteger(2130969576, n.getContext(), 150);
        fadeInterpolator = ThemeUtils.resolveInterpolator(n.getContext(), 2130969585, MotionEasing.LINEAR_INTERPOLATOR);
        scaleInterpolator = ThemeUtils.resolveInterpolator(n.getContext(), 2130969583, MotionEasing.DEFAULT_STEP_INTERPOLATOR);
    }

    @Override
    public final void onEditTextAttached() {
        if (textInputLayout.M != null) {
            return;
        }
        animateEndIcon(shouldShowEndIcon());
    }

    @Override
    public final int getContentDescriptionRes() {
        return 2131952019;
    }

    @Override
    public final int getIconRes() {
        return 2131232138;
    }

    @Override
    public final View.OnFocusChangeListener getOnFocusChangeListener() {
        return focusListener;
    }

    @Override
    public final View.OnClickListener getOnClickListener() {
        return clickListener;
    }

    @Override
    public final View.OnFocusChangeListener getFocusChangeListenerForEditText() {
        return focusListener;
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        // Sets visibility at once, without animation, using the same test onEditTextAttached
        // animates with.
        endLayout.setEndIconVisible(shouldShowEndIcon());
    }

    @Override
    public final void onEndIconCheckedChanged(boolean z) {
        if (textInputLayout.M == null) {
            return;
        }
        animateEndIcon(z);
    }

    @Override
    public final void setUpAnimators() {
        // animateEndIcon reads animatorSet and fadeOutAnimator, so it relies on this method having
        // built them first.
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(new float[]{0.8f, 1.0f});
        valueAnimatorOfFloat.setInterpolator(this.scaleInterpolator);
        valueAnimatorOfFloat.setDuration(hideDuration);
        valueAnimatorOfFloat.addUpdateListener(new ViewAnimatorUpdateListener(this, 1));
        ValueAnimator valueAnimatorOfFloat2 = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        valueAnimatorOfFloat2.setInterpolator(this.fadeInterpolator);
        valueAnimatorOfFloat2.setDuration(showDuration);
        valueAnimatorOfFloat2.addUpdateListener(new ViewAnimatorUpdateListener(this, 0));
        AnimatorSet animatorSet = new AnimatorSet();
        this.animatorSet = animatorSet;
        animatorSet.playTogether(new Animator[]{valueAnimatorOfFloat, valueAnimatorOfFloat2});
        this.animatorSet.addListener(new EndIconAnimatorListener(this, 0));
        // The fade-out reuses the fade interpolator, duration and update listener kind of the
        // fade-in, running from 1 to 0.
        ValueAnimator valueAnimatorOfFloat3 = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        valueAnimatorOfFloat3.setInterpolator(this.fadeInterpolator);
        valueAnimatorOfFloat3.setDuration(showDuration);
        valueAnimatorOfFloat3.addUpdateListener(new ViewAnimatorUpdateListener(this, 0));
        this.fadeOutAnimator = valueAnimatorOfFloat3;
        valueAnimatorOfFloat3.addListener(new EndIconAnimatorListener(this, 1));
    }

    @Override
    public final void postHideOnLayout() {
        final View editText = this.editText;
        if (editText != null) {
            // Does nothing until an EditText is set; otherwise the runnable is queued on that view
            // rather than run now.
            editText.post(new SwitchRunnable(this, 10));
        }
    }

    public final void animateEndIcon(final boolean z) {
        // zD is true when textInputLayout.d() equals the requested state. In that case the started
        // animation is ended at once, jumping to its final values.
        boolean zD = textInputLayout.d() == z;
        // A show request while the set is already running does nothing, so repeated requests do
        // not restart it.
        if (z && !this.animatorSet.isRunning()) {
            this.fadeOutAnimator.cancel();
            this.animatorSet.start();
            if (zD) {
                this.animatorSet.end();
                return;
            }
            return;
        }
        if (!z) {
            this.animatorSet.cancel();
            this.fadeOutAnimator.start();
            if (zD) {
                this.fadeOutAnimator.end();
            }
        }
    }

    public final boolean shouldShowEndIcon() {
        View view = this.editText;
        boolean z = true;
        if (view == null) {
            return false;
        }
        boolean z2 = true;
        // Requires focus on the edit text or the icon, plus either non-empty text or a non-null M.
        // For example, a focused field with empty text and M null gives false.
        if (!view.hasFocus() && !this.endIconView.hasFocus()) {
            z2 = false;
        }
        boolean z3 = this.editText.getText().length() > 0;
        if (textInputLayout.M == null) {
            z = false;
        }
        return z2 && (z3 || z);
    }
}
