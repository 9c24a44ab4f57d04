/*
 * Answers seek requests for one track from per-track arrays of times and positions, which the two
 * SparseArrays keep under the same key. It returns one seek point for the requested time, always
 * reports itself seekable, and reports the duration it was built with.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseSeekMap2 implements SeekMap {
    public final SparseArray timesUs;
    public final SparseArray positions;
    public final long durationUs;
    public final long endPositionUs;
    public final int trackIndex;

    public SparseSeekMap2(SparseArray timesUs, SparseArray positions, long durationUs, long endPositionUs, int trackIndex) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.endPositionUs = endPositionUs;
        this.trackIndex = trackIndex;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        SparseArray sparseArray = this.timesUs;
        int index = this.trackIndex;

        long[] timesForTrack = (long[]) sparseArray.get(index);
        long[] positionsForTrack = (long[]) this.positions.get(index);

        // A track missing from either array falls back to the arrays stored first, at index 0,
        // whatever their key.
        if (timesForTrack == null || positionsForTrack == null) {
            timesForTrack = (long[]) sparseArray.get(index);
            positionsForTrack = (long[]) this.positions.get(index);

            if (timesForTrack == null || positionsForTrack == null) {
                timesForTrack = (long[]) sparseArray.valueAt(0);
                positionsForTrack = (long[]) this.positions.valueAt(0);
            }
        }

        // For times [500, 900] and a request of 200, the result is time 0 paired with
        // endPositionUs; an empty track gives the same result.
        if (timesForTrack.length == 0 || timeUs < timesForTrack[0]) {
            SeekPoint seekPoint = new SeekPoint(0L, this.endPositionUs);
            return new SeekPoints(seekPoint, seekPoint);
        }

        int i = MathUtil.binarySearchFloor(timesForTrack, timeUs, true);
        // The start and end of the returned pair are the same point, so no second point on either
        // side of the requested time is offered.
        SeekPoint seekPoint = new SeekPoint(timesForTrack[i], positionsForTrack[i]);
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
