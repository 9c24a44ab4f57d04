/*
 * Supplies one shared ROOT trace for unrecorded work, created at class load with a random UUID. It
 * reports default span limits and throws IllegalStateException on any child request, so callers
 * must not start spans from it.
 */
package unnamed;

import java.util.UUID;

/** A root trace for traces and spans that don't get recorded. */
public final class RootTrace extends ResolveException {
    public static final RootTrace ROOT;

    @Override
    public ChildTrace startChild(String spanName, SpanLimits spanLimits, ClockSource clockSource) {
        throw new IllegalStateException("Can't create child trace for no trace!");
    }

    @Override
    public SpanLimits getSpanLimits() {
        return SpanLimitsDefaults.INSTANCE;
    }

    static {
        UUID traceId = UUID.randomUUID();
        ROOT = new RootTrace("<skip trace>", traceId, TraceIds.fromUuid(traceId),
         SpanLimitsDefaults.INSTANCE, TraceClock.now());
    }

    public RootTrace(String name, UUID id, String idStr, SpanLimits limits, ClockSource clock) {
        super(name, id, idStr, limits, clock);
    }
}
