/*
 * Keeps the state of the owning source's collect call across suspension. On resume it stores the
 * result, sets the top bit of resumeFlags and calls collect again. What collect returns is
 * ignored, and invokeSuspend always returns COROUTINE_SUSPENDED.
 */
package unnamed;

public final class SuspendContinuation4 extends ContinuationBase {
    public CoroutineJob context;
    public FlowSource source;
    public FlowMediator mediator;
    public ValueCollector target;
    public Object stateA;
    public Object result;
    public int resumeFlags;
    public final FlowSource owner;

    public SuspendContinuation4(FlowSource binding, Continuation2 continuation) {
        super(continuation);
        owner = binding;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        owner.collect(null, this);
        return SuspendState.COROUTINE_SUSPENDED;
    }
}
