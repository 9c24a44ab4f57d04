/*
 * Shared marker objects and sizing values for a semaphore; segment size and spin-cycle limit come
 * from LimitCheck.getInt under the kotlinx.coroutines.semaphore property names.
 */
package unnamed;

public abstract class SemaphoreConstants {

    public static final LoadStatus PERMIT = new LoadStatus(4, "PERMIT", false);
    public static final LoadStatus TAKEN = new LoadStatus(4, "TAKEN", false);
    public static final LoadStatus BROKEN = new LoadStatus(4, "BROKEN", false);
    public static final LoadStatus CANCELLED = new LoadStatus(4, "CANCELLED", false);
    public static final int SEGMENT_SIZE = LimitCheck.getInt(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
    public static final int maxSpinCycles = LimitCheck.getInt(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
}
