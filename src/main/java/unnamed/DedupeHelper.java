package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

/**
 * Remembers the news and reel pushes already shown, so the same push delivered again (a topic push
 * and a direct push for one article, or a retry) is dropped. Keeps the last 100 keys.
 */
public abstract class DedupeHelper {
    private static final String PREF = "bn_push_seen";
    private static final int MAX_KEYS = 100;

    // "r<reel id>" for reel pushes, "n<news id>" otherwise; null when the push carries neither.
    private static String key(Map data) {
        String reel = (String) data.get("reel_id");
        if (reel != null && !reel.trim().isEmpty()) return "r" + reel.trim();
        String news = (String) data.get("newsid");
        if (news != null && !news.trim().isEmpty()) return "n" + news.trim();
        return null;
    }

    public static boolean isDuplicate(Context context, Map data) {
        try {
            String key = key(data);
            if (key == null) return false;
            String seen = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF, "");
            return ("," + seen + ",").contains("," + key + ",");
        } catch (Exception e) {
            return false;
        }
    }

    public static synchronized void remember(Context context, Map data) {
        try {
            String key = key(data);
            if (key == null) return;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            StringBuilder out = new StringBuilder(key);
            int count = 1;
            for (String old : prefs.getString(PREF, "").split(",")) {
                if (count >= MAX_KEYS) break;
                if (old.isEmpty() || old.equals(key)) continue;
                out.append(',').append(old);
                count++;
            }
            prefs.edit().putString(PREF, out.toString()).apply();
        } catch (Exception ignored) {
        }
    }
}
