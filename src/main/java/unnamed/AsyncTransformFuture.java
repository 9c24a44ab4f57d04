/*
 * Recovers from a failed ListenableFuture by handing the error to an AsyncFallbackFunction and
 * then following the future that the function returns. doTransform turns the error into that
 * replacement future, and onSourceResult makes this future track whatever future it is given.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

import org.json.JSONException;

public final class AsyncTransformFuture extends FallbackFuture {
    @Override
    public final void onSourceResult(Object result) {
        setFuture((ListenableFuture) result);
    }

    @Override
    public final Object doTransform(Object input, Throwable error) throws IOException, JSONException, ConfigException, RequestException, ClientException {
        AsyncFallbackFunction function = (AsyncFallbackFunction) input;
        ListenableFuture future = function.apply(error);
        if (future != null) {
            return future;
        }
        // A null future cannot be followed. The null is reported with a message that names the
        // function, and null goes back to the caller.
        NullCheckHelper.reportNull(ReviewPrompter.formatTemplate("AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", function));
        return null;
    }

    public AsyncTransformFuture(ListenableFuture listenableFuture, Class exceptionType, Object fallback) {
        super(listenableFuture, exceptionType, fallback);
    }
}
