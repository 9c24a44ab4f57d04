package unnamed;

import androidx.media3.common.util.Util;

/** Number helpers of the players and a string builder start. */
public abstract class MathUtil {

    /** Log tags of the player events. */
    public static final String LABEL = "ExoPlayerImpl";
    public static final String TAG = "ExoPlayerImpl";

    /** numerator / denominator rounded up. */
    public static int divide(int numerator, int denominator) {
        return Util.ceilDivide(numerator, denominator);
    }

    public static long clamp(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }

    /** The AudioTrack channel mask of a channel count. */
    public static int channelConfig(int channelCount) {
        return Util.getAudioTrackChannelConfig(channelCount);
    }

    public static StringBuilder startBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
