/*
 * Gates a reels feature behind an on/off flag and a cached rail of items, both stored in the
 * private "bn_reels_gate" preferences. Stored values count only while the saved "key" equals the
 * current package:versionCode:versionName and "vc" equals CACHE_VERSION_CODE, so an app update
 * invalidates them. isEnabled memoizes the flag in memory. refreshAsync starts at most one
 * background fetch at a time and queues listeners in pendingCallbacks under its lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;

public abstract class ReelsGate {
    private static final String PREFS = "bn_reels_gate";
    /**
     * Stored alongside the key as "vc"; changing this constant invalidates everything previously
     * saved.
     */
    private static final int CACHE_VERSION_CODE = 130083;
    /**
     * 30 minutes, which is 1,800,000 ms.
     */
    private static final long TTL_MS = 30 * 60 * 1000L;

    /**
     * Null means not yet read from preferences; once set, isEnabled returns it without touching
     * storage.
     */
    public static volatile Boolean cachedEnabled = null;
    public static volatile boolean initialized = false;

    // Single-shot fetch lock: collects all callbacks waiting for one result
    public static final ArrayList pendingCallbacks = new ArrayList<>();
    /**
     * Read and written inside synchronized (pendingCallbacks), so only the first caller to set it
     * schedules a fetch.
     */
    public static volatile boolean fetchInProgress = false;

    /**
     * A key mismatch returns false without caching it, so a later call reads preferences again.
     */
    public static boolean isEnabled(Context ctx) {
        if (cachedEnabled != null) return cachedEnabled;
        if (!matchesStoredKey(ctx)) return false;
        boolean enabled = readStoredEnabled(ctx);
        cachedEnabled = enabled;
        return enabled;
    }

    public static boolean readStoredEnabled(Context ctx) {
        try {
            // Only use stored value if key matches current install
            if (!matchesStoredKey(ctx)) return false;
            return getPreferences(ctx).getBoolean("on", false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Example: package "p", version code 5 and version name "1.2" give "p:5:1.2".
     */
    public static String buildVersionKey(Context ctx) {
        return ctx.getPackageName()
            + ":" + LocaleUtils2.getVersionCode(ctx)
            + ":" + LocaleUtils2.getVersionName(ctx);
    }

    /**
     * Any exception while reading preferences is treated as a mismatch.
     */
    public static boolean matchesStoredKey(Context ctx) {
        try {
            SharedPreferences p = getPreferences(ctx);
            return buildVersionKey(ctx).equals(p.getString("key", ""))
                && p.getInt("vc", -1) == CACHE_VERSION_CODE;
        } catch (Exception e) {
            return false;
        }
    }

    /** How many reels ahead to preload: two on an unmetered connection, one on a metered one. */
    public static int preloadCount(Context ctx) {
        try {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager, or any exception, falls back to the smaller count of
            // 1.
            return cm != null && !cm.isActiveNetworkMetered() ? 2 : 1;
        } catch (Exception e) {
            return 1;
        }
    }

    public static SharedPreferences getPreferences(Context ctx) {
        return ctx.getApplicationContext()
            .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns an empty list when the feature is off, the key does not match, or the stored JSON
     * fails to parse; "[]" is the default when nothing is stored.
     */
    public static java.util.ArrayList loadRail(Context ctx) {
        try {
            if (!readStoredEnabled(ctx)) return new java.util.ArrayList<>();
            String raw = getPreferences(ctx).getString("rail", "[]");
            return ReelItem.parseList(new JSONArray(raw));
        } catch (Exception e) {
            return new java.util.ArrayList<>();
        }
    }

    /**
     * Schedules a DeferredWorkTask on BackgroundTask4.executor unless the stored data is current.
     * On an exception the lock state is reset and all queued listeners are dropped.
     */
    public static void refreshAsync(BottomBarActivity activity, FlagCallback listener) {
        try {
            Context ctx = activity.getApplicationContext();
            SharedPreferences p = getPreferences(ctx);
            boolean matchesKey = matchesStoredKey(ctx);
            long at = p.getLong("at", 0L);
            long age = System.currentTimeMillis() - at;
            // Example: a fetch saved 10 minutes ago is still fresh and returns early, while one
            // saved 31 minutes ago is refetched. A negative age, such as a timestamp ahead of the
            // clock, also forces a refresh.
            if (matchesKey && age >= 0 && age < TTL_MS) return;

            // The listener is queued even when a fetch is already running, so it waits on that
            // fetch instead of starting a new one.
            synchronized (pendingCallbacks) {
                if (listener != null) pendingCallbacks.add(listener);
                if (fetchInProgress) return; // already fetching
                fetchInProgress = true;
            }

            final Context fetchCtx = ctx;
            final String key = buildVersionKey(ctx);
            BackgroundTask4.executor.execute(new DeferredWorkTask(fetchCtx, key, 1));
        } catch (Exception e) {
            // Also reached if execute fails after the lock was taken, clearing fetchInProgress so
            // a later call can try again.
            synchronized (pendingCallbacks) {
                fetchInProgress = false;
                pendingCallbacks.clear();
            }
        }
    }
}
