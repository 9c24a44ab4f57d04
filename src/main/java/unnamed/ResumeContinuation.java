package unnamed;

/** Continuation for the suspending {@link SuspendOwner#load} call. */
public final class ResumeContinuation extends ContinuationBase {
    public final SuspendOwner owner;
    public int label;
    public Object result;

    /** Create a new instance that calls the given function. */
    public ResumeContinuation(SuspendOwner function, ContinuationBase completion) {
        super(completion);
        this.owner = function;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells load that this is a resumption, so it continues from this
        // object's label and result instead of starting over.
        label = label | Integer.MIN_VALUE;
        Object res = owner.load(null, 0, 0L, this);
        // A suspended marker passes through as it is; any other value is wrapped.
        return (res == SuspendState.COROUTINE_SUSPENDED) ? res : new ResultWrapper(res);
    }
}
