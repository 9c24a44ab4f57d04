/*
 * Creates two shared executors once, at class load: an elastic pool for parallel client work and a
 * one-thread executor whose tasks run one after another in submission order.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorHolder2 {
    public static final ThreadPoolExecutor CLIENT_DEFAULT_POOL;

    public static final ExecutorService CLIENT_SINGLE_POOL;

    static {
        SynchronousQueue<Runnable> synchronousQueue = new SynchronousQueue<>();
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory("ClientDefault", 0);
        TimeUnit unit = TimeUnit.SECONDS;
        // A SynchronousQueue holds no tasks, so each task goes to an idle thread or starts a new
        // one, since the maximum is unbounded; threads beyond the two core ones exit after 10 idle
        // seconds.
        CLIENT_DEFAULT_POOL = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10L, unit, synchronousQueue, namedThreadFactory);
        ExecutorService executorService = Executors.newSingleThreadExecutor(new NamedThreadFactory("ClientSingle", 0));
        CLIENT_SINGLE_POOL = executorService;
    }
}
