/*
 * Continuation holding the state of Poller.awaitResult in index, flowCollector and label.
 * invokeSuspend stores the incoming result, sets the sign bit of label while keeping its lower
 * bits, and calls awaitResult again with this same object.
 */
package unnamed;

public final class ResultContinuation extends ContinuationBase {
    public long index;
    public Object result;
    public Dispatcher flowCollector;
    public int label;
    public final Poller owner;

    public ResultContinuation(final Poller owner, final ContinuationBase continuationBase) {
        super((ContinuationBase) continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Poller.awaitResult(this.owner, this);
    }

}
