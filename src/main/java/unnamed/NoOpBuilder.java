/*
 * Lets tracing code chain builder calls while recording nothing. The queries report no snapshot,
 * not running and already done, so callers see the trace as finished.
 */
package unnamed;

/**
 * [TraceBuilder] that ignores every call and returns itself.
 */
public final class NoOpBuilder implements TraceBuilder {

    @Override
    public TraceBuilder withPriority(int priority) {
        return this;
    }

    @Override
    public TraceBuilder withCount(int count) {
        return this;
    }

    @Override
    public TraceBuilder withError(Throwable error) {
        return this;
    }

    @Override
    public TraceBuilder withName(String name) {
        return this;
    }

    @Override
    public TraceBuilder withLabel(String name) {
        return this;
    }

    @Override
    public TraceBuilder withTag(String key) {
        return this;
    }

    @Override
    public TraceBuilder withSource(RequestSource source) {
        return this;
    }

    @Override
    public TraceBuilder withMetadata(ResponseInfoParcel metadata) {
        return this;
    }

    @Override
    public TraceBuilder withEnabled(boolean enabled) {
        return this;
    }

    @Override
    public TraceBuilder begin() {
        return this;
    }

    @Override
    public TraceBuilder reset() {
        return this;
    }

    @Override
    public TraceSnapshot getSnapshot() {
        // The empty synchronized block only takes and releases this object's monitor. The call
        // waits while another thread holds that lock.
        synchronized (this) {}
        return null;
    }

    @Override
    public boolean isRunning() {
        synchronized (this) {}
        return false;
    }

    @Override
    public boolean isDone() {
        synchronized (this) {}
        return true;
    }
}
