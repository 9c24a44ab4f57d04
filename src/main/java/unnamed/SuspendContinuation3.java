/*
 * Continuation frame for a suspend function of SuspendOwner: it stores the resumed result and
 * re-enters owner.resume with itself.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationBase {

    public SuspendOwner stateFlow;

    public Object result;

    public final SuspendOwner owner;

    public int label;

    public boolean started;

    public qb0 context;

    public SuspendContinuation3(SuspendOwner owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed for the state machine in resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(false, this);
    }
}
