/*
 * Finishes an animated fragment operation. When the animator ends, the listener ends the
 * container's transition for the view, applies the operation's state to the view if the operation
 * hides it, signals completion and logs at verbose level.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Transition end listener for fragment contexts.
 */
public final class TransitionEndListener extends AnimatorListenerAdapter {

    public final TransitionHolder transition;
    public final View view;
    public final boolean isOperationHide;
    public final FragmentRef operation;
    public final FragmentOperation completion;

    public TransitionEndListener(TransitionHolder anim, View view,
                                 boolean isOperationHide, FragmentRef operation, FragmentOperation completion) {
        super();
        transition = anim;
        this.view = view;
        this.isOperationHide = isOperationHide;
        this.operation = operation;
        this.completion = completion;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        animation.getClass();
        // The transition is ended first, so the container releases the view it held for the
        // animation before its state is applied and completion is signalled.
        transition.container.endViewTransition(view);
        if (isOperationHide) {
            view.getClass();
            NameFormatter.apply(view, operation.state);
        }
        // Completion runs whether or not the operation hides the view.
        completion.complete();
        if (LogUtil.isLoggable(2))
            Log.v("FragmentManager", "Animator from operation " + operation + " has ended.");
    }
}
