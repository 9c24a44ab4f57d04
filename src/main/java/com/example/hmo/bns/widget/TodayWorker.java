package com.example.hmo.bns.widget;

import androidx.work.impl.model.WorkSpec;
import kotlin.collections.CollectionsKt;
import androidx.work.WorkManager;
import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.DataBundle;
import unnamed.DataChecks;
import unnamed.DefaultHolderFactory;
import unnamed.ExistingWorkPolicy;
import unnamed.NetworkConstraints;
import unnamed.NetworkRequestHolder;
import unnamed.NetworkType;
import unnamed.OneTimeWorkRequestBuilder;
import unnamed.PeriodicWorkRequest;
import unnamed.PeriodicWorkRequestBuilder;
import unnamed.PushHelper;
import unnamed.ReviewPrompter;
import unnamed.WorkRequest;
import unnamed.WorkRequestBuilder;

/**
 * Background refresh for the Today widget: a periodic job plus on-demand runs. It fetches
 * the widget data when needed, then rebuilds every placed widget.
 */
public class TodayWorker extends Worker {
    public TodayWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    // Work only runs with a connected network.
    public static NetworkConstraints buildConstraints() {
        Object requestCompanion = NetworkRequestHolder.Companion;
        LinkedHashSet set = new LinkedHashSet<>();
        NetworkRequestHolder request = new NetworkRequestHolder(null);
        Set triggers = CollectionsKt.toSet(set);
        Object constraintsCompanion = NetworkConstraints.Companion;
        NetworkType type = NetworkType.CONNECTED;
        return new NetworkConstraints(request, type, false, false, false, false, -1L, -1L, triggers);
    }

    public static void schedulePeriodic(Context context) {
        try {
            WorkManager workManager = ReviewPrompter.getWorkManager(context);
            // Periodic request with an interval of 45. It carries no input, so doWork sees no
            // "why" and treats the run as periodic.
            WorkRequestBuilder builder = new PeriodicWorkRequestBuilder(TodayWorker.class, 45L);
            ((WorkSpec) builder.workSpec).constraints = buildConstraints();
            workManager.enqueueNamedPeriodic("bn_today_widget", (PeriodicWorkRequest) builder.build());
        } catch (Exception ignore) {}
    }

    /**
     * The why values used by TodayWidget are "placed", "update" and "tap"; any of them forces a
     * fetch in doWork.
     */
    public static void enqueueNow(Context context, String why) {
        try {
            ReviewPrompter workManager = ReviewPrompter.getWorkManager(context);
            // REPLACE cancels a queued on-demand run, so the latest call and its "why" win.
            // LocalNewsWorker uses KEEP instead.
            ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
            WorkRequestBuilder builder = new OneTimeWorkRequestBuilder(TodayWorker.class);
            ((WorkSpec) builder.workSpec).constraints = buildConstraints();
            LinkedHashMap map = new LinkedHashMap<>();
            map.put("why", why);
            DataBundle input = new DataBundle(map);
            DataChecks.check(input);
            ((WorkSpec) builder.workSpec).input = input;
            workManager.enqueueNamed("bn_today_widget_now", policy, (WorkRequest) builder.build());
        } catch (Exception ignore) {}
    }

    @Override
    public DefaultHolderFactory doWork() {
        Context c = getApplicationContext();
        String why = getInputData().getString("why");
        // A missing "why" comes only from the periodic request, which sets no input.
        if (why == null) why = "periodic";
        try {
            // No placed widgets means no fetch. The count is also passed on to the fetch.
            int count = TodayWidget.countWidgets(c);
            // Any run but the periodic one fetches; periodic runs fetch only when the data is stale.
            if (count > 0
                    && (!"periodic".equals(why)
                    || TodayWidget.isStale(c, 25 * 60 * 1000L))) {
                PushHelper.fetchWidgetData(c, count, why);
            }
        } catch (Exception ignore) {}
        // Always rebuilds the views, even when the fetch was skipped or threw.
        TodayWidget.refreshAll(c);
        return DefaultHolderFactory.createDefault();
    }
}
