/*
 * Builds daemon threads for executors and names each one after the work kind chosen at
 * construction, followed by a running count, such as bn-live-1 and then bn-live-2. Any kind not
 * listed, such as 0, shares the name bn-worker.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the background threads after the work they do, so traces and logs tell them apart. */
public final class NamedThreadFactory3 implements ThreadFactory {
    public final int kind;
    /**
     * Counts only the threads this factory makes. incrementAndGet makes the first suffix 1 and
     * keeps the numbers unique when threads are made at the same time.
     */
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory3(int kind) {
        this.kind = kind;
    }

    private String name() {
        switch (kind) {
            case 1:
                return "bn-app-config";
            case 5:
                return "bn-live";
            case 6:
                return "bn-prayer-widget";
            case 7:
                return "bn-reels-prefetch";
            case 8:
                return "bn-serial";
            case 9:
                return "bn-background";
            case 10:
                return "bn-super-feed";
            case 11:
                return "bn-topic-photos";
            default:
                return "bn-worker";
        }
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name() + "-" + count.incrementAndGet());
        // Daemon threads do not keep the JVM running at exit.
        thread.setDaemon(true);
        return thread;
    }
}
