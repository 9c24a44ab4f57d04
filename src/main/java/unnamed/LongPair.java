/*
 * Immutable pair of two long values, with a shared UNSET instance holding the same fixed sentinel
 * in both.
 */
package unnamed;

public final class LongPair {

    public static final LongPair UNSET = new LongPair(-9223372036854775807L, -9223372036854775807L);

    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

}
