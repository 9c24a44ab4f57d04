/*
 * Refreshes the data behind the headlines widgets in the background. doWork fetches news through
 * NewsApi and keeps up to ten items that have an id and a title, storing them as a JSON array. It
 * blanks images that repeat, then caches the array in default shared preferences under
 * "bn_widget_headlines" with a millisecond timestamp. Afterwards it rebuilds every
 * CollectionWidget and NewsWidgetProvider instance so they show the fresh or cached data. The
 * static helpers enqueue a one-off unique run or a 30-minute periodic unique run, and cancel the
 * periodic run when neither provider has placed widgets; every step swallows exceptions.
 */
package com.example.hmo.bns.widget;

import androidx.work.impl.model.WorkSpec;
import kotlin.collections.CollectionsKt;
import androidx.work.WorkManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.example.hmo.bns.CollectionWidget;
import com.example.hmo.bns.NewsWidgetProvider;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.work.ExistingWorkPolicy;
import unnamed.AnalyticsHelper;
import androidx.work.Constraints;
import androidx.work.impl.utils.NetworkRequestCompat;
import androidx.work.NetworkType;
import unnamed.NewsApi;
import androidx.work.OneTimeWorkRequest;
import androidx.work.ExistingPeriodicWorkPolicy;
import java.util.concurrent.TimeUnit;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;

public class HeadlinesWorker extends Worker {

    public HeadlinesWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Constraints for every headlines request: a connected network. */
    public static Constraints createConstraints() {
        // The empty set means no content-URI triggers and the null request adds no extra network
        // requirement. All boolean flags are false, so a connected network is the only
        // requirement.
        LinkedHashSet set = new LinkedHashSet<>();
        NetworkRequestCompat request = new NetworkRequestCompat(null);
        Set triggers = CollectionsKt.toSet(set);
        return new Constraints(request, NetworkType.CONNECTED, false, false, false, false, -1L, -1L, triggers);
    }

    /** Enqueues a one-off refresh, replacing one that is still pending. */
    public static void enqueueNow(Context context) {
        try {
            WorkManager workManager = WorkManager.getInstance(context);
            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(HeadlinesWorker.class);
            builder.setConstraints(createConstraints());
            // REPLACE drops a pending run of the same name in favour of this one, so repeated
            // requests collapse into a single fetch.
            workManager.enqueueUniqueWork("bn_headlines_widget_now", ExistingWorkPolicy.REPLACE,
                    (OneTimeWorkRequest) builder.build());
        } catch (Exception ignored) {}
    }

