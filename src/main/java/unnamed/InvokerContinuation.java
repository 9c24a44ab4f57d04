/*
 * Holds the suspended state of one Invoker.invoke call; resuming stores the delivered value and
 * re-enters invoke with this continuation.
 */
package unnamed;

public final class InvokerContinuation extends ContinuationBase {
    public Object result;
    public boolean started;
    public final Invoker invoker;
    public Dispatcher owner;
    public int label;

    public InvokerContinuation(Invoker invoker, ContinuationBase continuationBase) {
        super(continuationBase);
        this.invoker = invoker;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps its other bits.
        this.label |= Integer.MIN_VALUE;
        return this.invoker.invoke(null, this);
    }
}
