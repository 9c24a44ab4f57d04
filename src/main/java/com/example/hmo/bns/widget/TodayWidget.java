/*
 * Drives a home-screen widget that shows the saved city's weather and up to three news stories,
 * all drawn from a JSON snapshot kept in default SharedPreferences. Lifecycle callbacks record
 * which widget ids have been placed, derive a size tier and a row count for each widget from the
 * OS size options, and ask TodayWorker to fetch fresh data. buildViews renders one widget from the
 * snapshot, its tier and its row count; refreshAll repeats that for every placed widget. The
 * snapshot is used only while its city id matches the saved city, and staleness combines two
 * stored timestamps with that same city check.
 */
package com.example.hmo.bns.widget;

import androidx.work.WorkManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.WeatherActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.util.SuperFeedUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FlexAlgorithm;
import unnamed.FeedRowBinders;
import unnamed.Preconditions;
import unnamed.UrlBuilder;

public class TodayWidget extends AppWidgetProvider {

    /**
     * Key of the cached JSON snapshot; buildViews reads its "city", "w" and "items" fields.
     */
    private static final String PREF_JSON   = "bn_wtd_json";
    /**
     * Key of the string set of widget ids already seen, used to tell a newly placed widget from a
     * plain redraw.
     */
    private static final String PREF_IDS    = "bn_wtd_ids";
    /**
     * Millisecond timestamp read to allow at most one tap-triggered fetch a minute and, together
     * with PREF_AT, to judge staleness.
     */
    private static final String PREF_TRIED  = "bn_wtd_tried";
    /**
     * Per-widget key prefixes; the widget id is appended, so widget 17 stores its tier under
     * "bn_wtd_size_17".
     */
    private static final String PREF_SIZE   = "bn_wtd_size_";
    private static final String PREF_ROWS   = "bn_wtd_rows_";
    // Age after which a widget update asks the worker for fresh data.
    private static final long TTL_STALE    = 30 * 60 * 1000L;

    /**
     * Second millisecond timestamp; isStale measures age from the later of this and PREF_TRIED.
     */
    private static final String PREF_AT    = "bn_wtd_at";

    /**
     * Action put on the refresh button's broadcast intent and matched in onReceive.
     */
    private static final String ACTION_REFRESH = "bn.today_widget.refresh";

    public static long timestamp;

    /**
     * Parallel arrays: list slot i uses container i, image i and title i, and their length of
     * three caps the list.
     */
    public static final int[] itemContainerIds = {
            R.id.wtd_item0, R.id.wtd_item1, R.id.wtd_item2};
    public static final int[] itemImageIds = {
            R.id.wtd_img0, R.id.wtd_img1, R.id.wtd_img2};
    public static final int[] itemTitleIds = {
            R.id.wtd_title0, R.id.wtd_title1, R.id.wtd_title2};

    @Override
    public void onEnabled(Context context) {
        // Runs when the first instance of this widget is placed.
        TodayWorker.schedulePeriodic(context);
    }

