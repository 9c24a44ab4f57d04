/*
 * Holds the saved result and resume state for a suspending call on a ConstraintTrackingWorker, and
 * re-enters that call through ConstraintTrackingWorker.c each time it is resumed.
 */
package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class ConstraintTrackingContinuation extends ContinuationBase {

    public final ConstraintTrackingWorker worker;
    public CollectorState flowCollector;
    public Object result;
    public int state;

    public ConstraintTrackingContinuation(ConstraintTrackingWorker constraintTrackingWorker, ContinuationBase continuation) {
        super(continuation);
        this.worker = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks this as a resumption, so the suspend function reuses this
        // object instead of starting fresh.
        this.state |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.c(this.worker, this);
    }
}
