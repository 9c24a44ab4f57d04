package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import org.json.JSONArray;

/**
 * The headlines cached for the home-screen widgets under "bn_widget_headlines" (written by
 * HeadlinesWorker: id, title, image, source, time in seconds, breaking).
 */
public abstract class WidgetFeed {

    /** The cached headlines, empty when none are stored or the stored text does not parse. */
    public static JSONArray loadItems(Context context) {
        try {
            String json = PreferenceManager.getDefaultSharedPreferences(context).getString("bn_widget_headlines", "");
            if (json == null || json.isEmpty()) return new JSONArray();
            return new JSONArray(json);
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
