/*
 * Future that passes the source's value through, and on failure hands the error to a
 * FallbackFunction to produce the replacement value.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FallbackFuture extends BaseFuture {
    @Override
    public final void onSuccess(Object obj) {
        setResult(obj);
    }

    @Override
    public final Object applyFallback(Object obj, Throwable error) {
        // The object must be a FallbackFunction, or the cast fails.
        return ((FallbackFunction) obj).apply(error);
    }

    public FallbackFuture(ListenableFuture listenableFuture, Class cls, Object obj) {
        super(listenableFuture, cls, obj);
    }
}
