/*
 * Schedules TodayWorker both as a 45-minute unique periodic job and as a one-off unique job; both
 * need a connected network. The one-off job carries its reason as input data under "why", and
 * doWork treats a missing reason as "periodic". A run fetches through PushHelper.fetchWidgetData
 * only when at least one widget is placed and the run is not periodic or the data is stale, and
 * then always rebuilds every widget through TodayWidget.refreshAll. The unique names match the
 * ones TodayWidget.onDisabled cancels.
 */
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

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.Constraints;
import androidx.work.impl.utils.NetworkRequestCompat;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.ExistingPeriodicWorkPolicy;
import unnamed.PushHelper;
import java.util.concurrent.TimeUnit;
import androidx.work.WorkRequest;

/**
 * Background refresh for the Today widget: a periodic job plus on-demand runs. It fetches
 * the widget data when needed, then rebuilds every placed widget.
 */
public class TodayWorker extends Worker {
    public TodayWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    // Work only runs with a connected network.
    public static Constraints buildConstraints() {
        Object requestCompanion = NetworkRequestCompat.Companion;
        LinkedHashSet set = new LinkedHashSet<>();
        NetworkRequestCompat request = new NetworkRequestCompat(null);
        Set triggers = CollectionsKt.toSet(set);
        Object constraintsCompanion = Constraints.Companion;
        NetworkType type = NetworkType.CONNECTED;
        return new Constraints(request, type, false, false, false, false, -1L, -1L, triggers);
    }

    public static void schedulePeriodic(Context context) {
        try {
            WorkManager workManager = WorkManager.getInstance(context);
            WorkRequest.Builder builder = new PeriodicWorkRequest.Builder(TodayWorker.class, 45L, TimeUnit.MINUTES);
            builder.setConstraints(buildConstraints());
            // KEEP lets TodayWidget call this on every update without restarting the 45-minute
            // period.
            workManager.enqueueUniquePeriodicWork("bn_today_widget", ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest) builder.build());
        } catch (Exception ignore) {}
    }

    public static void enqueueNow(Context context, String why) {
        try {
            WorkManager workManager = WorkManager.getInstance(context);
            // REPLACE cancels a pending or running one-off job, so the most recent reason is the
            // one that runs.
            ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(TodayWorker.class);
            builder.setConstraints(buildConstraints());
            LinkedHashMap map = new LinkedHashMap<>();
            map.put("why", why);
            Data input = new Data(map);
            Data.toByteArrayInternalV1(input);
            builder.setInputData(input);
            workManager.enqueueUniqueWork("bn_today_widget_now", policy, (OneTimeWorkRequest) builder.build());
        } catch (Exception ignore) {}
    }

    @Override
    public Result doWork() {
        Context c = getApplicationContext();
        String why = getInputData().getString("why");
        // Periodic runs carry no input data, so a null reason means the periodic job.
        if (why == null) why = "periodic";
        try {
            int count = TodayWidget.countWidgets(c);
            // Any run but the periodic one fetches; periodic runs fetch only when the data is stale.
            if (count > 0
                    && (!"periodic".equals(why)
                    || TodayWidget.isStale(c, 25 * 60 * 1000L))) {
                PushHelper.fetchWidgetData(c, count, why);
            }
        } catch (Exception ignore) {}
        // The widgets are redrawn even after a failed or skipped fetch, and the run always reports
        // success, so WorkManager never retries it.
        TodayWidget.refreshAll(c);
        return Result.success();
    }
}
