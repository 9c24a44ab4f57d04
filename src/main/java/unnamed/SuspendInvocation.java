/*
 * Continuation that stores the resumed result, sets the top bit of suspendState, and hands itself
 * to owner.invoke with a null first argument.
 */
package unnamed;

public final class SuspendInvocation extends ContinuationBase {
    public int suspendState;
    public Object result;
    public ResultCollector continuation;
    public final SuspendOwner owner;

    public SuspendInvocation(SuspendOwner owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendState |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
