/*
 * Mutable record of entries, counters, timestamps, limits and a label, with no behaviour of its
 * own.
 */
package unnamed;

import java.util.ArrayList;

public final class BufferStatistics {
    public ArrayList entries;
    public boolean enabled;
    public long startTime;
    public long lastUpdate;
    public long deadline;
    public int count;
    public int maxCount;
    public long totalBytes;
    public String label;
}
