/*
 * Wraps a ge0 so that it reports a different ye0 context while resumeWith still goes straight to
 * the wrapped delegate. getCallerFrame returns the delegate only when it is also a jf0, and
 * otherwise null.
 */
package unnamed;

public final class DelegatingContinuation implements ge0, jf0 {

    public final ge0 delegate;

    public final ye0 context;

    public DelegatingContinuation(ge0 continuation, ye0 coroutineContext) {
        this.delegate = continuation;
        this.context = coroutineContext;
    }

    @Override
    public final jf0 getCallerFrame() {
        ge0 continuation = this.delegate;
        if (continuation instanceof jf0) {
            return (jf0) continuation;
        }
        return null;
    }

    @Override
    public final ye0 getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
