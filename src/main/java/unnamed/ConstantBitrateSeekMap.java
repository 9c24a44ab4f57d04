/*
 * Maps between byte positions and playback times for a stream treated as having one constant
 * bitrate, where time in microseconds is (bytes past the first frame × 8 × 1,000,000) ÷ bitrate.
 * The constructor derives data size and duration from the input length, with -1 meaning unknown.
 * Methods a to g report the stream end, seekability, position-to-time conversion, the isSeekable
 * flag, seek points, bitrate and duration. Seeks snap down to whole frames counted from
 * firstFrameBytePosition.
 */
package unnamed;

public final class ConstantBitrateSeekMap implements SeekMap2, SeekMap {
    /**
     * Holds an end time in microseconds: e compares it with seek times and g returns it as the
     * duration, with -9223372036854775807 meaning unknown.
     */
    public final long dataEndPosition;
    public final long dataSize;
    public final long durationUs;
    public final int bitrate;
    public final boolean constantBitrateSeekingEnabled;
    public final int frameSize;
    public final long firstFrameBytePosition;
    public final long inputLength;
    public final boolean isSeekable;
    public final long streamEndPosition;

    public ConstantBitrateSeekMap(long inputLength, long firstFrameBytePosition, int bitrate, int frameSize, boolean constantBitrateSeekingEnabled, boolean isSeekable, long dataEndPosition) {
        this.inputLength = inputLength;
        this.firstFrameBytePosition = firstFrameBytePosition;
        // A frame size of -1 becomes 1, so seeks can then land on any byte.
        this.frameSize = frameSize == -1 ? 1 : frameSize;
        this.bitrate = bitrate;
        this.constantBitrateSeekingEnabled = constantBitrateSeekingEnabled;
        this.isSeekable = isSeekable;
        if (inputLength == -1) {
            this.dataSize = -1L;
            this.durationUs = -9223372036854775807L;
        } else {
            long dataSize = inputLength - firstFrameBytePosition;
            this.dataSize = dataSize;
            // Example: 1,600,000 data bytes at 128,000 bits per second give 12,800,000 bits, or
            // 100,000,000 µs; a negative data size counts as 0.
            this.durationUs = ((Math.max(0L, dataSize) * 8) * 1000000) / bitrate;
        }
        this.dataEndPosition = dataEndPosition;
        this.streamEndPosition = inputLength == -1 ? -1L : inputLength;
    }

    @Override
    public long a() {
        return this.streamEndPosition;
    }

    @Override
    public boolean b() {
        return this.dataSize != -1 || this.constantBitrateSeekingEnabled;
    }

    @Override
    public long c(long position) {
        return ((Math.max(0L, position - this.firstFrameBytePosition) * 8) * 1000000) / this.bitrate;
    }

    @Override
    public boolean d() {
        return this.isSeekable;
    }

    @Override
    public SeekPoints e(long timeUs) {
        long endTimeUs = this.dataEndPosition;
        // At or past the known end, seek to the last frame of the stream.
        if (endTimeUs != -9223372036854775807L && timeUs >= endTimeUs) {
            long endPosition = this.streamEndPosition;
            if (endPosition != -1) {
                long frameBytes = this.frameSize;
                // The last frame starts one frame before the stream end but not before the first
                // frame, and its time is the end time less one frame's duration, floored at 0.
                long lastFramePosition = Math.max(this.firstFrameBytePosition, endPosition - frameBytes);
                long frameDurationUs = c(this.firstFrameBytePosition + frameBytes);
                SeekPoint lastPoint = new SeekPoint(Math.max(0L, endTimeUs - frameDurationUs), lastFramePosition);
                return new SeekPoints(lastPoint, lastPoint);
            }
        }
        long dataSize = this.dataSize;
        long firstPosition = this.firstFrameBytePosition;
        if (dataSize == -1 && !this.constantBitrateSeekingEnabled) {
            SeekPoint seekPoint = new SeekPoint(0L, firstPosition);
            return new SeekPoints(seekPoint, seekPoint);
        }
        long frameBytes = this.frameSize;
        // Rounds the byte offset for timeUs down to a whole frame. Example: 128,000 bps and
        // 1,000,000 µs give 16,000 bytes, which is 38 frames of 418 bytes, or 15,884 bytes.
        long offset = ((this.bitrate * timeUs / 8000000L) / frameBytes) * frameBytes;
        // When the size is known, the point stays at least one frame before the data end, and it
        // is never placed before the first frame.
        long position = Math.max(dataSize != -1 ? Math.min(offset, dataSize - frameBytes) : offset, 0L) + firstPosition;
        long positionTimeUs = c(position);
        SeekPoint seekPoint2 = new SeekPoint(positionTimeUs, position);
        // Continuing the example with the first frame at byte 0, 15,884 bytes map back to 992,750
        // µs, short of the target. The next frame at 16,302 bytes (1,018,875 µs) is offered as the
        // second point if it lies inside the input.
        if (dataSize != -1 && positionTimeUs < timeUs) {
            long nextPosition = position + frameBytes;
            if (nextPosition < this.inputLength) {
                return new SeekPoints(seekPoint2, new SeekPoint(c(nextPosition), nextPosition));
            }
        }
        return new SeekPoints(seekPoint2, seekPoint2);
    }

    @Override
    public int f() {
        return this.bitrate;
    }

    @Override
    public long g() {
        long endTimeUs = this.dataEndPosition;
        if (endTimeUs != -9223372036854775807L) {
            return endTimeUs;
        }
        return this.durationUs;
    }
}
