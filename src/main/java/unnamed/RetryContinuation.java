/*
 * Continuation for RetrySupport.execute. On resume it stores the result, sets the top bit of
 * resumeFlags and calls execute again with null arguments and this continuation.
 */
package unnamed;

public final class RetryContinuation extends ContinuationBase {
    public Object result;
    public int resumeFlags;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resumeFlags |= Integer.MIN_VALUE;
        return RetrySupport.execute(null, null, this);
    }

    public RetryContinuation(Continuation2 continuation) {
        super(continuation);
    }
}
