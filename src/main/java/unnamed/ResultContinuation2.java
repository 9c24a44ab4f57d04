/*
 * A continuation frame that stores the value it is resumed with and re-enters CursorUtil.execute,
 * passing itself as the continuation.
 */
package unnamed;

public final class ResultContinuation2 extends ContinuationBase {
    public CoroutineScopeHolder repository;
    public CoroutineContextHolder owner;
    public boolean started;
    public Object result;
    public int state;

    public ResultContinuation2(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of state and leaves the lower bits intact.
        this.state |= Integer.MIN_VALUE;
        return CursorUtil.execute(null, false, null, this);
    }
}
