/*
 * Keeps the inbox as one JSON array string under the key "items" in a private preferences file.
 * Each add builds an entry, prepends it to the stored array, trims to the cap and writes it back
 * under the class lock that read also takes, then posts the listener to the main thread. Loads
 * parse the array back into NotificationItem objects in stored order, so newest first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The in-app inbox: what the pushes brought (newest first, at most 100 entries), read by the
 * notifications screen and the bottom bar; the bottom bar's listener is told of each new entry.
 */
public abstract class NewsStore {

    /**
     * Cap on stored entries: with 100 already stored, an add keeps the new entry and the first 99
     * old ones, so the oldest is dropped.
     */
    private static final int MAX_ITEMS = 100;
    private static final String PREFS = "bn_inbox";

    /** Set by the bottom bar while it is in front; runs on the main thread after an entry is added. */
    public static volatile Runnable listener;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * static synchronized locks NewsStore.class, the same lock addWithPing holds. A missing key
     * reads as "[]", and unparsable text gives an empty array, so the next add stores only its own
     * entry.
     */
    private static synchronized JSONArray read(Context context) {
        try {
            return new JSONArray(prefs(context).getString("items", "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    public static void add(Context context, String type, String title, String description, String imageUrl,
                           String sourceName, int newsId, int cityId) {
        addWithPing(context, type, title, description, imageUrl, sourceName, newsId, cityId, 0);
    }

    /** Adds an entry; {@code commentId} is the comment a social entry points at (0: none). */
    public static void addWithPing(Context context, String type, String title, String description, String imageUrl,
                                   String sourceName, int newsId, int cityId, int commentId) {
        synchronized (NewsStore.class) {
            try {
                // Null strings are stored as empty strings, so loaded items never carry null text
                // fields.
                JSONObject entry = new JSONObject()
                        .put("type", type == null ? "" : type)
                        .put("title", title == null ? "" : title)
                        .put("description", description == null ? "" : description)
                        .put("image", imageUrl == null ? "" : imageUrl)
                        .put("source", sourceName == null ? "" : sourceName)
                        .put("news", newsId)
                        .put("city", cityId)
                        .put("comment", commentId)
                        .put("at", System.currentTimeMillis());
                // Read, prepend and write stay in one locked block, so two adds in this process
                // cannot both start from the same old array and lose an entry.
                JSONArray old = read(context);
                JSONArray items = new JSONArray().put(entry);
                for (int i = 0; i < old.length() && items.length() < MAX_ITEMS; i++) {
                    items.put(old.get(i));
                }
                prefs(context).edit().putString("items", items.toString()).apply();
            } catch (Exception ignored) {
            }
        }
        // The listener is copied to a local so it cannot turn null between the check and the post.
        // It is posted outside the lock, even when storing failed.
        Runnable current = listener;
        if (current != null) new Handler(Looper.getMainLooper()).post(current);
    }

    /**
     * Missing keys read as "" or 0. Description also fills body and message, the source name fills
     * source, the news id fills id, and the time fills all three timestamp fields.
     */
    private static NotificationItem item(JSONObject entry) {
        NotificationItem item = new NotificationItem();
        item.type = entry.optString("type", "");
        item.title = entry.optString("title", "");
        item.description = entry.optString("description", "");
        item.body = item.description;
        item.message = item.description;
        item.imageUrl = entry.optString("image", "");
        item.sourceName = entry.optString("source", "");
        item.source = item.sourceName;
        item.newsId = entry.optInt("news");
        item.id = item.newsId;
        item.cityId = entry.optInt("city");
        // Only a "weather" entry uses its source name as the city name; other types get an empty
        // one.
        item.cityName = "weather".equals(item.type) ? item.sourceName : "";
        item.commentId = entry.optInt("comment");
        item.timestamp = entry.optLong("at");
        item.timestampMillis = item.timestamp;
        item.createdAt = item.timestamp;
        return item;
    }

    /** The inbox, newest first; {@code alertsOnly} keeps the news alerts only. */
    public static ArrayList<NotificationItem> loadNews(Context context, boolean alertsOnly) {
        ArrayList<NotificationItem> items = new ArrayList<>();
        JSONArray entries = read(context);
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            // Array elements that are not JSON objects are skipped.
            if (entry == null) continue;
            NotificationItem item = item(entry);
            // The filter drops only "message" and "social"; any other type, unknown ones included,
            // counts as an alert.
            if (alertsOnly && ("message".equals(item.type) || "social".equals(item.type))) continue;
            items.add(item);
        }
        return items;
    }

    public static ArrayList<NotificationItem> loadRecent(Context context, boolean alertsOnly) {
        return loadNews(context, alertsOnly);
    }

    /** Whether a push already brought this news into the inbox. */
    public static boolean isTrackedNews(Context context, int newsId) {
        // Ids of 0 or below never match, which also covers entries stored with news 0; each call
        // parses the whole inbox.
        if (newsId <= 0) return false;
        for (NotificationItem item : loadNews(context, false)) {
            if (item.newsId == newsId) return true;
        }
        return false;
    }

    /** Lower-case hex of the bytes. */
    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        // b & 0xff turns the signed byte into 0 to 255, so -1 prints "ff"; an empty array gives an
        // empty string.
        for (byte b : bytes) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }
}
