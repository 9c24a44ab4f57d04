/*
 * Creates worker threads numbered from a shared counter that starts at 1, so successive threads
 * get #1, #2 and so on after a fixed prefix. Each thread is an AdWorkerThread given this factory,
 * the task and the name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Фабрика потоков "AdWorker(WebViewStartup) #N"; номер потока растёт с каждым новым потоком.
 */
public final class AdWorkerThreadFactory implements ThreadFactory {
    public AdWorkerThreadFactory(int priority) {
        this.priority = priority;
    }

    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public final int priority;

    @Override
    public final Thread newThread(Runnable r) {
        int n = threadNumber.getAndIncrement();
        // 26 is the length of the prefix "AdWorker(WebViewStartup) #", so for thread 12 the
        // builder starts with room for 28 characters.
        int capacity = String.valueOf(n).length() + 26;
        String name = TextBuilders.build(new StringBuilder(capacity), "AdWorker(WebViewStartup) #", n);
        return new AdWorkerThread(this, r, name, r);
    }
}
