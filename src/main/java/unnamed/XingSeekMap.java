/*
 * Maps between byte positions and playback time for an audio stream with an optional 100-entry
 * table. Entry i holds the byte position reached at i percent of the duration, scaled so that 256
 * means the whole data size. Both directions interpolate linearly between neighbouring entries,
 * with 256 standing in as the entry after index 99. Without a table the map is not seekable: every
 * time maps to the first byte after the header, and every position maps to time 0.
 */
package unnamed;

public final class XingSeekMap implements SeekMap2 {
    public final int bitrate;
    public final long dataSize;
    public final long durationUs;
    public final long endPosition;
    public final int headerSize;
    public final long[] seekTable;
    public final long startOffset;

    public XingSeekMap(long startOffset, int headerSize, long durationUs, long dataSize, long[] seekTable) {
        this.startOffset = startOffset;
        this.headerSize = headerSize;
        this.durationUs = durationUs;
        // Derived from the bytes after the header and the duration.
        this.bitrate = PermissionPrompts.scaleToInt(dataSize - headerSize, durationUs);
        this.dataSize = dataSize;
        this.seekTable = seekTable;
        // A dataSize of -1 means unknown, and the end position is then also -1.
        this.endPosition = dataSize != -1 ? startOffset + dataSize : -1L;
    }

    @Override // unnamed.SeekMap2
    public long getEndPosition() {
        return this.endPosition;
    }

    @Override // unnamed.SeekMap2
    public boolean isSeekable() {
        return this.seekTable != null;
    }

    @Override // unnamed.SeekMap2
    public long getTimeUs(long position) {
        long offset = position - this.startOffset;
        // Positions inside the header, or any position when there is no table, map to time 0.
        if (!isSeekable() || offset <= this.headerSize) {
            return 0L;
        }
        long[] table = this.seekTable;
        // Throws NullPointerException if the table is null, which isSeekable has already ruled
        // out.
        table.getClass();
        // For example, with dataSize 1,000,000 and offset 500,000, the scaled position is 128.0.
        double scaledPosition = (256.0d * offset) / this.dataSize;
        // The index returned by the floor search selects the pair of table entries that brackets
        // the scaled position.
        int index = MathUtil.binarySearchFloor(table, (long) scaledPosition, true);
        long duration = this.durationUs;
        long prevTimeUs = (index * duration) / 100;
        long prevScaled = table[index];
        int nextIndex = index + 1;
        long nextTimeUs = (duration * nextIndex) / 100;
        long nextScaled = index == 99 ? 256L : table[nextIndex];
        // Interpolates between the two bracketing entries. With duration 10,000,000 us, index 49,
        // table[49]=120 and table[50]=130, a scaled position of 128 gives 4,900,000 + 0.8 ×
        // 100,000 = 4,980,000 us. Equal neighbours give no fraction and return the earlier time.
        return Math.round((prevScaled == nextScaled ? 0.0d : (scaledPosition - prevScaled) / (nextScaled - prevScaled)) * (nextTimeUs - prevTimeUs)) + prevTimeUs;
    }

    @Override // unnamed.SeekMap2
    public SeekPoints getSeekPoints(long timeUs) {
        double scaledPosition;
        int header = this.headerSize;
        long start = this.startOffset;
        if (!isSeekable()) {
            SeekPoint seekPoint = new SeekPoint(0L, start + header);
            return new SeekPoints(seekPoint, seekPoint);
        }
        // Times outside 0 to durationUs are clamped first, so the percent stays between 0 and 100.
        long clampedTimeUs = MathUtil.constrainValue(timeUs, 0L, this.durationUs);
        double percent = (clampedTimeUs * 100.0d) / this.durationUs;
        if (percent <= 0.0d) {
            scaledPosition = 0.0d;
        } else if (percent >= 100.0d) {
            scaledPosition = 256.0d;
        } else {
            int prevIndex = (int) percent;
            long[] table = this.seekTable;
            table.getClass();
            double prevScaled = table[prevIndex];
            // With percent 25.5, table[25]=60 and table[26]=66, the scaled position is 60 + 6 ×
            // 0.5 = 63.
            scaledPosition = ((prevIndex == 99 ? 256.0d : table[prevIndex + 1]) - prevScaled) * (percent - prevIndex) + prevScaled;
        }
        double fraction = scaledPosition / 256.0d;
        long size = this.dataSize;
        // Converts the scaled position to a byte offset and keeps it between the header size and
        // the last byte. Scaled 63 on 1,000,000 bytes gives round(246,093.75) = 246,094.
        long positionOffset = MathUtil.constrainValue(Math.round(fraction * size), header, size - 1);
        // The clamped time and the position form one seek point, used as both ends of the pair.
        SeekPoint seekPoint = new SeekPoint(clampedTimeUs, start + positionOffset);
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override // unnamed.SeekMap2
    public int getBitrate() {
        return this.bitrate;
    }

    @Override // unnamed.SeekMap2
    public long getDurationUs() {
        return this.durationUs;
    }
}
