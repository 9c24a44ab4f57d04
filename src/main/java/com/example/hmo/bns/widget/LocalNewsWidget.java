/*
 * buildRemoteViews titles the widget with the selected city and shows the age of that city's
 * cached news. It binds the list to LocalNewsWidgetService and sets the tap actions. saveRowCount
 * stores a per-widget row budget in shared preferences and is refreshed on every update and resize
 * before the views are rebuilt. A tap on the logo sends the "bn.local_widget.refresh" broadcast
 * back to this provider, whose onReceive enqueues LocalNewsWorker. The lifecycle callbacks
 * schedule the periodic work and cancel it.
 */
package com.example.hmo.bns.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.models.City;

import org.json.JSONObject;

import unnamed.Preconditions;
import unnamed.InterstitialAdManager;
import androidx.work.WorkManager;

/**
 * Home-screen widget listing local news for the selected city. The list is filled by
 * LocalNewsWidgetService; LocalNewsWorker refreshes the data.
 */
public class LocalNewsWidget extends AppWidgetProvider {
    /** Flags of the widget's PendingIntents that the host never fills in. */
    public static final int DEFAULT_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    /** Repaints all placed widgets and reloads their lists. */
    public static void refreshWidgets(Context ctx) {
        try {
            AppWidgetManager mgr = AppWidgetManager.getInstance(ctx);
            int[] ids = mgr.getAppWidgetIds(new ComponentName(ctx, LocalNewsWidget.class));
            // Returning early skips the data-changed call when no widgets are placed.
            if (ids == null || ids.length == 0) return;
            for (int id : ids) {
                mgr.updateAppWidget(id, buildRemoteViews(ctx, id));
            }
            mgr.notifyAppWidgetViewDataChanged(ids, R.id.localList);
        } catch (Exception ignored) {}
    }

    public static RemoteViews buildRemoteViews(Context ctx, int widgetId) {
        RemoteViews v = new RemoteViews(ctx.getPackageName(), R.layout.widget_local);

        City c = Preconditions.getSelectedCity(ctx);
        String cName = Preconditions.getCityName(c);
        v.setTextViewText(R.id.localTitle,
                cName.isEmpty() ? ctx.getString(R.string.local_widget_title) : cName);
        JSONObject onj = (c == null) ? null : Preconditions.getCityNews(ctx, c.getId());
        // "latest" is in seconds and is scaled to milliseconds. With no city or no cached news the
        // time line is left blank.
        String updated = onj == null ? "" : InterstitialAdManager.formatTimeAgo(onj.optLong("latest", 0) * 1000L, ctx, Boolean.TRUE);
        v.setTextViewText(R.id.localTime, updated);

        Intent svc = new Intent(ctx, LocalNewsWidgetService.class);
        svc.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The widget's own URI as data keeps each widget's adapter intent distinct, since extras
        // are ignored when intents are compared.
        svc.setData(Uri.parse(svc.toUri(Intent.URI_INTENT_SCHEME)));
        v.setRemoteAdapter(R.id.localList, svc);
        v.setEmptyView(R.id.localList, R.id.localEmpty);

        Intent tmpl = new Intent(ctx, ReadNewsActivity.class);
        tmpl.setAction("bn.local_widget.read");
        tmpl.putExtra("widget", "ok");
        tmpl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // On API 31+ the template stays mutable so that row fill-in intents can add their extras.
        // The distinct request codes 71001–71003 keep this widget's three PendingIntents apart.
        PendingIntent tmplPi = PendingIntent.getActivity(ctx, 71001, tmpl,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
        v.setPendingIntentTemplate(R.id.localList, tmplPi);

        // Header logo refreshes; header and empty view open the dashboard.
        Intent home = new Intent(ctx, DashboardActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent homePi = PendingIntent.getActivity(ctx, 71002, home,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // An explicit broadcast to this provider, so onReceive below sees the refresh action.
        v.setOnClickPendingIntent(R.id.localLogo,
                PendingIntent.getBroadcast(ctx, 71003,
                        new Intent(ctx, LocalNewsWidget.class).setAction("bn.local_widget.refresh"),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        v.setOnClickPendingIntent(R.id.localHeader, homePi);

        v.setOnClickPendingIntent(R.id.localEmpty, homePi);
        return v;
    }

    /** Stores how many list rows fit into the widget's current height. */
    public static void saveRowCount(Context ctx, int widgetId, Bundle opts) {
        try {
            // onUpdate passes null, so the current options are read from the manager.
            if (opts == null) opts = AppWidgetManager.getInstance(ctx).getAppWidgetOptions(widgetId);
            boolean land = ctx.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
            // In portrait the widget is as tall as its max height and in landscape as its min
            // height, so this picks the height actually shown.
            int px = opts.getInt(land ? AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT
                    : AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0);
            if (px > 0) {
                // Pixels divided by density give dp, the unit of the option height.
                float row = ctx.getResources().getDimension(R.dimen.text_news_item_meta_size)
                        / ctx.getResources().getDisplayMetrics().density;
                // For example 300 dp with a 12 dp row gives (300 − 60) / 13 = 18.46, or 18 rows;
                // the minimum is 1 even when the height is 60 dp or less.
                int n = Math.max(1, (int) ((px - 60) / (row + 1f)));
                // The key includes the widget id so that each instance keeps its own count; a zero
                // height leaves the previous value in place.
                PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                        .putInt("bn_lp_widget_rows_" + widgetId, n)
                        .apply();
            }
        } catch (Exception ignored) {}
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context ctx, AppWidgetManager mgr, int widgetId, Bundle opts) {
        // The count is stored before the list is invalidated so that the reload sees the new size.
        saveRowCount(ctx, widgetId, opts);
        mgr.updateAppWidget(widgetId, buildRemoteViews(ctx, widgetId));
        mgr.notifyAppWidgetViewDataChanged(new int[]{widgetId}, R.id.localList);
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        // super still dispatches the standard widget broadcasts to onUpdate and the other
        // callbacks.
        super.onReceive(ctx, intent);
        if ("bn.local_widget.refresh".equals(intent.getAction())) {
            LocalNewsWorker.enqueueNow(ctx);
        }
    }

    @Override
    public final void onUpdate(Context ctx, AppWidgetManager m, int[] ids) {
        // Each widget recomputes its rows from its current options before its views are rebuilt.
        for (int id : ids) { saveRowCount(ctx, id, null); m.updateAppWidget(id, buildRemoteViews(ctx, id)); }
        LocalNewsWorker.schedulePeriodic(ctx);
        // Besides ensuring the schedule, every update also requests an immediate fetch.
        LocalNewsWorker.enqueueNow(ctx);
    }

    @Override
    public final void onEnabled(Context ctx) {
        LocalNewsWorker.schedulePeriodic(ctx);
    }

    @Override
    public final void onDisabled(Context ctx) {
        // Only the periodic unique work "bn_local_widget" is cancelled here.
        try { WorkManager.getInstance(ctx).cancelUniqueWork("bn_local_widget"); } catch (Exception ignored) {}
    }
}
