package unnamed;

import androidx.core.graphics.ColorUtils;

/** Colour arithmetic of the feed's tinted cards. */
public abstract class ColorUtil {

    /** The colour moved toward another by the ratio (0: unchanged, 1: the other colour). */
    public static int blend(int color, float ratio, int toward) {
        return ColorUtils.blendARGB(color, toward, ratio);
    }

    /** The colour with the given alpha (0 to 255). */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** Relative luminance, 0 (black) to 1 (white). */
    public static double luminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }
}
