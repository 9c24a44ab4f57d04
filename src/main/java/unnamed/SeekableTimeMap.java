package unnamed;

public class SeekableTimeMap implements SeekMap {
    // 0: data is a TrackSeekIndex, 1: data is a StreamInfo with a seek table, 2: data is fixed SeekPoints
    public int mode;
    public final long durationUs;
    public final Object data;

    /**
     * Create an instance that forwards all seeks to the given {@link SeekPoint}.
     *
     * @param durationUs The duration of the stream in microseconds.
     * @param position   The position to seek to in the source.
     */
    public SeekableTimeMap(long durationUs, long position) {
        mode = 2;

        this.durationUs = durationUs;
        SeekPoint point = position == 0 ? SeekPoint.START : new SeekPoint(0, position);
        this.data = new SeekPoints(point, point);
    }

    @Override
    public final boolean isSeekable() {
        switch (mode) {
            case 0:
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        switch (mode) {
            case 0:
                TrackSeekIndex trackIndex = ((TrackSeekIndex) this.data);
                SeekPoints best = trackIndex.readers[0].getSeekPoints(timeUs);

                for (int i = 1; i < trackIndex.readers.length; i++) {
                    SeekPoints sp = trackIndex.readers[i].getSeekPoints(timeUs);

                    if (sp.first.position < best.first.position) best = sp;
                }

                return best;
            case 1:
                StreamInfo info = (StreamInfo) this.data;
                long timeCurrent = MathUtil.constrain(info.sampleRate * timeUs / 1000000, 0, info.totalSamples - 1);
                long[] times = (long[]) ((ViewRequest) info.seekTable).first;
                long[] offsets = (long[]) ((ViewRequest) info.seekTable).second;

                int index = MathUtil.searchFloor(times, timeCurrent, false);
                long time = index == -1 ? 0 : times[index];
                long position = index == -1 ? 0 : offsets[index];
                long seekTimeUs = time * 1000000 / info.sampleRate;
                SeekPoint seekPoint = new SeekPoint(seekTimeUs, this.durationUs + position);
                if (seekTimeUs != timeUs && index != times.length - 1) {
                    long time2 = times[index + 1];
                    long position2 = offsets[index + 1];
                    SeekPoint seekPoint2 = new SeekPoint(time2 * 1000000 / info.sampleRate, this.durationUs + position2);
                    return new SeekPoints(seekPoint, seekPoint2);
                } else {
                    return new SeekPoints(seekPoint, seekPoint);
                }
            default:
                return ((SeekPoints) this.data);
        }
    }

    @Override
    public final long getDurationUs() {
        switch (mode) {
            case 0:
                return durationUs;
            case 1:
                return ((StreamInfo) data).getDurationUs();
            default:
                return durationUs;

        }
    }

    /**
     * Create an instance with seek points at the start of the stream and the given {@code durationUs}.
     *
     * @param durationUs The duration of the stream in microseconds.
     */
    public SeekableTimeMap(long durationUs) {
        this(durationUs, /* position= */ 0);
        mode = 2;
    }

    public SeekableTimeMap(Object data, long durationUs, int mode) {
        this.mode = mode;
        this.data = data;
        this.durationUs = durationUs;
    }
}
