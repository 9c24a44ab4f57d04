/*
 * Collects the three properties of a ProfilingTrigger and builds it only once all three are marked
 * as set.
 */
package unnamed;

public final class HeapDumpTriggerBuilder {
    public boolean heapDumpCollectionEnabled;
    public boolean heapDumpGenerated;
    /**
     * Bits 1, 2 and 4 mark trigger, collection flag and generated flag as set; 7 means all three
     * are set.
     */
    public byte mutabilityFlags;
    public int trigger;

    public final ProfilingTrigger build() {
        if (this.mutabilityFlags == (byte) 7) {
            return new ProfilingTrigger(this.trigger, this.heapDumpCollectionEnabled, this.heapDumpGenerated);
        }
        // Names each property whose bit is clear; for example, flags 5 leave bit 2 clear, so the
        // text holds " isHeapDumpCollectionEnabled".
        StringBuilder stringBuilder = new StringBuilder();
        if ((this.mutabilityFlags & 1) == 0) {
            stringBuilder.append(" trigger");
        }
        if ((this.mutabilityFlags & 2) == 0) {
            stringBuilder.append(" isHeapDumpCollectionEnabled");
        }
        if ((this.mutabilityFlags & 4) == 0) {
            stringBuilder.append(" wasHeapDumpGenerated");
        }
        Logger2.fail(UrlBuilder.join("Missing required properties:", stringBuilder));
        // Null is returned only if fail returns.
        return null;
    }
}
