/*
 * Reports true only when the work state has started and still has pending or running work, or has
 * a busy child.
 */
package unnamed;

public final class PendingWorkCheck extends BooleanCheck {
    public final WorkState state;

    public PendingWorkCheck(WorkState state) {
        this.state = state;
    }

    @Override
    public final boolean check() {
        WorkState state = this.state;

        if (!state.isStarted()) {
            return false;
        }

        // Short-circuit evaluation means child() is only called after hasChild() returns true.
        return state.pendingCount() > 0
                || state.runningCount() > 0
                || (state.hasChild() && state.child().isBusy());
    }
}
