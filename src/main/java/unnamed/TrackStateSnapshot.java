/*
 * Immutable value object recording a position, two groups of timeline, index, token and time
 * labeled A and B, and a duration, with equality and hashing over all ten fields.
 */
package unnamed;

import androidx.media3.common.Timeline;
import java.util.Objects;

public final class TrackStateSnapshot {

    public final Timeline formatA;
    public final Timeline formatB;
    public final ValueToken trackA;
    public final ValueToken trackB;
    public final long timeA;
    public final long timeB;
    public final long positionUs;
    public final int indexA;
    public final int indexB;
    public final long durationUs;

    public TrackStateSnapshot(long positionUs,
                              Timeline formatA, int indexA, ValueToken trackA, long timeA,
                              Timeline formatB, int indexB, ValueToken trackB, long timeB,
                              long durationUs) {
        this.positionUs = positionUs;
        this.formatA = formatA;
        this.indexA = indexA;
        this.trackA = trackA;
        this.timeA = timeA;
        this.formatB = formatB;
        this.indexB = indexB;
        this.trackB = trackB;
        this.timeB = timeB;
        this.durationUs = durationUs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass instead of instanceof means only exact TrackStateSnapshot instances can be
        // equal.
        if (o == null || getClass() != o.getClass()) return false;
        TrackStateSnapshot that = (TrackStateSnapshot) o;
        // formatA is compared with a direct equals call, so it must be non-null on this side; the
        // other object fields go through Objects.equals and allow null.
        return positionUs == that.positionUs &&
                indexA == that.indexA &&
                timeA == that.timeA &&
                indexB == that.indexB &&
                timeB == that.timeB &&
                durationUs == that.durationUs &&
                formatA.equals(that.formatA) &&
                Objects.equals(trackA, that.trackA) &&
                Objects.equals(formatB, that.formatB) &&
                Objects.equals(trackB, that.trackB);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal snapshots get equal hashes;
        // Objects.hash boxes the primitives and accepts nulls.
        return Objects.hash(positionUs, formatA, indexA, trackA, timeA, formatB, indexB, trackB, timeB, durationUs);
    }
}
