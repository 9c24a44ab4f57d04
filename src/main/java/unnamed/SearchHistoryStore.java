package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.net.URI;
import java.util.ArrayList;

/**
 * Small string helpers: the recent searches of the search screen (newest first, no repeats, at
 * most MAX_ENTRIES), and URL fixes for links read from the rooms backend and from web pages.
 */
public final class SearchHistoryStore {
    private static final String PREFS = "recent_searches";
    private static final String KEY = "queries";
    private static final int MAX_ENTRIES = 10;

    public static void save(Context context, String query) {
        if (query == null || query.trim().isEmpty()) {
            return;
        }
        String value = query.trim();
        ArrayList<String> history = load(context);
        history.remove(value);
        history.add(0, value);
        while (history.size() > MAX_ENTRIES) {
            history.remove(history.size() - 1);
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, new JSONArray(history).toString()).apply();
    }

    public static ArrayList<String> load(Context context) {
        ArrayList<String> history = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                history.add(array.getString(i));
            }
        } catch (Exception e) {
            // A damaged entry reads as an empty history.
        }
        return history;
    }

    /** Plain "http://" links are served over https. */
    public static String toHttps(String url) {
        if (url != null && url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }

    /** Resolves a link found in a page (relative, protocol-relative or absolute) against the page's address. */
    public static String resolveUrl(String baseUrl, String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        try {
            return URI.create(baseUrl).resolve(url.trim()).toString();
        } catch (Exception e) {
            return url;
        }
    }
}
