/*
 * Continuation state for SuspendIteration.iterate. invokeSuspend stores the result and sets the
 * sign bit of label, then re-enters iterate.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public Iterator iterator;

    public IteratorContinuation(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendIteration.iterate(null, this);
    }
}
