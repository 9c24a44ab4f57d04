/*
 * Pairs a list of items with a long timestamp, storing the list as given.
 */
package unnamed;

import java.util.List;

public final class TimestampedItems<T> {
    public final long timestamp;
    public final List<T> items;

    public TimestampedItems(long timestamp, List<T> list) {
        this.timestamp = timestamp;
        this.items = list;
    }
}
