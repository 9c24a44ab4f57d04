/*
 * Future that wraps a Runnable and runs it. If the task throws, the failure is stored as the
 * future's exception and then rethrown, so both waiters on the future and the thread running it
 * see it.
 */
package unnamed;

import java.util.Objects;

public final class TaskRunnable6 extends BaseFuture.Trusted implements Runnable {
    public final Runnable task;

    public TaskRunnable6(Runnable runnable) {
        Objects.requireNonNull(runnable);
        this.task = runnable;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable th) {
            setException(th);
            throw th;
        }
    }

    @Override
    public final String pendingToString() {
        String valueOf = String.valueOf(this.task);
        // The capacity 16 covers "task=[" and "]" with room to spare, and the output is like
        // "task=[<task string>]".
        return new StringBuilder((valueOf.length() + 9) + 7).append("task=[").append(valueOf).append("]").toString();
    }
}
