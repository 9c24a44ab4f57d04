/*
 * Builds a seek index for one stream from a StreamHeader. The constructor checks the track kind,
 * forms a chunk fourCc from the stream index and computes durationUs from the header's count,
 * scale and rate. The parallel arrays positions and timesUs start with 512 slots and hold, for
 * each entry, a frame index and the second field of its point. getSeekPoints maps a time to a
 * target frame and uses getSeekPoint to build the points around it.
 */
package unnamed;

import java.math.RoundingMode;

public final class SeekTable {

    public final int fourCc;
    public final StreamHeader format;
    public final boolean isCbr;
    public final long durationUs;
    public final int mpegHeader;

    public final TrackSink trackOutput;

    public long lastSeekUs;

    public long[] timesUs;
    public int[] positions;
    /**
     * Set to the header count. getSeekPoint divides by it and getSeekPoints multiplies by it, so
     * it fixes the frame units that positions uses.
     */
    public int timescale;

    public int sampleIndex;
    public int bufferedCount;
    public int seekEntries;
    public int tableSize;
    public int frameIndex;

    public SeekTable(int layerCount, StreamHeader format, TrackSink output, boolean isCbr) {
        boolean isValidFormat = true;
        int timescale = format.count;

        this.format = format;
        this.isCbr = isCbr;

        int seekOrientation = format.trackKind();
        // Only track kinds 1 and 2 are accepted; any other kind makes checkArgument fail.
        if (seekOrientation != 1) {
            if (seekOrientation == 2) {
                seekOrientation = 2;
            } else {
                isValidFormat = false;
            }
        }
        ViewHelper.checkArgument(isValidFormat);

        // two ASCII digits of the stream index, tens first
        int chunkPrefix = seekOrientation == 2 ? 1667497984 : 1651965952;
        // For index 12, '1' (0x31) goes in the low byte and '2' (0x32) in the next one, which
        // gives 0x3231.
        int streamDigits = (layerCount / 10 + '0') | ((layerCount % 10 + '0') << 8);
        this.fourCc = chunkPrefix | streamDigits;

        long totalDurationUs = format.scale;
        long durationUs = totalDurationUs * 1000000;
        int samplesCount = format.rate;
        this.durationUs = MediaUtil.scaleValue(timescale, durationUs, samplesCount, RoundingMode.DOWN);

        this.trackOutput = output;

        if (seekOrientation == 2) {
            // Only kind 2 gets this second tag, built from the same digits; kind 1 stores -1.
            this.mpegHeader = 0x62640000 | streamDigits;
        } else {
            this.mpegHeader = -1;
        }
        // Stays -1 until it is set. While seekEntries is 0, getSeekPoints returns it as the second
        // field of its single point.
        this.lastSeekUs = -1;
        this.timesUs = new long[512];
        this.positions = new int[512];
        this.timescale = timescale;
    }

    public final TimeUsPosition getSeekPoint(int index) {
        long timeUs = this.durationUs;
        long scale = this.timescale;
        long frameIndex = this.positions[index];
        // Multiplication happens first, so the per-sample time is not truncated. For example,
        // 10,000,000 * 30 / 300 = 1,000,000.
        long fixedPoint = (timeUs * frameIndex) / scale;
        long offset = this.timesUs[index];
        return new TimeUsPosition(fixedPoint, offset);
    }

    public final SeekPointPair getSeekPoints(long timeUs) {
        if (this.seekEntries == 0) {
            TimeUsPosition seekPoint = new TimeUsPosition(0L, this.lastSeekUs);
            return new SeekPointPair(seekPoint, seekPoint);
        }

        // Multiplication happens first here too, so the target frame matches getSeekPoint's times.
        int targetIndex = (int) ((timeUs * this.timescale) / this.durationUs);
        int closestIndex = MediaUtil.binarySearchFloor(this.positions, targetIndex, true, true);

        // An exact match returns the same point as both bounds. Otherwise the entry after the
        // floor becomes the upper bound.
        if (this.positions[closestIndex] == targetIndex) {
            TimeUsPosition exactPoint = getSeekPoint(closestIndex);
            return new SeekPointPair(exactPoint, exactPoint);
        }

        TimeUsPosition seekPoint = getSeekPoint(closestIndex);
        int nextIndex = closestIndex + 1;
        // When the floor is the last array slot, the floor point is returned as both bounds.
        if (nextIndex < this.timesUs.length) {
            return new SeekPointPair(seekPoint, getSeekPoint(nextIndex));
        }
        return new SeekPointPair(seekPoint, seekPoint);
    }
}
