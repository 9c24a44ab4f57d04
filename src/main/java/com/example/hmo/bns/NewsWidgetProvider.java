/*
 * Drives a home-screen headline widget that shows one item at a time from the list returned by
 * WidgetFeed.loadItems. Each widget keeps its own position in default shared preferences. The prev
 * and next buttons send broadcasts back to this provider, which moves that position with
 * wraparound and redraws. Redraws happen in two passes: createRemoteViews without the image right
 * away on the calling thread, then refreshInBackground starts a separate thread with the widget
 * ids. HeadlinesWorker fetches the headlines; onUpdate queues it both periodically and at once,
 * and onDisabled asks it to cancel when the last widget is removed.
 */
package com.example.hmo.bns;

import com.bumptech.glide.RequestBuilder;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.example.hmo.bns.widget.HeadlinesWidgetService;
import com.example.hmo.bns.widget.HeadlinesWorker;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.DispatchRunnable3;
import unnamed.LocaleUtils2;
import unnamed.TextUtil;
import unnamed.WidgetFeed;

public class NewsWidgetProvider extends AppWidgetProvider {
    /**
     * Position used for a widget with no stored index yet, so a new widget starts on the first
     * headline.
     */
    public static final int INITIAL_INDEX = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base class sends the standard widget broadcasts on to onUpdate, onDisabled and the
        // other callbacks, so the custom actions below are handled on top of those.
        super.onReceive(context, intent);
        String action = intent.getAction();
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // A refresh tap only queues an immediate HeadlinesWorker run and returns without redrawing
        // the widget here.
        if ("bn.topstory_widget.refresh".equals(action)) {
            HeadlinesWorker.enqueueNow(context);
            return;
        }
        // Navigation needs a real widget id because both the index and the redraw are per widget;
        // an intent without the extra does nothing.
        if (("bn.topstory_widget.next".equals(action) || "bn.topstory_widget.prev".equals(action)) && widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            JSONArray arr = WidgetFeed.loadItems(context);
            int size = arr.length();
            // With an empty feed the stored index is left alone, but the widget is still redrawn
            // below.
            if (size > 0) {
                int idx = getWidgetIndex(context, widgetId);
                int next = idx + ("bn.topstory_widget.next".equals(action) ? 1 : -1);
                // Adding size before the second modulo keeps the result in 0..size-1 when stepping
                // back from 0. With size 5, prev from 0 gives -1, then ((-1 % 5) + 5) % 5 = 4, the
                // last item; next from 4 gives 5 % 5 = 0.
                next = ((next % size) + size) % size;
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putInt(TextUtil.join(widgetId, "bn_ts_widget_index_"), next).apply();
            }
            // Re-render right away without the image, then refresh in the background
            AppWidgetManager.getInstance(context)
                    .updateAppWidget(widgetId, createRemoteViews(context, widgetId, false));
            refreshInBackground(context, new int[] { widgetId });
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each widget first gets a text-only view, so it shows content without waiting on an image
        // download.
        for (int id : appWidgetIds) {
            appWidgetManager.updateAppWidget(id, createRemoteViews(context, id, false));
        }
        // Both the periodic and a one-off worker run are queued on every update, then the
        // background pass handles the same ids.
        HeadlinesWorker.enqueuePeriodic(context);
        HeadlinesWorker.enqueueNow(context);
        refreshInBackground(context, appWidgetIds);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        // A resize changes which views createRemoteViews hides and how many title lines it allows,
        // so the widget is refreshed.
        refreshInBackground(context, new int[] { appWidgetId });
    }

    @Override
    public final void onDisabled(Context context) {
        HeadlinesWorker.cancelWorkIfNoWidgets(context);
    }

