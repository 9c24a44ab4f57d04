/*
 * Builds and updates the live widget's views. buildRemoteViews localises the texts to the in-app
 * language and reads LiveCache to decide whether the LIVE tag shows and which empty text appears.
 * It also binds the list to LiveWidgetService and sets the row, header and empty-view taps. The
 * lifecycle callbacks schedule LiveWorker, adding one immediate fetch when the cache is stale, and
 * onDisabled cancels both unique works. refreshWidgets and countWidgets are static entry points
 * that LiveWorker calls.
 */
package com.example.hmo.bns.widget;

import androidx.work.WorkManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.live.LiveBreakingActivity;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.LiveCache;
import unnamed.FlexAlgorithm;

/**
 * Home-screen widget showing the cached live feed. The list is filled by LiveWidgetService;
 * LiveWorker refreshes the cache and repaints the widget.
 */
public class LiveWidget extends AppWidgetProvider {

    public static volatile long lastBuildTime;

    /** Repaint all widgets and re-bind their lists from the cached live feed. */
    public static void refreshWidgets(Context ctx) {
        try {
            AppWidgetManager mgr = AppWidgetManager.getInstance(ctx);
            int[] ids = mgr.getAppWidgetIds(new ComponentName(ctx, LiveWidget.class));
            // With no placed widgets it returns before any update, so the data-changed call never
            // receives an empty array.
            if (ids == null || ids.length == 0) return;
            for (int id : ids) {
                mgr.updateAppWidget(id, buildRemoteViews(ctx, id));
            }
            // Invalidating the list makes each widget's LiveWidgetService factory reload its rows.
            mgr.notifyAppWidgetViewDataChanged(ids, R.id.liveList);
        } catch (Exception ignored) {}
    }

    /** Builds the widget's RemoteViews. */
    public static RemoteViews buildRemoteViews(Context ctx, int widgetId) {
        final String pkg = ctx.getPackageName();
        RemoteViews views = new RemoteViews(pkg, R.layout.widget_live);
        // Strings and layout direction follow the in-app language; the direction is set
        // explicitly since RemoteViews don't take it from the host's configuration.
        Locale appLoc;
        try {
            String ui = FlexAlgorithm.getLanguage(ctx);
            // Only a language code is used; a null or empty language, or any exception, falls back
            // to the device default.
            appLoc = (ui == null || ui.isEmpty()) ? Locale.getDefault() : new Locale(ui);
        } catch (Exception e) { appLoc = Locale.getDefault(); }
        Context lctx = ctx;
        try {
            Configuration wcfg = new Configuration(ctx.getResources().getConfiguration());
            wcfg.setLocale(appLoc);
            // If this fails, lctx stays ctx and the strings come out in the device language.
            lctx = ctx.createConfigurationContext(wcfg);
        } catch (Exception ignored) {}
        // Only the badge container receives the direction; RTL is chosen when the app locale's
        // direction is right-to-left.
        views.setInt(R.id.liveBadge, "setLayoutDirection",
                TextUtils.getLayoutDirectionFromLocale(appLoc) == android.util.LayoutDirection.RTL
                        ? android.util.LayoutDirection.RTL : android.util.LayoutDirection.LTR);

        JSONObject snap = LiveCache.read(ctx);
        JSONArray liveArr = snap == null ? null : snap.optJSONArray("live");
        // False when the cache is missing, has no "live" array, or the array is empty.
        boolean haveData = liveArr != null && liveArr.length() > 0;
        views.setTextViewText(R.id.liveTitle, lctx.getString(R.string.bns_live_title));
        // The LIVE tag only shows while there are live entries.
        views.setViewVisibility(R.id.liveTag, haveData ? android.view.View.VISIBLE : android.view.View.GONE);
        views.setTextViewText(R.id.liveTag, "● " + lctx.getString(R.string.bns_live_tag));

        Intent svc = new Intent(ctx, LiveWidgetService.class);
        svc.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Writing the intent's own URI into its data makes intents for different widget ids
        // unequal, because extras are ignored when intents are compared; without it, widgets could
        // share one list adapter.
        svc.setData(Uri.parse(svc.toUri(Intent.URI_INTENT_SCHEME)));
        views.setRemoteAdapter(R.id.liveList, svc);
        views.setEmptyView(R.id.liveList, R.id.liveEmpty);
        // A null cache shows the loading text; a cache that exists but has no entries shows the
        // empty body text.
        views.setTextViewText(R.id.liveEmpty, lctx.getString(
                LiveCache.read(ctx) == null ? R.string.live_widget_empty_loading : R.string.live_widget_empty_body));

        // Tapping a row opens it in ReadNewsActivity.
        Intent tmpl = new Intent(ctx, ReadNewsActivity.class);
        tmpl.setAction("bn.live_widget.read");
        tmpl.putExtra("widget", "ok");
        tmpl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // On API 31+ the template must be mutable so that fill-in intents from list rows can add
        // their per-row extras. Request code 71101 keeps it apart from the 71102 header intent.
        PendingIntent tmplPi = PendingIntent.getActivity(ctx, 71101, tmpl,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
        views.setPendingIntentTemplate(R.id.liveList, tmplPi);

        // Header and empty view open the Live page.
        Intent livePg = new Intent(ctx, LiveBreakingActivity.class)
                .putExtra("live_from", "widget")
                .putExtra("bn_live_tap", "widget_page")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Data unique to the widget id keeps each widget's header PendingIntent distinct, since
        // extras do not count when PendingIntents are matched.
        livePg.setData(Uri.parse("bnlive://page/" + widgetId));
        PendingIntent liveIcPi = PendingIntent.getActivity(ctx, 71102,
                livePg, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.liveHead, liveIcPi);
        views.setOnClickPendingIntent(R.id.liveEmpty, liveIcPi);
        return views;
    }

    public static int countWidgets(Context ctx) {
        try {
            int[] ids = AppWidgetManager.getInstance(ctx)
                    .getAppWidgetIds(new ComponentName(ctx, LiveWidget.class));
            // Any failure is reported as zero widgets.
            return ids == null ? 0 : ids.length;
        } catch (Exception e) { return 0; }
    }

    @Override
    public final void onEnabled(Context ctx) {
        LiveWorker.enqueuePeriodic(ctx);
    }

    @Override
    public final void onUpdate(Context ctx, AppWidgetManager m, int[] ids) {
        // Each id gets its own RemoteViews, then all of their lists are invalidated together.
        for (int id : ids) m.updateAppWidget(id, buildRemoteViews(ctx, id));
        m.notifyAppWidgetViewDataChanged(ids, R.id.liveList);
        // The periodic work uses KEEP, so repeated updates do not reset its schedule.
        LiveWorker.enqueuePeriodic(ctx);
        // Fetch once right away when the cache is older than five minutes.
        if (System.currentTimeMillis() - LiveCache.lastUpdated(ctx) > 5 * 60 * 1000L)
            LiveWorker.enqueueWithReason(ctx, "placed");
    }

    @Override
    public final void onDisabled(Context ctx) {
        try {
            // Both unique names enqueued by LiveWorker are cancelled: the periodic one and the
            // one-off one.
            WorkManager.getInstance(ctx).cancelUniqueWork("bn_live_widget");
            WorkManager.getInstance(ctx).cancelUniqueWork("bn_live_widget_now");
        } catch (Exception ignored) {}
    }
}
