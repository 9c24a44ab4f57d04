package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The reels the home feed's rail shows: the last reels answer (config, kept 30 minutes for the
 * reels screen), the reels themselves, when they were fetched and whether a fetch runs.
 */
public abstract class NewsSyncState {
    /** The last reels answer, for the reels screen to start from; taken once. */
    public static volatile org.json.JSONObject config;
    public static volatile long configTime;
    /** A reels fetch runs (set when it starts, cleared when it ends). */
    public static volatile boolean fetching;
    /** When the reels were last fetched (null: never in this process). */
    public static volatile Long lastSync;
    public static volatile long lastSyncMillis;
    public static final ArrayList<ReelItem> reels = new ArrayList<>();

    /** Whether the rail has reels to show. */
    public static boolean isActive(Context context) {
        synchronized (reels) {
            return !reels.isEmpty();
        }
    }

    /** New reels for the rail; mode 1 fills an empty rail, 2 refreshes it. */
    public static void updateReels(Context context, List list, int mode) {
        synchronized (reels) {
            reels.clear();
            for (Object item : list) reels.add((ReelItem) item);
        }
        long now = System.currentTimeMillis();
        lastSync = now;
        lastSyncMillis = now;
        prefs(context).edit().putLong("fetched_at", now).putInt("fill_mode", mode).apply();
    }

    /** Counts the reels the rail showed (where: 1 scrolled into view, 2 bound). */
    public static void markShown(Context context, List list, int where) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt("shown_" + where, prefs.getInt("shown_" + where, 0) + list.size()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("bn_reels_rail", Context.MODE_PRIVATE);
    }
}
