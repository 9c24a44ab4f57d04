package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Result of the wall check (AppContextTask kind 11): the newest wall post time in seconds. It is
 * stored as wall_newest in the tab dots preferences, wall_seen is seeded once so that the first
 * check shows no dot, and the dots are redrawn.
 */
public final class TabDotsCallback implements BitmapCallback2 {
    public final Context context;
    public final SharedPreferences prefs;
    public final Runnable onDone;
    public final int kind;

    public TabDotsCallback(Context context, SharedPreferences prefs, Runnable onDone, int kind) {
        this.context = context;
        this.prefs = prefs;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Object result) {
        try {
            long newest = result instanceof Number ? ((Number) result).longValue() : 0L;
            if (newest > 0L) {
                SharedPreferences.Editor editor = this.prefs.edit().putLong("wall_newest", newest);
                if (this.prefs.getLong("wall_seen", 0L) == 0L) {
                    editor.putLong("wall_seen", Math.max(newest, System.currentTimeMillis() / 1000L));
                }
                editor.apply();
            }
        } catch (Exception ignored) {
        }
        this.onDone.run();
    }
}
