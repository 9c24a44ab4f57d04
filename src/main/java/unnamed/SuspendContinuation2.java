/*
 * Continuation that keeps the state of SuspendingSource.collect across suspensions in its public
 * fields. invokeSuspend records the result, sets the sign bit of label while keeping its lower
 * bits, and calls collect again with false, null and itself.
 */
package unnamed;

import java.io.Serializable;

public final class SuspendContinuation2 extends ContinuationBase
{
    public int label;
    public Object result;
    public final SuspendingSource owner;
    public Object value;
    public Serializable key;
    public ValueCollector sharedCollector;
    public StateMachine flow;
    public ValueCollector collector;
    public CoroutineContext2 context;
    public boolean started;
    
    public SuspendContinuation2(final SuspendingSource owner, final ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(false, null, this);
    }
}
