/*
 * Reads the context's current display metrics to give the screen height in pixels and to convert
 * dp to pixels.
 */
package unnamed;

import android.content.Context;

/**
 * Screen size helpers.
 */
public final class DisplayUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel, so 10 dp at density 2.75 gives 27.5, which becomes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
