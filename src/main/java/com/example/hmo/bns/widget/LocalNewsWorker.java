/*
 * Loads local news for the saved city in the background and then redraws the local news widgets.
 * schedulePeriodic enqueues a 30-minute unique periodic job and enqueueNow a one-off unique job,
 * both limited by buildConstraints to times when a network is connected. Each run passes the saved
 * city's id, or 0 when none is saved, to Preconditions.fetchLocalNews and then calls
 * LocalNewsWidget.refreshWidgets.
 */
package com.example.hmo.bns.widget;

import androidx.work.impl.model.WorkSpec;
import kotlin.collections.CollectionsKt;
import androidx.work.WorkManager;
import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.example.hmo.bns.models.City;

import java.util.LinkedHashSet;
import java.util.Set;

import androidx.work.ExistingWorkPolicy;
import androidx.work.Constraints;
import androidx.work.impl.utils.NetworkRequestCompat;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.ExistingPeriodicWorkPolicy;
import unnamed.Preconditions;
import java.util.concurrent.TimeUnit;
import androidx.work.WorkRequest;

public class LocalNewsWorker extends Worker {
    public LocalNewsWorker(Context context, WorkerParameters params) {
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
        // The four false flags add no charging, idle, battery or storage requirement, and the
        // empty trigger set adds no content-URI triggers, so connectivity is the only condition.
        return new Constraints(request, type, false, false, false, false, -1L, -1L, triggers);
    }

    public static void schedulePeriodic(Context context) {
        try {
            WorkManager workManager = WorkManager.getInstance(context);
            WorkRequest.Builder builder = new PeriodicWorkRequest.Builder(LocalNewsWorker.class, 30L, TimeUnit.MINUTES);
            builder.setConstraints(buildConstraints());
            // KEEP leaves an already enqueued "bn_local_widget" job and its schedule as they are,
            // so repeated calls do not restart the 30-minute period.
            workManager.enqueueUniquePeriodicWork("bn_local_widget", ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest) builder.build());
        } catch (Exception ignore) {}
    }

    public static void enqueueNow(Context context) {
        try {
            WorkManager workManager = WorkManager.getInstance(context);
            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(LocalNewsWorker.class);
            builder.setConstraints(buildConstraints());
            // KEEP drops this request while an earlier "bn_local_widget_now" run is still pending
            // or running.
            workManager.enqueueUniqueWork(
                    "bn_local_widget_now",
                    ExistingWorkPolicy.KEEP,
                    (OneTimeWorkRequest) builder.build());
        } catch (Exception ignore) {}
    }

    @Override
    public Result doWork() {
        Context c = getApplicationContext();
        try {
            City city = Preconditions.getSavedCity(c);
            // Any exception from reading the city or fetching is swallowed here, so the redraw
            // below still happens.
            Preconditions.fetchLocalNews(c, city == null ? 0 : city.getId());
        } catch (Exception ignore) {}
        // The widgets are redrawn even after a failed fetch, and the run always reports success,
        // so WorkManager never retries it.
        LocalNewsWidget.refreshWidgets(c);
        return Result.success();
    }
}
