/*
 * Waits a bounded time for a Play Services Task, and rethrows its failure, cancellation or timeout
 * as an exception. The task's completion continuation runs on a single worker thread created when
 * the class loads. That worker is given to a shutdown hook when the JVM exits.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class TaskUtils {
    public static final ExecutorService executor;

    static {
        AtomicLong counter = new AtomicLong(1L);
        ThreadFactory threadFactory = new NamedThreadFactory(counter, 0);
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        // One thread and an unbounded queue mean continuations run one at a time in order. The
        // queue is never full, so the discard policy can only apply to work handed in after
        // shutdown.
        ThreadPoolExecutor threadPoolExecutor =
                new ThreadPoolExecutor(
                        1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory, discardPolicy);
        // The unconfigurable wrapper stops callers from casting back to ThreadPoolExecutor and
        // changing the pool.
        ExecutorService unconfigurableExecutor = Executors.unconfigurableExecutorService(threadPoolExecutor);
        Runtime.getRuntime()
                .addShutdownHook(
                        new Thread(
                                new ShutdownRunnable(unconfigurableExecutor, 1),
                                "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor"));
        executor = unconfigurableExecutor;
    }

    public static void awaitTask(Task task) throws InterruptedException, TimeoutException {
        CountDownLatch countDownLatch = new CountDownLatch(1);

        // The continuation gets the latch so it can release the wait below when the task
        // completes.
        task.continueWith(executor, new ActionDispatcher2(countDownLatch, 17));

        long millis = 4000;
        // The wait is 3000 ms on the main thread and 4000 ms elsewhere.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            millis = 3000;
        }

        // The result of the wait is ignored. The task's state is checked afterward, so a task that
        // completes just after the timeout still counts as done.
        countDownLatch.await(millis, TimeUnit.MILLISECONDS);

        // The checks go in order: success returns, then cancellation, then a task still running
        // counts as a timeout. Only a completed failure reaches the rethrow.
        if (task.isSuccessful()) {
            task.getResult();
            return;
        }

        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }

        if (!task.isComplete()) {
            throw new TimeoutException();
        }

        IllegalStateChecker.rethrow(task.getException());
    }
}
