/*
 * Drives a shared AnimationStateHolder from one animator's lifecycle. Every phase sets the holder
 * to state 3 when the animation starts. At the end, phase 0 sets state 1 and any other phase sets
 * state 2. Then, if the holder has postPending set, its pendingTask is posted to the view once.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatorStateListener extends AnimatorListenerAdapter {
    /**
     * Only 0 is handled apart at the end; 1 and any other value behave the same.
     */
    public final int phase;
    public final AnimationStateHolder host;
    public final StateAnimatedView view;

    public AnimatorStateListener(AnimationStateHolder host, StateAnimatedView view, int phase) {
        super();
        this.phase = phase;
        this.host = host;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        View view = this.view;
        AnimationStateHolder host = this.host;
        switch (this.phase) {
            case 0:
                host.setAnimationState(1);
                // Clearing the flag after posting stops a later end callback from posting the same
                // task again.
                if (host.postPending) {
                    view.post(host.pendingTask);
                    host.postPending = false;
                }
                break;
            case 1:
                host.setAnimationState(2);
                if (host.postPending) {
                    view.post(host.pendingTask);
                    host.postPending = false;
                }
                break;
            default:
                host.setAnimationState(2);
                if (host.postPending) {
                    view.post(host.pendingTask);
                    host.postPending = false;
                }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        AnimationStateHolder host = this.host;
        switch (this.phase) {
            case 0:
                host.setAnimationState(3);
                break;
            case 1:
                host.setAnimationState(3);
                break;
            default:
                host.setAnimationState(3);
        }
    }
}