    /** Builds the RemoteViews for the current index, with or without a fresh image. */
    public static RemoteViews createRemoteViews(Context context, int widgetId, boolean includeImage) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_headlines);

        // Adapt to the widget's size: hide secondary views and clamp the title on small sizes
        try {
            // The whole size block is inside a try, so a failure here only skips the size
            // adjustments and the full layout stays.
            Bundle opts = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId);
            boolean landscape = context.getResources().getConfiguration().orientation
                    == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
            // In landscape the width check reads the maximum width and the height check reads the
            // minimum height; in portrait it is the other way round. A missing value reads as 0.
            int minW = opts.getInt(landscape
                    ? AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH
                    : AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0);
            int minH = opts.getInt(landscape
                    ? AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT
                    : AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0);
            // Zero means the size is unknown, and the views stay as laid out. A known width under
            // 200 hides the thumbnail and the counter: 180 hides both, 250 keeps them.
            if (minW > 0 && minW < 200) {
                views.setViewVisibility(R.id.widget_thumb, android.view.View.GONE);
                views.setViewVisibility(R.id.widget_counter, android.view.View.GONE);
            }
            // A known height under 150 caps the title at two lines.
            if (minH > 0 && minH < 150) {
                views.setInt(R.id.widget_title, "setMaxLines", 2);
            }
        } catch (Exception ignored) {}

        JSONArray arr = WidgetFeed.loadItems(context);
        int size = arr.length();
        JSONObject item = null;
        if (size > 0) {
            // The stored index can point past the end after the feed shrinks, so it is clamped for
            // display only. Index 7 with 3 items shows item 2, and the preference is not
            // rewritten.
            int idx = Math.min(getWidgetIndex(context, widgetId), size - 1);
            item = arr.optJSONObject(idx);
        }

        Intent openApp = new Intent(context, DashboardActivity.class);
        openApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int openFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Request code 73002 is fixed, so every widget shares this same open-app PendingIntent.
        PendingIntent openPi = PendingIntent.getActivity(context, 73002, openApp, openFlags);
        views.setOnClickPendingIntent(R.id.widget_root, openPi);
        // Each button broadcast carries this widget's id, so onReceive knows which widget to move.
        views.setOnClickPendingIntent(R.id.widget_refresh, broadcast(widgetId, 73003, context, "bn.topstory_widget.refresh"));
        views.setOnClickPendingIntent(R.id.widget_prev, broadcast(widgetId, 73004, context, "bn.topstory_widget.prev"));
        views.setOnClickPendingIntent(R.id.widget_next, broadcast(widgetId, 73005, context, "bn.topstory_widget.next"));

        // Empty feed or a non-object entry: the placeholder title shows, navigation is hidden, and
        // the content area opens the app like the root does.
        if (item == null) {
            views.setTextViewText(R.id.widget_title, context.getString(R.string.label_headline));
            views.setTextViewText(R.id.widget_category, "");
            views.setViewVisibility(R.id.widget_nav, android.view.View.GONE);
            views.setOnClickPendingIntent(R.id.widget_content, openPi);
            return views;
        }

        views.setTextViewText(R.id.widget_title, item.optString("title", ""));
        views.setTextViewText(R.id.widget_category,
                HeadlinesWidgetService.formatSubtitle(context, item, false));
        // Same clamp as above, and the counter is 1-based: index 2 of 3 items reads 3/3.
        int shownIdx = Math.min(getWidgetIndex(context, widgetId), size - 1);
        views.setTextViewText(R.id.widget_counter, (shownIdx + 1) + "/" + size);
        // Prev and next are hidden when there is only one headline.
        views.setViewVisibility(R.id.widget_nav, size > 1 ? android.view.View.VISIBLE : android.view.View.GONE);

        // Tapping the content opens that article's reader
        Intent readIntent = new Intent(context, ReadNewsActivity.class);
        // The action carries the article id because PendingIntent matching ignores extras. Without
        // it, two articles on the same widget would share one PendingIntent, and
        // FLAG_UPDATE_CURRENT would overwrite the older extras.
        readIntent.setAction("bn.topstory_widget.read." + item.optInt("id", 0));
        readIntent.putExtra("lp_news_id", item.optInt("id", 0));
        readIntent.putExtra("widget", "ok");
        readIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int readFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Adding the widget id to the request code keeps each widget's read intent separate.
        PendingIntent readPi = PendingIntent.getActivity(context, 73100 + widgetId, readIntent, readFlags);
        views.setOnClickPendingIntent(R.id.widget_content, readPi);

        if (includeImage) {
            String image = item.optString("image", "");
            // The literal string "null" is skipped along with an empty value, and nothing is
            // fetched when image loading is turned off.
            if (!image.isEmpty() && !image.equals("null") && !LocaleUtils2.isImageLoadingDisabled(context)) {
                try {
                    // This call blocks the calling thread for up to eight seconds while a 720x480
                    // center-cropped bitmap loads, so includeImage=true belongs on a background
                    // thread. Any failure or timeout leaves the image view as it was.
                    Bitmap bmp = (Bitmap) ((RequestBuilder) com.bumptech.glide.Glide.with(context)
                            .asBitmap().load(image)
                            .transform(new CenterCrop()))
                            .submit(720, 480)
                            .get(8, TimeUnit.SECONDS);
                    views.setImageViewBitmap(R.id.widget_image, bmp);
                    views.setViewVisibility(R.id.widget_image, android.view.View.VISIBLE);
                } catch (Exception ignored) {}
            }
        }
        return views;
    }

    /** Refreshes the given widgets on a background thread. */
    public static void refreshInBackground(final Context context, final int[] widgetIds) {
        // Passing the application context means the thread holds no reference to the short-lived
        // receiver context.
        final Context appContext = context.getApplicationContext();
        new Thread(new DispatchRunnable3(19, appContext, widgetIds)).start();
    }

    public static int getWidgetIndex(Context context, int widgetId) {
        // A widget that was never navigated gets INITIAL_INDEX.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("bn_ts_widget_index_" + widgetId, INITIAL_INDEX);
    }

    public static PendingIntent broadcast(int widgetId, int req, Context context, String action) {
        // The intent targets this provider explicitly, so the tap comes back to onReceive.
        Intent i = new Intent(context, NewsWidgetProvider.class).setAction(action);
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The data URI carries the widget id, so each widget's intent stays distinct even when
        // request codes coincide.
        i.setData(Uri.parse(i.toUri(Intent.URI_INTENT_SCHEME)));
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // The request code combines action and widget. Action 73004 with widget 42
        // gives 73004 * 100 + 42 = 7300442.
        return PendingIntent.getBroadcast(context, req * 100 + (widgetId % 100), i, flags);
    }
}
