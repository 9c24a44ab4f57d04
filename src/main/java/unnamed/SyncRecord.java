/*
 * Immutable holder for a timestamp, a name and a set of tags; the set is stored as passed, not
 * copied.
 */
package unnamed;

import java.util.HashSet;

public final class SyncRecord {
    public final Long timestamp;
    public final String name;
    public final HashSet tags;

    public SyncRecord(Long l, String str, HashSet hashSet) {
        this.timestamp = l;
        this.name = str;
        this.tags = hashSet;
    }
}
