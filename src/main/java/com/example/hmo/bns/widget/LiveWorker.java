/*
 * The static helpers build WorkManager requests whose "why" input selects a branch in doWork.
 * "resume" syncs subscriptions, "expire" clears the live state once it has expired, and "track"
 * sends one event with a single retry. Anything else, including the periodic run that has no
 * input, refreshes the live feed while a live widget is placed and then repaints the widgets.
 * LiveWidget.onDisabled cancels the names "bn_live_widget" and "bn_live_widget_now".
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
import androidx.work.BackoffPolicy;
import unnamed.DelayedRunner;
import androidx.work.ExistingWorkPolicy;
import unnamed.LiveNotifier;
import androidx.work.Constraints;
import androidx.work.impl.utils.NetworkRequestCompat;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.ExistingPeriodicWorkPolicy;
import java.util.concurrent.TimeUnit;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;

/**
 * Background work for the live widget: refreshes the live feed, sends queued tracking events
 * and handles the "resume" and "expire" requests. The reason is passed in the "why" input.
 */
public class LiveWorker extends Worker {
    public LiveWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Constraints for the refresh requests: a connected network. */
    public static Constraints createConstraints() {
        // The empty trigger set and null network request leave a connected network as the only
        // requirement.
        LinkedHashSet set = new LinkedHashSet<>();
        NetworkRequestCompat request = new NetworkRequestCompat(null);
        Set triggers = CollectionsKt.toSet(set);
        return new Constraints(request, NetworkType.CONNECTED, false, false, false, false, -1L, -1L, triggers);
    }

    /** Enqueues a one-off run with the given reason, replacing one that is still pending. */
    public static void enqueueWithReason(Context ctx, String why) {
        try {
            WorkManager workManager = WorkManager.getInstance(ctx);
            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(LiveWorker.class);
            builder.setConstraints(createConstraints());
            LinkedHashMap<String, Object> values = new LinkedHashMap<>();
            values.put("why", why);
            Data input = new Data(values);
            Data.toByteArrayInternalV1(input);
            builder.setInputData(input);
            // REPLACE lets a newer reason supersede a pending one; "placed" followed by "resume"
            // leaves only the "resume" run.
            workManager.enqueueUniqueWork("bn_live_widget_now", ExistingWorkPolicy.REPLACE,
                    (OneTimeWorkRequest) builder.build());
        } catch (Exception ignored) {}
    }

    public static void enqueuePeriodic(Context ctx) {
        try {
            WorkManager workManager = WorkManager.getInstance(ctx);
            WorkRequest.Builder builder = new PeriodicWorkRequest.Builder(LiveWorker.class, 30L, TimeUnit.MINUTES);
            builder.setConstraints(createConstraints());
            // KEEP keeps an existing schedule, so calls from every widget update do not restart
            // the 30-minute timer.
            workManager.enqueueUniquePeriodicWork("bn_live_widget", ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest) builder.build());
        } catch (Exception ignored) {}
    }

    /** Queues a live tracking event as a one-time job with a linear 30 s backoff. */
    public static void enqueueTrackingEvent(int nid, Context ctx, String action, String lid) {
        // Tracking jobs get no network constraint, unlike the refresh requests.
        try {
            WorkManager workManager = WorkManager.getInstance(ctx.getApplicationContext());
            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(LiveWorker.class);
            // 30 s, kept within 10 s .. 5 h
            builder.setBackoffCriteria(BackoffPolicy.LINEAR, 30000L, TimeUnit.MILLISECONDS);
            LinkedHashMap<String, Object> values = new LinkedHashMap<>();
            values.put("why", "track");
            values.put("act", action);
            // A null lid is stored as an empty string and a negative nid as 0.
            values.put("lid", lid == null ? "" : lid);
            values.put("nid", Math.max(0, nid));
            Data input = new Data(values);
            Data.toByteArrayInternalV1(input);
            builder.setInputData(input);
            // Plain enqueue, not unique work, so each event becomes its own job and none replaces
            // another.
            workManager.enqueue(builder.build());
        } catch (Exception ignored) {}
    }

    @Override
    public final Result doWork() {
        final Context ctx = getApplicationContext();
        String why = getInputData().getString("why");
        try {
            // The periodic request carries no input data, so a missing reason means a periodic
            // run.
            if (why == null) why = "periodic";

            if ("resume".equals(why)) {
                LiveNotifier.syncSubscriptions(ctx, true);
                return Result.success();
            }

            if ("expire".equals(why)) {
                // Clears the live state once the stored expiry time (less 15 s) has been reached.
                try {
                    long exp = LiveNotifier.getPrefs(ctx).getLong("s_exp", 0);
                    // With exp = 1,000,000 ms the state is cleared from 985,000 ms onward; an exp
                    // of 0 means no expiry is stored.
                    if (exp > 0 && System.currentTimeMillis() >= exp - 15_000L)
                        LiveNotifier.clearLiveState(ctx);
                } catch (Throwable ignored) {}
                return Result.success();
            }

            if ("track".equals(why)) {
                String res = getInputData().getString("act");
                String lid = getInputData().getString("lid");
                int dnid = 0;
                Object dn = getInputData().getKeyValueMap().get("nid");
                // Data keeps ints as Integer; any other type leaves the id at 0.
                if (dn instanceof Integer) dnid = (Integer) dn;
                // A failed send is retried once.
                if (!DelayedRunner.sendTrackingEvent(dnid, ctx, res, lid) && getRunAttemptCount() < 1)
                    return Result.retry();
                return Result.success();
            }

            // The feed is only fetched while live widgets exist; the repaint below still runs
            // either way.
            if (LiveWidget.countWidgets(ctx) > 0) {
                DelayedRunner.refreshLive(ctx);
            }
        } catch (Exception ignored) {}
        // Reached by periodic, "placed" and any unrecognised reasons, and also after a caught
        // exception.
        LiveWidget.refreshWidgets(ctx);
        return Result.success();
    }
}
