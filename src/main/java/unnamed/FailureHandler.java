package unnamed;

/**
 * Job holder that never reports completion and, when cancelled, tries to hand the target to a
 * fallback callback before dispatching a built fallback job.
 */
public final class FailureHandler extends AbstractJobHolder {

    public final JobCoordinator owner;
    public final JobTarget target;
    public final JobCallback callback;
    public final Object argument;

    public FailureHandler(JobCoordinator owner, JobTarget target, JobCallback callback, Object reporter) {
        this.owner = owner;
        this.target = target;
        this.callback = callback;
        this.argument = reporter;
    }

    @Override
    public final boolean isCompleted() {
        return false;
    }

    @Override
    public final void cancelWith(Throwable throwable) {
        final JobCallback callback = this.callback;
        final JobCallback next = JobCoordinator.findFallback(callback);
        // If no fallback exists or tryDispatch refuses it, a PageRequest(2) is queued on the
        // target and a fallback is looked up again; a second failure dispatches the owner's built
        // fallback job.
        if (next == null || !this.owner.tryDispatch(this.target, next, this.argument)) {
            this.target.queue.enqueue(new PageRequest(2), 2);
            final JobCallback retry = JobCoordinator.findFallback(callback);
            if (retry == null || !this.owner.tryDispatch(this.target, retry, this.argument)) {
                final JobCoordinator owner = this.owner;
                owner.dispatch(owner.buildFallback(this.target, this.argument));
            }
        }
    }
}
