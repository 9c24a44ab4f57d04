/*
 * Captures a service with a timestamp and a duration. When run, it posts the deferred action to
 * the service's handler, so the work executes on that handler's thread rather than the caller's.
 */
package unnamed;

import java.util.Objects;

public final class DeferredRunnable implements Runnable {
    public final long durationMillis;
    public final TaskService service;
    public final long timestampMillis;

    public DeferredRunnable(TaskService service, long timestampMillis, long durationMillis) {
        // Fails fast on a null service here rather than later inside run.
        Objects.requireNonNull(service);
        this.service = service;
        this.timestampMillis = timestampMillis;
        this.durationMillis = durationMillis;
    }

    @Override
    public final void run() {
        this.service.getHandler().post(new DeferredAction(this, 29));
    }
}
