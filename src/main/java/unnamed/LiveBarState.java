package unnamed;

import android.content.Context;

/**
 * The live bar's state outside the screen: the listener that redraws it while a dashboard is in
 * front, and when it was last shown ("bar_shown_at" in the live preferences).
 */
public final class LiveBarState {
    public static volatile Runnable listener;

    private LiveBarState() {
    }

    public static long lastShownAt(Context context) {
        return LiveNotifier.getPrefs(context).getLong("bar_shown_at", 0L);
    }

    public static void markShown(Context context) {
        LiveNotifier.getPrefs(context).edit().putLong("bar_shown_at", System.currentTimeMillis()).apply();
    }
}
