/*
 * Looks up a list by the first five bytes of an input. It binary-searches a sorted array of packed
 * prefixes, uses the matching index to pick an entry in the parallel values array, and returns
 * defaultValue when nothing matches.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class PrefixMatcher {
    public static final ByteString2 EMPTY;
    public final long[] prefixes;
    public final List[] values;
    public final List defaultValue;

    static {
        ByteString2 empty;
        empty = ByteString2.of(new byte[0]);
        EMPTY = empty;
    }

    public PrefixMatcher(long[] prefixes, List[] values, List defaultValue) {
        this.prefixes = prefixes;
        this.values = values;
        this.defaultValue = defaultValue;
    }

    public static long prefixKey(byte[] bytes) {
        // Packs bytes 0 to 4 big-endian into the low 40 bits; masking stops sign extension, so
        // {0,0,0,1,2} gives 258.
        long b = ((bytes[0] & 0xffL) << 32) | ((bytes[1] & 0xffL) << 24) | ((bytes[2] & 0xffL) << 16) | ((bytes[3] & 0xffL) << 8) | (bytes[4] & 0xffL);
        return b;
    }

    public final List lookup(byte[] bytes) {
        byte[] requireNonNull = (byte[]) Objects.requireNonNull(bytes, "text must be non-null");
        long[] sortedPrefixes = this.prefixes;
        List list = this.defaultValue;
        // Shorter inputs skip the search, and prefixes must be sorted ascending for binarySearch
        // to work.
        if (sortedPrefixes.length != 0 && requireNonNull.length >= 5) {
            long key = prefixKey(requireNonNull);
            int index = Arrays.binarySearch(sortedPrefixes, key);
            if (index >= 0) {
                list = this.values[index];
            }

        }

        return list;
    }
}
