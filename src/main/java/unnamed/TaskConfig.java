/*
 * Holds a client, a timeout value and a fresh empty list; of the many constructor arguments only
 * client, name and maxRetryDelay are read.
 */
package unnamed;

import java.util.ArrayList;

public final class TaskConfig {
    public final PathRef client;
    public final long timeoutMillis;
    public final ArrayList items;

    // Bits of the last argument mark parameters that are left at their defaults.
    public TaskConfig(PathRef client, boolean disableExpiration, String name, long taskExpirationTime, long retryDelay, long retryDelayIncrement, int maxRetriesPerTask, long maxRetryDelay, int extraMask, int expirationMask, Long initialDelay, Long expiryTime, Long retriesLeft, int bitField15Bitmask) {
        // Bit 4 swaps name for an empty string and bit 128 swaps maxRetryDelay for -1, which
        // becomes timeoutMillis; mask 132 applies both.
        String resolvedName = (bitField15Bitmask & 4) != 0 ? "" : name;
        if (client == null) {
            throw null;
        }
        // A null client or null resolved name raises NullPointerException through throw null.
        if (resolvedName == null) {
            throw null;
        }
        long resolvedMaxRetryDelay = (bitField15Bitmask & 128) != 0 ? -1L : maxRetryDelay;
        this.client = client;
        this.timeoutMillis = resolvedMaxRetryDelay;
        ArrayList list = new ArrayList<>();
        this.items = list;
    }
}
