/*
 * A ListenableFuture that forwards each call to its delegate ResolvableFuture, so listeners,
 * cancellation, state checks and both get variants all see the delegate's state. A result reaches
 * callers only once the delegate is set; until then get blocks and isDone is false. The completer
 * is only kept as a field here.
 */
package unnamed;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The future handed out for a completer: it forwards to delegate, which the completer sets, and
 * cancelling it cancels the delegate.
 */
public final class SafeFuture implements ListenableFuture {
    public final Object completer;
    public final ResolvableFuture delegate = ResolvableFuture.create();

    public SafeFuture(Object completer) {
        this.completer = completer;
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterrupt) {
        // After this call isCancelled and isDone both report the delegate's cancelled state, and
        // listeners added through addListener run.
        return this.delegate.cancel(mayInterrupt);
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }
}
