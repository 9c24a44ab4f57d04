package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Map;

/**
 * The cached live feed ({"live":[...],"recent":[...]}) that the live page, the live bar and the
 * widget show, kept in the "bn_live_store" preferences with its scope ("ed") and fetch time
 * ("at"), and the live page's listener that is told when a push changed it.
 */
public abstract class LiveCache {

    /** Set by the open live page; posted on the main thread when a push changed the feed. */
    public static volatile AppActionRunnable listener;
    /** A second observer of feed changes, posted the same way when set. */
    public static volatile InitTask initRunnable;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("bn_live_store", 0);
    }

    /** The stored feed whatever its scope, or null. */
    public static JSONObject load(Context context) {
        String answer = store(context).getString("answer", null);
        if (answer == null) return null;
        try {
            return new JSONObject(answer);
        } catch (Exception e) {
            return null;
        }
    }

    /** The stored feed when it belongs to the chosen country and edition, or null. */
    public static JSONObject read(Context context) {
        String scope = store(context).getString("ed", "");
        if (!scope.isEmpty() && !scope.equals(LiveNotifier.getScopeKey(context))) return null;
        return load(context);
    }

    /** When the feed was last fetched (ms), 0 when never. */
    public static long lastUpdated(Context context) {
        return store(context).getLong("at", 0L);
    }

    /** Keeps a fetched feed for the current scope. */
    public static void save(Context context, JSONObject feed) {
        store(context).edit().putString("answer", feed.toString())
                .putString("ed", LiveNotifier.getScopeKey(context))
                .putLong("at", System.currentTimeMillis()).apply();
    }

    /** A push field, trimmed; "" when absent. */
    public static String value(Map map, String key) {
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value).trim();
    }
}
