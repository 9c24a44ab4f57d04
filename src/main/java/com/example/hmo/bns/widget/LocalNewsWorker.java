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

import unnamed.DefaultHolderFactory;
import unnamed.ExistingWorkPolicy;
import unnamed.NetworkConstraints;
import unnamed.NetworkRequestHolder;
import unnamed.NetworkType;
import unnamed.OneTimeWorkRequestBuilder;
import unnamed.PeriodicWorkRequest;
import unnamed.PeriodicWorkRequestBuilder;
import unnamed.Preconditions;
import unnamed.ReviewPrompter;
import unnamed.WorkRequest;
import unnamed.WorkRequestBuilder;

/**
 * Worker that fetches local news for the saved city and then redraws the local news widgets.
 */
public class LocalNewsWorker extends Worker {
    public LocalNewsWorker(Context context, WorkerParameters params) {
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
            // Periodic request with an interval of 30, constrained to a connected network by
            // buildConstraints.
            WorkRequestBuilder builder = new PeriodicWorkRequestBuilder(LocalNewsWorker.class, 30L);
            ((WorkSpec) builder.workSpec).constraints = buildConstraints();
            workManager.enqueueNamedPeriodic("bn_local_widget", (PeriodicWorkRequest) builder.build());
        } catch (Exception ignore) {}
    }

    public static void enqueueNow(Context context) {
        try {
            ReviewPrompter workManager = ReviewPrompter.getWorkManager(context);
            WorkRequestBuilder builder = new OneTimeWorkRequestBuilder(LocalNewsWorker.class);
            ((WorkSpec) builder.workSpec).constraints = buildConstraints();
            // With KEEP, a request already queued under this name stays and the new one is
            // dropped, so rapid calls collapse into one run.
            workManager.enqueueNamed(
                    "bn_local_widget_now",
                    ExistingWorkPolicy.KEEP,
                    (WorkRequest) builder.build());
        } catch (Exception ignore) {}
    }

    @Override
    public DefaultHolderFactory doWork() {
        Context c = getApplicationContext();
        try {
            City city = Preconditions.getSavedCity(c);
            // With no saved city, id 0 is passed to the fetch.
            Preconditions.fetchLocalNews(c, city == null ? 0 : city.getId());
        } catch (Exception ignore) {}
        // Runs even when the fetch threw, so widgets are redrawn from whatever data is already
        // stored.
        LocalNewsWidget.refreshWidgets(c);
        // The same result is returned whether or not the fetch failed.
        return DefaultHolderFactory.createDefault();
    }
}
