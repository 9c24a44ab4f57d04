/*
 * Waits for a Guava ListenableFuture from coroutine-style code. A finished future yields its value
 * directly; otherwise the caller is suspended on a cancellable continuation that a listener on the
 * future is attached to. Cancelling the continuation runs a CancelHandler holding the stop
 * callback and the future. Failures surface as the underlying cause, rethrown unchecked.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public abstract class FutureAwaiter {
    public static final String LOG_TAG = LogTagFactory.create("WorkerWrapper");

    public static Object await(ListenableFuture listenableFuture, StopCallback stopCallback, SuspendLambdaBase suspendLambdaBase) {
        try {
            try {
                // Fast path: since the future is already done, get() does not block; an interrupt
                // during it is remembered, the call retried, and the thread's interrupt flag
                // restored before returning or throwing.
                if (listenableFuture.isDone()) {
                    boolean interrupted = false;
                    while (true) {
                        Object result;
                        try {
                            result = listenableFuture.get();
                        }
                        catch (InterruptedException interruptedException) {
                            interrupted = true;
                            continue;
                        }
                        catch (Throwable throwable) {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            throw throwable;
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                        return result;
                    }
                }
            }
            catch (ExecutionException executionException) {
                // Unwraps the ExecutionException so callers see the original failure; getClass()
                // makes a null cause fail with NullPointerException.
                Throwable cause = executionException.getCause();
                cause.getClass();
                throw cause;
            }
            SuspendedContinuation continuation = new SuspendedContinuation(1, DialogUtil.intercepted(suspendLambdaBase));
            continuation.initCancellability();
            FutureCheckException futureCheckException = new FutureCheckException(10, listenableFuture, continuation);
            // The listener and the cancellation handler are both attached before getResult is
            // asked for the outcome.
            listenableFuture.addListener(futureCheckException, InlineExecutor.INSTANCE);
            continuation.invokeOnCancellation(new CancelHandler(stopCallback, listenableFuture));
            return continuation.getResult();
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
