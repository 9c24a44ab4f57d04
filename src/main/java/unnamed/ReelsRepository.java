package unnamed;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the reels of the home feed's rail (into NewsSyncState) at most every 30 minutes, and
 * tells the screen when they are there.
 */
public abstract class ReelsRepository {
    private static final long MAX_AGE_MS = 30 * 60 * 1000L;
    /** When the last load started (0: load again at the next refresh). */
    public static volatile long lastLoadTime;
    /** Callbacks of refreshes asked for while a load was still running. */
    private static final ArrayList<Runnable> WAITING = new ArrayList<>();

    /** Loads the reels when they are missing or old; the callback runs once they are there. */
    public static void refresh(Activity activity, Runnable callback) {
        if (!ReelsGate.isEnabled(activity)) return;
        if (System.currentTimeMillis() - lastLoadTime < MAX_AGE_MS && NewsSyncState.isActive(activity)) {
            if (callback != null) activity.runOnUiThread(callback);
            return;
        }
        load(activity, "", "refresh", callback);
    }

    public static void load(Activity activity, String stream, String trigger, Runnable callback) {
        synchronized (WAITING) {
            if (NewsSyncState.fetching) {
                if (callback != null) WAITING.add(() -> { if (!activity.isFinishing()) activity.runOnUiThread(callback); });
                return;
            }
            NewsSyncState.fetching = true;
        }
        lastLoadTime = System.currentTimeMillis();
        final Context context = activity.getApplicationContext();
        BackgroundTask4.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                JSONObject answer = NativeAdHelper.fetchJson(context, stream == null ? "" : stream, "", "", 8, null, 0, false);
                if (answer != null && answer.optBoolean("enabled", false)) {
                    NewsSyncState.config = answer;
                    NewsSyncState.configTime = System.currentTimeMillis();
                    NewsSyncState.updateReels(context, ReelItem.parseList(answer.optJSONArray("reels")), NewsSyncState.isActive(context) ? 2 : 1);
                }
            } catch (Exception ignored) {
            } finally {
                loadDone();
            }
            if (callback != null && !activity.isFinishing()) activity.runOnUiThread(callback);
        });
    }

    /** Ends a reels load: clears the flag and runs the callbacks that waited for it. */
    public static void loadDone() {
        synchronized (WAITING) {
            NewsSyncState.fetching = false;
            for (Runnable waiter : WAITING) waiter.run();
            WAITING.clear();
        }
    }

    public static ArrayList<ReelItem> getReels(Context context) {
        synchronized (NewsSyncState.reels) {
            return new ArrayList<>(NewsSyncState.reels);
        }
    }
}