    /** Schedules the periodic headlines refresh. */
    public static void enqueuePeriodic(Context context) {
        try {
            WorkManager workManager = WorkManager.getInstance(context);
            // Thirty minutes is above WorkManager's 15-minute minimum for periodic work.
            WorkRequest.Builder builder = new PeriodicWorkRequest.Builder(HeadlinesWorker.class, 30L, TimeUnit.MINUTES);
            builder.setConstraints(createConstraints());
            // KEEP leaves an existing schedule untouched, so calling this on every widget update
            // does not restart the 30-minute timer.
            workManager.enqueueUniquePeriodicWork("bn_headlines_widget", ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest) builder.build());
        } catch (Exception ignored) {}
    }

    /** Stops the periodic refresh once neither headlines widget is placed. */
    public static void cancelWorkIfNoWidgets(Context context) {
        try {
            int collectionCount;
            try {
                int[] ids = AppWidgetManager.getInstance(context)
                        .getAppWidgetIds(new ComponentName(context, CollectionWidget.class));
                // A failed lookup counts as zero widgets, which lets the cancellation go ahead.
                collectionCount = ids == null ? 0 : ids.length;
            } catch (Exception e) {
                collectionCount = 0;
            }
            // A single placed CollectionWidget is enough to keep the schedule.
            if (collectionCount > 0) return;
            int newsCount = 0;
            try {
                int[] ids = AppWidgetManager.getInstance(context)
                        .getAppWidgetIds(new ComponentName(context, NewsWidgetProvider.class));
                if (ids != null) newsCount = ids.length;
            } catch (Exception ignored) {}
            if (newsCount > 0) return;
            // Reached only when both providers report zero widgets.
            WorkManager.getInstance(context).cancelUniqueWork("bn_headlines_widget");
        } catch (Exception ignored) {}
    }

    @Override
    public final Result doWork() {
        Context ctx = getApplicationContext();

        // Fetch top headlines into the shared "bn_widget_headlines" pref. It is never cleared on
        // failure, so a transient error keeps showing the last good headlines.
        try {
            ArrayList<News> list = NewsApi.fetchNews(ctx, 4, new ArrayList<News>(), false, null);
            JSONArray arr = new JSONArray();
            // Items with a missing or non-positive id, or with a blank title, are skipped; the cap
            // of ten counts only kept items.
            for (News n : list) {
                if (n == null || n.getId() <= 0) continue;
                if (n.getTitle() == null || n.getTitle().trim().isEmpty()) continue;
                JSONObject o = new JSONObject();
                o.put("id", n.getId());
                o.put("title", n.getTitle().trim());
                o.put("image", n.getImage() == null ? "" : n.getImage());
                String src;
                // A null source, a null name or an exception from either getter all store an empty
                // source, which formatSubtitle omits.
                try { src = (n.getSource() != null && n.getSource().getName() != null) ? n.getSource().getName() : ""; }
                catch (Exception e) { src = ""; }
                o.put("source", src);
                long t = 0;
                // A null or non-numeric value leaves 0, which formatSubtitle treats as having no
                // time.
                try { t = Long.parseLong(n.getTemps()); } catch (Exception ignored) {}
                // Second values stay far below 1e11, while millisecond timestamps are far above
                // it; for example 1,700,000,000,000 becomes 1,700,000,000.
                if (t > 100_000_000_000L) t = t / 1000L; // normalize ms → seconds
                o.put("time", t);
                o.put("breaking", n.isBreaking() ? 1 : 0);
                arr.put(o);
                if (arr.length() >= 10) break;
            }
            if (arr.length() != 0) {
                // Blank out images shared by two or more items so the widget doesn't show
                // duplicate photos. The row (text) stays.
                HashMap<String, Integer> seen = new HashMap<>();
                for (int i = 0; i < arr.length(); i++) {
                    String img = arr.getJSONObject(i).optString("image", "");
                    // Counts occurrences per SHA-1 hex of the URL; three items with the same URL
                    // give that key a count of 3.
                    if (!img.isEmpty()) seen.put(AnalyticsHelper.sha1Hex(img), seen.containsKey(AnalyticsHelper.sha1Hex(img)) ? seen.get(AnalyticsHelper.sha1Hex(img)) + 1 : 1);
                }
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject o = arr.getJSONObject(i);
                    String img = o.optString("image", "");
                    // Every copy is blanked, including the first; if items A and B share a URL,
                    // both lose their image.
                    if (!img.isEmpty() && seen.get(AnalyticsHelper.sha1Hex(img)) >= 2) o.put("image", "");
                }
                // Runs only when at least one item survived, so an empty fetch cannot overwrite
                // the cache. apply() writes asynchronously, and the timestamp is in milliseconds
                // while item times are in seconds.
                PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                        .putString("bn_widget_headlines", arr.toString())
                        .putLong("bn_widget_headlines_at", System.currentTimeMillis())
                        .apply();
            }
            // arr empty = keep the previously cached headlines.
        } catch (Exception ignored) {
            // fetch failed — keep showing the last good cache.
        }

        // Tell both widgets to rebind to the (fresh or cached) data.
        try {
            AppWidgetManager mgr = AppWidgetManager.getInstance(ctx);
            // Each CollectionWidget gets new RemoteViews, then its list data is invalidated so the
            // adapter reloads from the cached array.
            int[] ids = mgr.getAppWidgetIds(new ComponentName(ctx, CollectionWidget.class));
            if (ids != null && ids.length != 0) {
                for (int id : ids) {
                    mgr.updateAppWidget(id, CollectionWidget.buildRemoteViews(ctx, id));
                }
                mgr.notifyAppWidgetViewDataChanged(ids, R.id.localList);
            }
        } catch (Exception ignored) {}
        try {
            AppWidgetManager mgr = AppWidgetManager.getInstance(ctx);
            // NewsWidgetProvider instances are rebuilt with updateAppWidget only; an empty id
            // array simply loops zero times.
            int[] ids = mgr.getAppWidgetIds(new ComponentName(ctx, NewsWidgetProvider.class));
            if (ids != null) {
                for (int id : ids) {
                    mgr.updateAppWidget(id, NewsWidgetProvider.createRemoteViews(ctx, id, true));
                }
            }
        } catch (Exception ignored) {}

        return Result.success();
    }
}
