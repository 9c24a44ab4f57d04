/*
 * Seek map over per-track arrays of times and positions keyed by trackId; zza reports durationUs,
 * and a maps a target time to one stored point.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseSeekMap implements wt5 {
    public final long defaultPositionUs;
    public final long durationUs;
    public final SparseArray positions;
    public final SparseArray timesUs;
    public final int trackId;

    public SparseSeekMap(SparseArray timesUs, SparseArray positions, long durationUs, long defaultPositionUs, int trackId) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.defaultPositionUs = defaultPositionUs;
        this.trackId = trackId;
    }

    @Override
    public final boolean zzb() { return true; }

    @Override
    public final long zza() { return durationUs; }

    @Override
    public final ut5 a(long targetUs) {
        SparseArray timesUsArray = timesUs;
        int targetTrackId = trackId;
        long[] times = (long[]) timesUsArray.get(targetTrackId);
        SparseArray positionsArray = positions;
        long[] offsets = (long[]) positionsArray.get(targetTrackId);

        // If the track is absent, the same lookup runs again, and then the entry at index 0 of
        // each SparseArray is used.
        if (times == null || offsets == null) {
            // Falls back to the first track when the requested one has no entries.
            times = (long[]) timesUsArray.get(targetTrackId);
            offsets = (long[]) positionsArray.get(targetTrackId);
            if (times == null || offsets == null) {
                times = (long[]) timesUsArray.valueAt(0);
                offsets = (long[]) positionsArray.valueAt(0);
            }
        }

        // An empty times array, or a target before the first time, yields time 0 at
        // defaultPositionUs; for times starting at 500, a target of 200 gives (0,
        // defaultPositionUs).
        if (times.length == 0 || targetUs < times[0]) {
            yt5 point = new yt5(0L, defaultPositionUs);
            return new ut5(point, point);
        }

        // Otherwise the index from ArrayUtils.floorIndex selects matching entries of times and
        // offsets, and that one point fills both ends of the result.
        int floorIndex = ArrayUtils.floorIndex(times, targetUs, true);
        yt5 point = new yt5(times[floorIndex], offsets[floorIndex]);
        return new ut5(point, point);
    }
}
