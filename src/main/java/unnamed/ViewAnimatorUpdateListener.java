/*
 * Applies each animation frame's Float value to the transition's view: kind 0 sets alpha, and
 * every other kind sets X and Y scale together. The animator must produce Float values, or the
 * cast fails on the first update.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final int kind;
    public final FadeScaleTransition holder;

    public ViewAnimatorUpdateListener(FadeScaleTransition transition, int n) {
        this.kind = n;
        this.holder = transition;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int n = this.kind;
        ViewTransition transition = this.holder;
        switch (n) {
            // Kind 0 is the only other case, so any nonzero kind lands here; both axes get the
            // same factor, keeping the view's proportions.
            default: {
                float f = ((Float) animator.getAnimatedValue()).floatValue();
                View view = transition.view;
                view.setScaleX(f);
                view.setScaleY(f);
                break;
            }
            case 0: {
                float f = ((Float) animator.getAnimatedValue()).floatValue();
                transition.view.setAlpha(f);
            }
        }
    }
}
