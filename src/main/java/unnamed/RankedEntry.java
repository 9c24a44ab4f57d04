/*
 * Pairs a value with an int rank and orders entries by rank alone, ascending; equal ranks compare
 * as 0 whatever the values.
 */
package unnamed;

public final class RankedEntry implements Comparable {
    public final int rank;
    public final RankedValue value;

    public RankedEntry(int rank, RankedValue value) {
        this.rank = rank;
        this.value = value;
    }

    @Override
    public final int compareTo(Object o) {
        RankedEntry rankedEntry = (RankedEntry) o;
        return Integer.compare(this.rank, rankedEntry.rank);
    }
}