    @Override
    public void onDisabled(Context context) {
        try {
            // Cancels both unique jobs TodayWorker enqueues once the last instance is removed;
            // failures are ignored.
            WorkManager.getInstance(context).cancelUniqueWork("bn_today_widget");
            WorkManager.getInstance(context).cancelUniqueWork("bn_today_widget_now");
        } catch (Exception ignore) {}
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager mgr, int[] ids) {
        // Copied into a new HashSet because the set returned by getStringSet must not be modified
        // in place.
        Set<String> placed = new HashSet<>(PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet(PREF_IDS, new HashSet<String>()));
        boolean dirty = false;
        for (int id : ids) {
            // The size is recomputed before buildViews so the chosen layout matches the widget's
            // current size.
            updateWidgetSize(context, mgr, id, null);
            // add returns true only for an id not yet recorded; such an id sends a placement
            // signal with its tier and marks the set for saving.
            if (placed.add(String.valueOf(id))) {
                SuperFeedUtils.trackSignal(1, context, getWidgetSize(context, id));
                dirty = true;
            }
            mgr.updateAppWidget(id, buildViews(context, id));
        }
        // The set is written back only when a new id was added.
        if (dirty) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet(PREF_IDS, placed).apply();
        }
        // Safe to call on every update because the periodic job is enqueued with KEEP and its
        // period is not restarted.
        TodayWorker.schedulePeriodic(context);
        // A newly placed widget always fetches; otherwise only when stale.
        if (dirty) TodayWorker.enqueueNow(context, "placed");
        else if (isStale(context, TTL_STALE)) TodayWorker.enqueueNow(context, "update");
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager mgr, int appWidgetId, Bundle newOptions) {
        updateWidgetSize(context, mgr, appWidgetId, newOptions);
        mgr.updateAppWidget(appWidgetId, buildViews(context, appWidgetId));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches the standard widget broadcasts to onUpdate, onDeleted and the other
        // callbacks, so only the custom action is handled here.
        super.onReceive(context, intent);
        if (ACTION_REFRESH.equals(intent.getAction())) {
            // The tier comes from the tap intent's extra, or 0 when it is absent.
            SuperFeedUtils.trackSignal(5, context, intent.getIntExtra("wtd_size", 0));
            // Manual refresh: at most one fetch a minute, unless the city changed; views are always rebuilt.
            if (System.currentTimeMillis()
                    - PreferenceManager.getDefaultSharedPreferences(context).getLong(PREF_TRIED, 0L) >= 60000L
                    || hasCityChanged(context)) {
                TodayWorker.enqueueNow(context, "tap");
            }
            // Redraws at once from the current snapshot; after a fetch TodayWorker redraws again
            // through refreshAll.
            refreshAll(context);
        }
    }

    /** Re-read prefs and rebuild every placed widget's views. */
    public static void refreshAll(Context context) {
        try {
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            int[] ids = mgr.getAppWidgetIds(new ComponentName(context, TodayWidget.class));
            if (ids == null) return;
            for (int id : ids) {
                updateWidgetSize(context, mgr, id, null);
                mgr.updateAppWidget(id, buildViews(context, id));
            }
        } catch (Exception ignore) {}
    }

    // Size tier from the OS size options: width >= 230 dp gives 2 (3 if also height >= 270 dp), else 1.
    // Landscape reads max width / min height, portrait min width / max height.
    public static void updateWidgetSize(Context context, AppWidgetManager mgr, int appWidgetId, Bundle opts) {
        try {
            // Without options passed in, the options the OS last reported for this widget are
            // used.
            if (opts == null) opts = mgr.getAppWidgetOptions(appWidgetId);
            boolean land = context.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE;
            int wDp = opts.getInt(land ? AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH
                    : AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0);
            int hDp = opts.getInt(land ? AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT
                    : AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0);
            if (wDp <= 0 || hDp <= 0) return;   // no OS size -> keep the stored size
            // Example: portrait, min width 250 dp and max height 300 dp give size 3; min width 200
            // dp gives 1 whatever the height.
            int size = wDp < 230 ? 1 : hDp >= 270 ? 3 : 2;

            // Row height and the space kept for header and footer, in dp; both are larger for the
            // tier-3 layout.
            int rowH   = size == 3 ? 68 : 46;
            int footer = size == 3 ? 96 : 72;

            Locale locale;
            try {
                // A null, empty or failing language tag falls back to the device locale.
                String langTag = FlexAlgorithm.getLanguage(context);
                locale = (langTag != null && !langTag.isEmpty())
                        ? new Locale(langTag)
                        : Locale.getDefault();
            } catch (Exception e) {
                locale = Locale.getDefault();
            }

            String lang = locale.getLanguage();
            // Compared against the locale's language code, so only a tag that maps to one of these
            // exact codes adds the extra height.
            boolean isVertical = "ar".equals(lang) || "ur".equals(lang)
                    || "th".equals(lang) || "ne".equals(lang) || "hi".equals(lang) || "bd".equals(lang) || "bn".equals(lang);
            // These scripts get taller rows
            if (isVertical) {
                rowH += (size == 3 ? 10 : 12);
            }
            // Rows that fit below the header, at most 3
            int rows = Math.max(0, Math.min(3, (hDp - footer) / rowH));

            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
            // Example: size 3 at 300 dp gives rowH 68 and (300 - 96) / 68 = 3 rows; size 2 at 100
            // dp gives (100 - 72) / 46 = 0, and buildViews then hides the list.
            p.edit().putInt(PREF_SIZE + appWidgetId, size).putInt(PREF_ROWS + appWidgetId, rows).apply();
        } catch (Exception ignore) {}   // never break a widget over a size read
    }

    @Override
    public void onDeleted(Context context, int[] ids) {
        // Copied because the set returned by getStringSet must not be modified in place.
        Set<String> placed = new HashSet<>(PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet(PREF_IDS, new HashSet<String>()));
        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(context).edit();
        for (int id : ids) {
            // The tier is read before its key is removed below, so the removal signal carries the
            // widget's real size.
            SuperFeedUtils.trackSignal(2, context, getWidgetSize(context, id));
            placed.remove(String.valueOf(id));
            ed.remove(PREF_SIZE + id).remove(PREF_ROWS + id);
        }
        // The set is written back even when none of the deleted ids was in it.
        ed.putStringSet(PREF_IDS, placed).apply();
    }

    public static int getWidgetSize(Context context, int appWidgetId) {
        // Tier 2 is the default for an id whose size was never stored.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(PREF_SIZE + appWidgetId, 2);
    }

    /** Activity PendingIntent; the data uri keeps each tap target's PendingIntent distinct. */
    public static PendingIntent activityIntent(Context context, Intent intent, String path) {
        // PendingIntent matching compares data but not extras, so with request code 0 and
        // FLAG_UPDATE_CURRENT two targets without distinct paths would share one PendingIntent and
        // overwrite each other's extras.
        intent.setData(Uri.parse("bnwtd://".concat(path)));
        // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TOP
        // finishes activities above an existing instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Builds the RemoteViews of one widget from the cached snapshot. */
    public static RemoteViews buildViews(Context context, int appWidgetId) {
        int size = getWidgetSize(context, appWidgetId);
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        // Three rows is the default when no size has been computed for this id.
        int rows = p.getInt(PREF_ROWS + appWidgetId, 3);
        String pkg = context.getPackageName();
        // Tier 1 picks the 1x1 layout, tier 3 the full layout, and any other value the 2x2 layout.
        int layoutId = size == 1 ? R.layout.widget_today_1x1
                : size == 3 ? R.layout.widget_today : R.layout.widget_today_2x2;
        RemoteViews v = new RemoteViews(pkg, layoutId);

        Locale currentLocale;
        try {
            String langTag = FlexAlgorithm.getLanguage(context);
            currentLocale = (langTag != null && !langTag.isEmpty())
                    ? new Locale(langTag)
                    : Locale.getDefault();
        } catch (Exception e) {
            currentLocale = Locale.getDefault();
        }
        // Strings are resolved through contextClone so they follow the chosen language; if the
        // configuration context cannot be built, the plain context is used.
        Context contextClone = context;
        try {
            Configuration config = context.getResources().getConfiguration();
            Configuration newConfig = new Configuration(config);
            newConfig.setLocale(currentLocale);
            contextClone = context.createConfigurationContext(newConfig);
        } catch (Exception ignore) {}

        int direction = TextUtils.getLayoutDirectionFromLocale(currentLocale);
        // 1 and 0 are the values of View.LAYOUT_DIRECTION_RTL and LAYOUT_DIRECTION_LTR, so RTL
        // languages mirror the root view.
        v.setInt(android.R.id.background, "setLayoutDirection", direction == View.LAYOUT_DIRECTION_RTL ? 1 : 0);

        // tap: refresh; wtd_size -> manual-tap event.
        Intent refresh = new Intent(context, TodayWidget.class)
                .setAction(ACTION_REFRESH).putExtra("wtd_size", size);
        // A per-widget data uri gives each widget its own refresh PendingIntent, so one widget's
        // size extra does not overwrite another's.
        refresh.setData(Uri.parse("bnwtd://refresh/" + appWidgetId));
        v.setOnClickPendingIntent(R.id.wtd_refresh, PendingIntent.getBroadcast(
                context, 0, refresh, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        City city = Preconditions.getSavedCity(context);
        // With no saved city or a non-positive id, the widget shows a set-city prompt and empty
        // weather fields, and taps open the dashboard.
        if (city == null || city.getId() <= 0) {
            v.setTextViewText(R.id.wtd_city_name, contextClone.getString(R.string.best_news_set_city));
            v.setTextViewText(R.id.wtd_temp, "");
            v.setTextViewText(R.id.wtd_condition, size == 1 ? contextClone.getString(R.string.tap_to_open_best_news) : "");
            v.setTextViewText(R.id.wtd_minmax, "");
            v.setImageViewResource(R.id.wtd_weather_icon, R.drawable.wtd_weather_none);
            v.setOnClickPendingIntent(R.id.wtd_suntime, activityIntent(context,
                    new Intent(context, DashboardActivity.class)
                            .putExtra("wtd_tap", 6)
                            .putExtra("wtd_size", size),
                    "app/" + appWidgetId));
            // Only the larger tiers touch the list views.
            if (size != 1) {
                for (int i = 0; i < 3; i++) v.setViewVisibility(itemContainerIds[i], View.GONE);
                v.setViewVisibility(R.id.wtd_empty, View.VISIBLE);
                v.setTextViewText(R.id.wtd_empty, contextClone.getString(R.string.tap_to_open_best_news));
                // The "app2/" path keeps this dashboard intent apart from the "app/" one above.
                v.setOnClickPendingIntent(R.id.wtd_list, activityIntent(context,
                        new Intent(context, DashboardActivity.class)
                                .putExtra("wtd_tap", 6)
                                .putExtra("wtd_size", size),
                        "app2/" + appWidgetId));
            }
            return v;
        }

        // The snapshot stays null unless its city id equals the saved city's id; empty or
        // unreadable text makes the constructor throw, which also leaves it null.
        JSONObject cache = null;
        try {
            String json = p.getString(PREF_JSON, "");
            // bail to null
            JSONObject cachedJson = new JSONObject(json);
            JSONObject cacheCity = cachedJson.optJSONObject("city");
            if (city.getId() > 0 && cacheCity != null && cacheCity.optInt("id") == city.getId()) {
                cache = cachedJson;
            }
        } catch (Exception e) {
            cache = null;
        }

        // City name from the cache; fall back to our stored name.
        String name = (cache != null && cache.optJSONObject("city") != null)
                ? cache.optJSONObject("city").optString("name", "") : "";
        v.setTextViewText(R.id.wtd_city_name, name.isEmpty() ? Preconditions.getCityName(city) : name);

        // Without a "w" object the weather fields are blanked, and the fetch prompt appears only
        // when there is no usable snapshot at all.
        JSONObject w = cache == null ? null : cache.optJSONObject("w");
        if (w != null) {
            v.setImageViewResource(R.id.wtd_weather_icon,
                    FeedRowBinders.weatherIconRes(w.optString("cond"), w.optInt("night") == 1));
            v.setTextViewText(R.id.wtd_temp, w.optInt("t") + "°");
            v.setTextViewText(R.id.wtd_condition, w.optString("text", ""));
            // Missing numbers show as 0; for example tmax 24 and tmin 15 give "↑24°  ↓15°".
            v.setTextViewText(R.id.wtd_minmax, "↑" + w.optInt("tmax") + "°  ↓" + w.optInt("tmin") + "°");
        } else {
            v.setImageViewResource(R.id.wtd_weather_icon, R.drawable.wtd_weather_none);
            v.setTextViewText(R.id.wtd_temp, "");
            v.setTextViewText(R.id.wtd_condition, cache == null ? contextClone.getString(R.string.tap_to_fetch_weather) : "");
            v.setTextViewText(R.id.wtd_minmax, "");
        }
        // One intent serves both the weather area and the alert; activityIntent sets a separate
        // data path for each.
        Intent sun = new Intent(context, WeatherActivity.class);
        sun.putExtra("city", city);
        sun.putExtra("from", "widget");
        sun.putExtra("widget", "ok");
        sun.putExtra("wtd_tap", 4).putExtra("wtd_size", size);
        v.setOnClickPendingIntent(R.id.wtd_suntime, activityIntent(context, sun, "weather/" + appWidgetId));
        if (size != 1) {
            // With no weather object the alert is empty and therefore hidden.
            String alert = w == null ? "" : w.optString("alert", "");
            if (size == 3) {
                // inline weather alert (3x3 only), tap -> weather
                v.setViewVisibility(R.id.wtd_alert, alert.isEmpty() ? View.GONE : View.VISIBLE);
                v.setTextViewText(R.id.wtd_alert, alert);
                if (!alert.isEmpty()) {
                    v.setOnClickPendingIntent(R.id.wtd_alert, activityIntent(context, sun, "alert/" + appWidgetId));
                }
            }
            JSONArray items = cache == null ? null : cache.optJSONArray("items");
            // Stories shown is the smaller of items and rows; for example 5 items with rows 2
            // shows two and hides slot 2 below.
            int shown = items == null ? 0 : Math.min(items.length(), rows);
            for (int i = 0; i < shown; i++) {
                JSONObject it = items.optJSONObject(i);
                // A non-object entry is skipped, and its slot is neither shown nor hidden here.
                if (it == null) continue;
                int id = it.optInt("id");
                v.setViewVisibility(itemContainerIds[i], View.VISIBLE);
                v.setTextViewText(itemTitleIds[i], it.optString("title", ""));
                // Set the local cached thumbnail if it exists, else hide image container
                Bitmap thumb = null;
                try {
                    // Thumbnails are only read here from files/wtd/t<id>.png; the folder is
                    // created if absent, and any failure, including an out-of-memory error while
                    // decoding, hides the image.
                    java.io.File wtdDir = new java.io.File(context.getFilesDir(), "wtd");
                    if (!wtdDir.exists()) wtdDir.mkdirs();
                    java.io.File localFile = new java.io.File(wtdDir, "t" + id + ".png");
                    if (localFile.exists()) {
                        thumb = android.graphics.BitmapFactory.decodeFile(localFile.getPath());
                    }
                } catch (Throwable ignore) {
                }
                if (thumb != null) {
                    v.setImageViewBitmap(itemImageIds[i], thumb);
                    v.setViewVisibility(itemImageIds[i], View.VISIBLE);
                } else {
                    v.setViewVisibility(itemImageIds[i], View.GONE);
                }
                // per-item tap -> story; the data uri keeps each slot's PendingIntent apart
                Intent news = new Intent(context, ReadNewsActivity.class);
                news.putExtra("lp_news_id", id);
                news.putExtra("widget", "ok");
                news.putExtra("wtd_tap", 3).putExtra("wtd_size", size);
                v.setOnClickPendingIntent(itemContainerIds[i], activityIntent(context, news,
                        UrlBuilder.concat(appWidgetId, i, "story/", "/", "/").append(id).toString()));
            }
            // Slots past shown are hidden, which hides all three when there is no snapshot.
            for (int i = shown; i < 3; i++) {
                v.setViewVisibility(itemContainerIds[i], View.GONE);
            }
            // The empty message needs a usable snapshot, room for rows and no stories; without a
            // snapshot the list is simply left blank.
            boolean empty = cache != null && shown == 0 && rows > 0;
            v.setViewVisibility(R.id.wtd_empty, empty ? View.VISIBLE : View.GONE);
            if (empty) {
                v.setTextViewText(R.id.wtd_empty, contextClone.getString(R.string.tap_to_fetch_best_news));
            }
            // With rows 0 the divider and list are hidden entirely.
            v.setViewVisibility(R.id.wtd_divider, rows > 0 ? View.VISIBLE : View.GONE);
            v.setViewVisibility(R.id.wtd_list, rows > 0 ? View.VISIBLE : View.GONE);
        }
        return v;
    }

    public static int countWidgets(Context context) {
        try {
            int[] ids = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, TodayWidget.class));
            // Failures count as zero placed widgets, and TodayWorker then skips fetching.
            return ids == null ? 0 : ids.length;
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isStale(Context context, long ttlMs) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing timestamp reads as 0, so with no stored times the data always counts as stale;
        // for example, a last time 40 minutes ago with a 30-minute ttl is stale.
        long last = Math.max(prefs.getLong(PREF_AT, 0), prefs.getLong(PREF_TRIED, 0));
        // A city change makes the data stale whatever its age.
        return System.currentTimeMillis() - last >= ttlMs || hasCityChanged(context);
    }

    public static boolean hasCityChanged(Context context) {
        City city = Preconditions.getSavedCity(context);
        int currentId = (city == null) ? 0 : city.getId();
        // With no saved city there is nothing to compare, so no change is reported.
        if (currentId <= 0) return false;
        // cachedId stays 0 when the snapshot is missing, unreadable or has no city, so any saved
        // positive id then counts as changed.
        int cachedId = 0;
        try {
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
            JSONObject cache = new JSONObject(p.getString(PREF_JSON, ""));
            JSONObject cacheCity = cache.optJSONObject("city");
            if (cacheCity != null) {
                cachedId = cacheCity.optInt("id");
            }
        } catch (Exception ignored) {}
        return currentId != cachedId;
    }
}
