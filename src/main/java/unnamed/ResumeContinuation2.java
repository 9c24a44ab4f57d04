/*
 * Continuation state for a call into SuspendOwner. invokeSuspend stores the resumed value, sets
 * the top bit of resumeFlags, and calls target.process again with itself.
 */
package unnamed;

public final class ResumeContinuation2 extends ContinuationBase {
    public Object result;
    public CacheKey scope;
    public String tag;
    public in1 dispatcher;
    public int resumeFlags;
    public SuspendOwner receiver;
    public final SuspendOwner target;

    public ResumeContinuation2(SuspendOwner owner, ContinuationBase completion) {
        super(completion);
        this.target = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.target.process(null, null, this);
    }
}
