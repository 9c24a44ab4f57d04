/*
 * Holds the resumption state for StateMachine.a: it stores the result, sets the label's sign bit
 * while keeping its low bits, and re-enters the owner with itself.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {

    public Object result;
    public int label;
    public final StateMachine owner;
    public StateMachine stateMachine;

    public SuspendContinuation(StateMachine stateMachine, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int i = this.label;
        this.label = i | Integer.MIN_VALUE;
        return this.owner.a(this);
    }
}
