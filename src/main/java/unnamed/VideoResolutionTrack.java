/*
 * Video track candidate that records a 0/1 selection flag and its pixel area, and orders tracks
 * ascending by area.
 */
package unnamed;

/**
 * Represents a video resolution track.
 */
public final class VideoResolutionTrack extends VideoTrack implements Comparable {

    public final int selected;
    public final int area;
    public VideoResolutionTrack(int groupIndex, SizeSet capabilities, int mixedMimeTypeAdaptationSupported,
                                ImageRequest scaleOverrides, int orientationOverride) {
        super(groupIndex, capabilities, mixedMimeTypeAdaptationSupported);
        // 1 when FlagUtils.hasFlag holds for orientationOverride and scaleOverrides.capabilities,
        // otherwise 0.
        this.selected = FlagUtils.hasFlag(orientationOverride,
                scaleOverrides.capabilities)
                ? 1
                : 0;
        // -1 marks an unknown area and stays if either box dimension is -1; 1920x1080 gives
        // 2073600.
        int pixelCount = -1;
        if (this.box.width != -1 && this.box.height != -1) {
            pixelCount = this.box.width * this.box.height;
        }
        this.area = pixelCount;
    }

    @Override
    public final boolean isCompatibleWith(VideoTrack other) {
        // Reports no compatibility with any other track.
        return false;
    }

    @Override
    public int getSelected() {
        return selected;
    }

    @Override
    public int compareTo(Object other) {
        // An unknown area (-1) sorts before any known one. A non-VideoResolutionTrack argument
        // throws ClassCastException.
        return Integer.compare(this.area, ((VideoResolutionTrack) other).area);
    }

}
