/*
 * Updates views of an xa3 at the start and end of an animation, and kind selects which views. Kind
 * 0 shrinks the uu0 time bar at start and hides b, c, d and f at end. Kind 1 shows them at start
 * and grows the bar. Kinds 2 and 3 call controls.i with 4 at start and 0 at end. Kind 4 shows i at
 * start and hides g at end, and kind 5 does the reverse.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final xa3 controls;

    public VisibilityAnimatorListener(xa3 controls, int i) {
        this.kind = i;
        this.controls = controls;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        int i = this.kind;
        xa3 controls = this.controls;
        switch (i) {
            case 0:
                View view = controls.b;
                if (view != null) {
                    view.setVisibility(4);
                }
                View view2 = controls.c;
                if (view2 != null) {
                    view2.setVisibility(4);
                }
                View view3 = controls.d;
                if (view3 != null) {
                    view3.setVisibility(4);
                }
                View view4 = controls.f;
                if (view4 != null) {
                    view4.setVisibility(4);
                    return;
                }
                return;
            // Kind 1 and any kind above 5 end here, and AnimatorListenerAdapter's version does
            // nothing.
            default:
                super.onAnimationEnd(animator);
                return;
            case 2:
            case 3:
                controls.i(0);
                return;
            case 4:
                View view7 = controls.g;
                if (view7 != null) {
                    view7.setVisibility(4);
                    return;
                }
                return;
            case 5:
                View view8 = controls.i;
                if (view8 != null) {
                    view8.setVisibility(4);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int i = this.kind;
        int hidden = 4;
        xa3 controls = this.controls;
        switch (i) {
            case 0: {
                View view = controls.k;
                if (view instanceof uu0 && !controls.B) {
                    uu0 timeBar = (uu0) view;
                    ValueAnimator scaleAnimator = timeBar.e0;
                    // The bar animates only when k is a uu0 and B is false. A running e0 is
                    // cancelled first, so the new 250 ms run starts from the current f0 instead of
                    // finishing the old range.
                    if (scaleAnimator.isStarted()) {
                        scaleAnimator.cancel();
                    }
                    scaleAnimator.setFloatValues(timeBar.f0, 0.0f);
                    scaleAnimator.setDuration(250L);
                    scaleAnimator.start();
                }
                return;
            }
            case 1: {
                View view = controls.b;
                if (view != null) {
                    view.setVisibility(0);
                }
                View view2 = controls.c;
                if (view2 != null) {
                    view2.setVisibility(0);
                }
                View view3 = controls.d;
                if (view3 != null) {
                    view3.setVisibility(0);
                }
                View view4 = controls.f;
                if (view4 != null) {
                    // f becomes VISIBLE (0) only when B is true. Otherwise it is INVISIBLE (4),
                    // the same value kind 0 sets at end.
                    view4.setVisibility(controls.B ? 0 : hidden);
                }
                View view5 = controls.k;
                if (view5 instanceof uu0 && !controls.B) {
                    uu0 timeBar = (uu0) view5;
                    ValueAnimator scaleAnimator = timeBar.e0;
                    if (scaleAnimator.isStarted()) {
                        scaleAnimator.cancel();
                    }
                    // g0 is cleared before the bar animates back to 1.0, the reverse of kind 0's
                    // run to 0.0.
                    timeBar.g0 = false;
                    scaleAnimator.setFloatValues(timeBar.f0, 1.0f);
                    scaleAnimator.setDuration(250L);
                    scaleAnimator.start();
                }
                return;
            }
            case 2:
            case 3:
                controls.i(4);
                return;
            case 4: {
                View view = controls.i;
                if (view != null) {
                    view.setVisibility(0);
                    // i starts shifted right by its own width, both as a translation and as a
                    // scroll offset, so it begins away from its resting position.
                    view.setTranslationX(view.getWidth());
                    view.scrollTo(view.getWidth(), 0);
                }
                return;
            }
            // Kind 5 and any kind above it show g here.
            default: {
                View view = controls.g;
                if (view != null) {
                    view.setVisibility(0);
                }
                return;
            }
        }
    }
}
