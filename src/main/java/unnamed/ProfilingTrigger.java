/*
 * Value object holding a trigger code and two heap-dump flags. equals compares all three fields,
 * hashCode mixes the same three, and toString prints them with readable labels. The fields are
 * final, so hash and equality stay stable after construction.
 */
package unnamed;

public final class ProfilingTrigger extends Trigger {
    public final int trigger;
    public final boolean heapDumpEnabled;
    public final boolean heapDumpGenerated;

    public ProfilingTrigger(int i, boolean z, boolean z2) {
        this.trigger = i;
        this.heapDumpEnabled = z;
        this.heapDumpGenerated = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any Trigger is cast to ProfilingTrigger, then the code and both flags must all match;
        // any other type, or null, yields false.
        if (obj instanceof Trigger) {
            ProfilingTrigger profilingTrigger = (ProfilingTrigger) ((Trigger) obj);
            if (this.trigger == profilingTrigger.trigger && this.heapDumpEnabled == profilingTrigger.heapDumpEnabled && this.heapDumpGenerated == profilingTrigger.heapDumpGenerated) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.trigger;
        // Each step XORs in one field and multiplies by 1000003, wrapping on int overflow.
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        return ((((i ^ 1000003) * 1000003) ^ (this.heapDumpEnabled ? 1231 : 1237)) * 1000003) ^ (this.heapDumpGenerated ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ProfilingTrigger{trigger=" + this.trigger + ", isHeapDumpCollectionEnabled=" + this.heapDumpEnabled + ", wasHeapDumpGenerated=" + this.heapDumpGenerated + "}";
    }
}
