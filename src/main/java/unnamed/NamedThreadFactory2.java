/*
 * Creates threads named with a number drawn from a per-factory AtomicInteger, so concurrent calls
 * get distinct numbers. Kind 0 gives arch_disk_io_N, kind 1 gives AdWorker(SCION_TASK_EXECUTOR)
 * #N, and any other kind gives AdWorker(NG) #N.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final AtomicInteger threadCount;
    public final int kind;

    public NamedThreadFactory2(int kind) {
        this.kind = kind;
        // Kind 2 starts numbering at 1 and every other kind at 0, so the first kind-0 thread is
        // arch_disk_io_0.
        this.threadCount = kind != 2 ? new AtomicInteger(0) : new AtomicInteger(1);
    }

    /**
     * The config is ignored; the factory behaves as kind 1 but numbers from 1, unlike kind 1 built
     * through the int constructor.
     */
    public NamedThreadFactory2(ThreadConfig config) {
        this.kind = 1;
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String name;
        switch (this.kind) {
            case 0: {
                Thread thread = new Thread(runnable);
                name = "arch_disk_io_" + this.threadCount.getAndIncrement();
                thread.setName(name);
                return thread;
            }
            case 1: {
                int threadNumber = this.threadCount.getAndIncrement();
                // 31 is the 29-character prefix plus the two characters of " #", plus the digit
                // count; it only sizes the builder. The default branch uses 12 plus 2 the same
                // way.
                int totalSize = 31 + String.valueOf(threadNumber).length();
                StringBuilder builder = new StringBuilder(totalSize);
                builder.append("AdWorker(SCION_TASK_EXECUTOR)");
                builder.append(" #");
                builder.append(threadNumber);
                name = builder.toString();
                return new Thread(runnable, name);
            }
            default: {
                int threadNumber = this.threadCount.getAndIncrement();
                int totalSize = 14 + String.valueOf(threadNumber).length();
                StringBuilder builder = new StringBuilder(totalSize);
                builder.append("AdWorker(NG)");
                builder.append(" #");
                builder.append(threadNumber);
                name = builder.toString();
                return new Thread(runnable, name);
            }
        }
    }
}
