package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's AsyncTask: the hook runs on a pool thread (DispatchRunnable2 kind 16), its result is
 * handed to the main thread (kind 17) and delivered there unless the task was cancelled.
 * Subclasses use either hook naming: doInBackground/onPreExecute/onPostExecute or
 * runInBackground/onPrepare/onResult.
 */
public abstract class BackgroundTask4 {

    /** The one background pool; the other static names below are the same pool. */
    public static final ExecutorService THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30L, TimeUnit.SECONDS,
            new SynchronousQueue<>(), runnable -> new Thread(runnable, "BackgroundTask #" + BackgroundTask4.threadCount.incrementAndGet()));
    private static final AtomicInteger threadCount = new AtomicInteger();
    public static final ExecutorService EXECUTOR = THREAD_POOL_EXECUTOR;
    public static final ExecutorService executor = THREAD_POOL_EXECUTOR;
    public static final ExecutorService POOL_EXECUTOR = THREAD_POOL_EXECUTOR;
    public static final ExecutorService defaultExecutor = THREAD_POOL_EXECUTOR;
    public static final ExecutorService sharedExecutor = THREAD_POOL_EXECUTOR;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public volatile Thread runningThread;
    public volatile Object result;
    private final AtomicBoolean started = new AtomicBoolean(false);

    public void onPreExecute() {
        onPrepare();
    }

    public void onPrepare() {
    }

    public Object doInBackground(Object[] params) {
        return runInBackground(params);
    }

    public Object runInBackground(Object[] params) {
        return null;
    }

    public void onPostExecute(Object result) {
        onResult(result);
    }

    public void onResult(Object result) {
    }

    public void onCancelled() {
    }

    /** Main thread: hands the result of a task that was not cancelled to its hook. */
    public void deliverResult(Object result) {
        onPostExecute(result);
    }

    public final BackgroundTask4 executeOnExecutor(Executor exec, Object... params) {
        if (!started.compareAndSet(false, true)) {
            throw new IllegalStateException("Cannot execute task: the task has already been executed");
        }
        onPreExecute();
        exec.execute(new DispatchRunnable2(16, this, params));
        return this;
    }

    public final BackgroundTask4 executeOn(Executor exec, Object... params) {
        return executeOnExecutor(exec, params);
    }

    public final BackgroundTask4 execute(Executor exec, Object... params) {
        return executeOnExecutor(exec, params);
    }

    public final BackgroundTask4 executeAsync(Executor exec, Object... params) {
        return executeOnExecutor(exec, params);
    }

    public final BackgroundTask4 execute(Object... params) {
        return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        boolean wasCancelled = cancelled.getAndSet(true);
        Thread thread = runningThread;
        if (mayInterruptIfRunning && thread != null) {
            thread.interrupt();
        }
        if (!wasCancelled) {
            mainHandler.post(this::onCancelled);
        }
        return !wasCancelled;
    }

    /** Cancels the task, interrupting it if it is running. */
    public final boolean cancel() {
        return cancel(true);
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }
}
