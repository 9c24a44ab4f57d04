package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Library code (ExoPlayer subtitle segments, protobuf map-field merge) that was folded into
 * NewsUtils; no app code calls it. Kept out of the build (.ci/left-out.txt).
 */
public abstract class NewsUtilsLib {
    public static final int ZERO = 0;

    /**
     * Emits one segment from idAt(pos) to idAt(pos+1); ids 1000 and 1500 give duration 500. Empty
     * payloads are skipped. The last position with a payload hits IllegalStateChecker.fail(), and
     * zero or negative durations emit nothing.
     */
    public static void emitSegment(ItemLookup lookup, int pos, ResultConsumer consumer) {
        long activeFrom = lookup.idAt(pos);
        List payload = lookup.itemsFor(activeFrom);
        if (payload.isEmpty()) return;
        if (pos == lookup.size() - 1) {
            IllegalStateChecker.fail();
        } else {
            long duration = lookup.idAt(pos + 1) - lookup.idAt(pos);
            if (duration > 0L) {
                consumer.accept(new Segment(activeFrom, duration, payload));
            }
        }
    }

    /**
     * Emits segments starting at holder.timestamp. First comes a partial segment up to the next
     * id, then every later position. When enabled, it wraps to emit positions from 0 and a closing
     * segment that ends at startTimestamp.
     */
    public static void emitRemaining(ItemLookup lookup, TimestampHolder holder, ResultConsumer consumer) {
        boolean hasNextChunk;
        int k;
        long startTimestamp = holder.timestamp;
        int j;
        // -9223372036854775807L marks an unset timestamp
        if (startTimestamp == -9223372036854775807L) {
            j = ZERO;
        } else {
            j = lookup.indexOf(startTimestamp);
            if (j == -1) {
                j = lookup.size();
            }
            // Steps back when the previous id equals the start, so that position is emitted too.
            if (j > ZERO && lookup.idAt(j - 1) == startTimestamp) {
                j--;
            }
        }

        if (startTimestamp != -9223372036854775807L && j < lookup.size()) {
            List firstItems = lookup.itemsFor(startTimestamp);
            long nextId = lookup.idAt(j);
            if (!firstItems.isEmpty() && holder.timestamp < nextId) {
                consumer.accept(new Segment(holder.timestamp, nextId - holder.timestamp, firstItems));
                hasNextChunk = true;
            } else {
                hasNextChunk = false;
            }
        } else {
            hasNextChunk = false;
        }

        for (k = j; k < lookup.size(); k++) {
            emitSegment(lookup, k, consumer);
        }

        if (holder.enabled) {
            // With a partial first chunk, one fewer position is emitted here. The closing segment
            // below covers idAt(limit) up to startTimestamp.
            int limit = hasNextChunk ? j - 1 : j;
            for (int m = ZERO; m < limit; m++) {
                emitSegment(lookup, m, consumer);
            }

            if (hasNextChunk) {
                List nextItems = lookup.itemsFor(startTimestamp);
                long offset = lookup.idAt(limit);
                long duration = startTimestamp - lookup.idAt(limit);
                consumer.accept(new Segment(offset, duration, nextItems));
            }
        }
    }

    /**
     * Merges right into left and returns left. A frozen left is never written: an empty one is
     * replaced by a new map, a non-empty one by a mutable copy. An empty right returns left
     * untouched.
     */
    public static final FrozenLinkedMap mergeMaps(Object a, Object b) {
        FrozenLinkedMap left = (FrozenLinkedMap) a;
        FrozenLinkedMap right = (FrozenLinkedMap) b;
        if (!right.isEmpty()) {
            if (!left.mutable) {
                if (left.isEmpty()) {
                    left = new FrozenLinkedMap();
                } else {
                    FrozenLinkedMap copy = new FrozenLinkedMap(left);
                    copy.mutable = true;
                    left = copy;
                }
            }
            left.checkMutable();
            if (!right.isEmpty()) {
                left.putAll(right);
            }
            return left;
        }
        return left;
    }

    // Also merged into NewsUtils (a field writer's pool and its write path); nothing in the app reads them.
    public static final BitmaskFlags pool = new BitmaskFlags(6);

    public abstract String getName();
    public abstract void writeValue(Cursor2 cursor2, Object o) throws IOException;

    /**
     * A null value writes nothing and opens no cursor. The cursor is closed on both paths; on
     * failure it is closed before the original throwable propagates.
     */
    public void write(Database database2, Object value) throws IOException {
        if (value == null) return;
        Cursor2 cursor2 = database2.openCursor(this.getName());
        try {
            writeValue(cursor2, value);
            cursor2.flush();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                AdIdProvider.closeSuppressed(cursor2, e);
            }
        }
        AdIdProvider.closeSuppressed(cursor2, null);
    }
}
