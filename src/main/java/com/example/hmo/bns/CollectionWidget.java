package com.example.hmo.bns;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.example.hmo.bns.widget.HeadlinesWidgetService;
import com.example.hmo.bns.widget.HeadlinesWorker;

import unnamed.InterstitialAdManager;

/**
 * Home-screen widget listing the cached headlines. The list is filled by HeadlinesWidgetService;
 * HeadlinesWorker refreshes the cache and repaints the widget.
 */
public class CollectionWidget extends AppWidgetProvider {
    /** Flags of the widget's PendingIntents that the host never fills in. */
    public static final int DEFAULT_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    public static RemoteViews buildRemoteViews(Context ctx, int widgetId) {
        RemoteViews v = new RemoteViews(ctx.getPackageName(), R.layout.widget_local);
        v.setTextViewText(R.id.localTitle, ctx.getString(R.string.headlines_widget_title));
        // The time of the last good fetch, in ms; blank before the first one.
        long at = PreferenceManager.getDefaultSharedPreferences(ctx).getLong("bn_widget_headlines_at", 0L);
        v.setTextViewText(R.id.localTime, at > 0 ? InterstitialAdManager.formatTimeAgo(at, ctx, Boolean.TRUE) : "");

        Intent svc = new Intent(ctx, HeadlinesWidgetService.class);
        svc.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The widget id goes into the data URI because intent equality ignores extras.
        svc.setData(Uri.parse(svc.toUri(Intent.URI_INTENT_SCHEME)));
        v.setRemoteAdapter(R.id.localList, svc);
        v.setEmptyView(R.id.localList, R.id.localEmpty);
        v.setTextViewText(R.id.localEmpty, ctx.getString(R.string.headlines_widget_empty));

        // Rows fill in "lp_news_id" (NewsRemoteViewsFactory), so the template must be mutable.
        Intent tmpl = new Intent(ctx, ReadNewsActivity.class);
        tmpl.setAction("bn.headlines_widget.read");
        tmpl.putExtra("widget", "ok");
        tmpl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent tmplPi = PendingIntent.getActivity(ctx, 72001, tmpl,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
        v.setPendingIntentTemplate(R.id.localList, tmplPi);

        // The logo refreshes; the header and the empty view open the dashboard.
        Intent home = new Intent(ctx, DashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent homePi = PendingIntent.getActivity(ctx, 72002, home, DEFAULT_FLAGS);
        v.setOnClickPendingIntent(R.id.localLogo, PendingIntent.getBroadcast(ctx, 72003,
                new Intent(ctx, CollectionWidget.class).setAction("bn.headlines_widget.refresh"), DEFAULT_FLAGS));
        v.setOnClickPendingIntent(R.id.localHeader, homePi);
        v.setOnClickPendingIntent(R.id.localEmpty, homePi);
        return v;
    }

    /** Stores how many rows fit into the widget's height; NewsRemoteViewsFactory shows at most that many. */
    public static void saveRowCount(Context ctx, int widgetId, Bundle opts) {
        try {
            if (opts == null) opts = AppWidgetManager.getInstance(ctx).getAppWidgetOptions(widgetId);
            boolean land = ctx.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
            int dp = opts.getInt(land ? AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT
                    : AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0);
            if (dp > 0) {
                float row = ctx.getResources().getDimension(R.dimen.widget_headline_row_height)
                        / ctx.getResources().getDisplayMetrics().density;
                // The header takes about 60 dp.
                int n = Math.max(1, (int) ((dp - 60) / row));
                PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                        .putInt("bn_hl_widget_rows_" + widgetId, n).apply();
            }
        } catch (Exception ignored) {}
    }

    @Override
    public final void onUpdate(Context ctx, AppWidgetManager m, int[] ids) {
        for (int id : ids) {
            saveRowCount(ctx, id, null);
            m.updateAppWidget(id, buildRemoteViews(ctx, id));
        }
        m.notifyAppWidgetViewDataChanged(ids, R.id.localList);
        HeadlinesWorker.enqueuePeriodic(ctx);
        HeadlinesWorker.enqueueNow(ctx);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context ctx, AppWidgetManager m, int widgetId, Bundle opts) {
        saveRowCount(ctx, widgetId, opts);
        m.updateAppWidget(widgetId, buildRemoteViews(ctx, widgetId));
        m.notifyAppWidgetViewDataChanged(new int[]{widgetId}, R.id.localList);
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        super.onReceive(ctx, intent);
        if ("bn.headlines_widget.refresh".equals(intent.getAction())) {
            HeadlinesWorker.enqueueNow(ctx);
        }
    }

    @Override
    public final void onDisabled(Context ctx) {
        // Stops the periodic refresh unless the top-story widget still needs it.
        HeadlinesWorker.cancelWorkIfNoWidgets(ctx);
    }
}
