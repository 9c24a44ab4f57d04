/*
 * Wraps a single long, with ZERO at 0 and INFINITE at Long.MAX_VALUE. Two instances are equal only
 * when they are the same class and their longs match exactly.
 */
package unnamed;

public final class TimeDelta {
    public static final TimeDelta INFINITE;
    public static final TimeDelta ZERO;
    public final long nanos;

    static {
        TimeDelta timeDelta = new TimeDelta(0L);
        INFINITE = new TimeDelta(Long.MAX_VALUE);
        ZERO = timeDelta;
    }

    public TimeDelta(long j) {
        this.nanos = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && TimeDelta.class == obj.getClass() && this.nanos == ((TimeDelta) obj).nanos) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only the low 32 bits of nanos feed the hash, so values that differ only above bit 31
        // collide.
        return ((int) this.nanos) * 31;
    }
}
