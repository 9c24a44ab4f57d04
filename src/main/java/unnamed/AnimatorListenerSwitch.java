/*
 * Each instance binds one target to one kind code. Every callback switches on that kind, casts the
 * target to the type the kind expects and updates it. Kinds with no branch in a callback fall back
 * to the adapter's default. Some kinds pair callbacks so that work done at start is undone later:
 * kind 5 stores the running animator on start and clears it on end, and kind 11 disables views on
 * start and re-enables them on end or cancel. A target of the wrong type fails with
 * ClassCastException only when a callback for that kind runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.focus.FocusRingDrawable;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

// Animator listener whose callbacks depend on the kind it was created with.
public final class AnimatorListenerSwitch extends AnimatorListenerAdapter {
    public final int kind;
    /**
     * Cast on every callback, so it must have the type that this kind's branches expect.
     */
    public final Object target;

    public AnimatorListenerSwitch(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // Cancel and end both clear W and G, so the layout is reset however the animation
                // stops.
                ActionBarOverlayLayout d = (ActionBarOverlayLayout) target;
                d.W = null;
                d.G = false;
                return;
            case 6:
                super.onAnimationCancel(animator);
                // Setting H to 1.0 and invalidating makes the drawable redraw with that value
                // after a cancel.
                FocusRingDrawable focusRingDrawable = (FocusRingDrawable) target;
                focusRingDrawable.H = 1.0f;
                focusRingDrawable.invalidateSelf();
                return;
            case 11:
                // Cancel re-enables the view and close icon just as end does, so an interrupted
                // animation cannot leave them disabled.
                InterstitialCloseView interstitialCloseView = (InterstitialCloseView) target;
                interstitialCloseView.setEnabled(true);
                interstitialCloseView.closeIcon.setEnabled(true);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        int i;
        Object obj = this.target;
        int kind = this.kind;
        switch (kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) obj;
                actionBarOverlayLayout.W = null;
                actionBarOverlayLayout.G = false;
                return;
            case 1:
                AnimatedStateHolder d = (AnimatedStateHolder) obj;
                // Iterates a copy of the listeners, so listeners added or removed during these
                // callbacks do not change this pass.
                ArrayList arrayList = new ArrayList(d.listeners);
                int size = arrayList.size();
                for (i = 0; i < size; i++) {
                    ((AnimatedStateListener) arrayList.get(i)).onAnimationEnd(d);
                }
                return;
            case 2:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) obj;
                // After M(5), the view held by v0 is asked to lay out again, but only if the
                // reference exists and has not been cleared.
                bottomSheetBehavior.M(5);
                Reference reference = bottomSheetBehavior.v0;
                if (reference != null && reference.get() != null) {
                    ((View) bottomSheetBehavior.v0.get()).requestLayout();
                    return;
                }
                return;
            case 3:
                RevealController revealController = (RevealController) obj;
                // Ending this animation prepares the controller and then starts its animator,
                // chaining a second animation after the first.
                revealController.prepare();
                revealController.animator.start();
                return;
            case 4:
                ((ExpandableTransformationBehavior) obj).b = null;
                return;
            case 5:
                // Undoes the start branch: state returns to 0 and the stored animator is dropped.
                StateMachine idleState = (StateMachine) obj;
                idleState.state = 0;
                idleState.runningAnimator = null;
                return;
            case 8:
                TranslationAnimator translationAnimator = (TranslationAnimator) obj;
                translationAnimator.view.setTranslationY(0.0f);
                translationAnimator.updateProgress(0.0f);
                return;
            case 9:
                // Same pattern as kind 2 for a side sheet: x(5), then a layout request on the view
                // held by M if it is still reachable.
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                sideSheetBehavior.x(5);
                Reference reference2 = sideSheetBehavior.M;
                if (reference2 != null && reference2.get() != null) {
                    ((View) sideSheetBehavior.M.get()).requestLayout();
                    return;
                }
                return;
            case 10:
                ((DialogDismisser) obj).onDismissAnimationEnd();
                // The listener removes itself after one end, so later runs of the same animator do
                // not call onDismissAnimationEnd again.
                animator.removeListener(this);
                return;
            case 11:
                InterstitialCloseView interstitialCloseView = (InterstitialCloseView) obj;
                interstitialCloseView.setEnabled(true);
                interstitialCloseView.closeIcon.setEnabled(true);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 7:
                super.onAnimationRepeat(animator);
                SpinnerState spinnerState = (SpinnerState) this.target;
                // Moves to the next color on each repeat and wraps around; with three colors the
                // index goes 0, 1, 2, 0. An empty color array would throw ArithmeticException from
                // the modulo.
                spinnerState.colorIndex = (spinnerState.colorIndex + 1) % spinnerState.spec.colors.length;
                spinnerState.colorsDirty = true;
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Object obj = this.target;
        int i = 0;
        switch (this.kind) {
            case 1:
                AnimatedStateHolder d = (AnimatedStateHolder) obj;
                ArrayList arrayList = new ArrayList(d.listeners);
                int size = arrayList.size();
                while (i < size) {
                    ((AnimatedStateListener) arrayList.get(i)).applyState(d);
                    i++;
                }
                return;
            case 5:
                StateMachine idleState = (StateMachine) obj;
                // The listener hears state 0 before state becomes 2, and the animator is stored so
                // the end branch can clear it.
                idleState.listener.onStateChanged(0, false);
                idleState.state = 2;
                idleState.runningAnimator = animator;
                return;
            case 11:
                InterstitialCloseView interstitialCloseView = (InterstitialCloseView) obj;
                interstitialCloseView.setEnabled(false);
                interstitialCloseView.closeIcon.setEnabled(false);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
