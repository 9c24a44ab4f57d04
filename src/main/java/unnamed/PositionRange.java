/*
 * Immutable start/end offset range whose toString renders each end as a line and column, looked up
 * in a sorted table of line-start offsets held in an XteaCipher's key array. equals and hashCode
 * use only the two offsets and ignore the table. A value of -1 marks an unset end, as in the
 * shared UNSET instance.
 */
package unnamed;

import java.util.Arrays;

public final class PositionRange {
    public static final XteaCipher EMPTY_MAP;
    public static final int[] EMPTY_INTS;
    public static final LinePosition UNSET_RANGE;
    public static final PositionRange UNSET;
    public final XteaCipher lookup;
    public final int end;
    public final int start;

    static {
        XteaCipher x = new XteaCipher();
        x.key = XteaCipher.EMPTY;
        int[] iArr = new int[0];
        EMPTY_MAP = x;
        EMPTY_INTS = iArr;
        UNSET_RANGE = new LinePosition(-1, -1, -1);
        UNSET = new PositionRange();
    }

    public PositionRange(XteaCipher map, int start, int end) {
        this.lookup = map;
        // Negative offsets are rejected, so only the no-argument constructor produces the -1 unset
        // marker.
        if (start < 0 || end < 0) {
            LogUtils.error("Range positions must be non-negative");
            throw null;
        }
        this.start = start;
        this.end = end;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PositionRange.class != obj.getClass()) {
            return false;
        }
        PositionRange range = (PositionRange) obj;
        if (start == range.start && end == range.end) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Example: start 2 and end 5 hash to 67.
        return (start * 31) + end;
    }

    public final String toString() {
        StringBuilder b = TextUtils2.obtainBuilder();
        XteaCipher map = lookup;
        // An end equal to -1 prints as UNSET_RANGE instead of being looked up.
        b.append(start == -1 ? UNSET_RANGE : locate(map, start)).append('-').append(end == -1 ? UNSET_RANGE : locate(map, end));
        return TextUtils2.finish(b);
    }

    /** Resolves an offset to its line and column using the sorted line-start table. */
    private static LinePosition locate(XteaCipher map, int pos) {
        int line;
        int column;
        if (pos < 0) {
            line = -1;
            column = -1;
        } else {
            // Searches only the first count entries. A miss returns -(insertion point)-1, which
            // -index-2 turns into the index of the last start below pos, or -1 when pos precedes
            // every entry.
            int index = Arrays.binarySearch(map.key, 0, map.count, pos);
            if (index < 0) {
                index = -index - 2;
            }
            line = index + 2;
            column = index == -1 ? pos + 1 : pos - map.key[index] + 1;
        }
        return new LinePosition(pos, line, column);
    }

    public PositionRange() {
        this.lookup = EMPTY_MAP;
        this.start = -1;
        this.end = -1;
    }
}
