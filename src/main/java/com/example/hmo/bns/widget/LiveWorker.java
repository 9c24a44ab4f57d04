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

import unnamed.BackoffDelays;
import unnamed.BackoffPolicy;
import unnamed.DataBundle;
import unnamed.DataSerializer;
import unnamed.DefaultHolderFactory;
import unnamed.DelayedRunner;
import unnamed.ExistingWorkPolicy;
import unnamed.LiveNotifier;
import unnamed.NetworkConstraints;
import unnamed.NetworkRequestHolder;
import unnamed.NetworkType;
import unnamed.OneTimeWorkRequest;
import unnamed.OneTimeWorkRequestBuilder;
import unnamed.PeriodicRequestBuilder;
import unnamed.PeriodicWorkRequest;
import unnamed.RetryResult;
import unnamed.ReviewPrompter;
import unnamed.WorkRequestBuilder;

/**
 * Background work for the live widget: refreshes the live feed, sends queued tracking events
 * and handles the "resume" and "expire" requests. The reason is passed in the "why" input.
 */
public class LiveWorker extends Worker {
    public LiveWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Constraints for the refresh requests: a connected network. */
    public static NetworkConstraints createConstraints() {
        LinkedHashSet set = new LinkedHashSet<>();
        NetworkRequestHolder request = new NetworkRequestHolder(null);
        Set triggers = CollectionsKt.toSet(set);
        return new NetworkConstraints(request, NetworkType.CONNECTED, false, false, false, false, -1L, -1L, triggers);
    }

    /** Enqueues a one-off run with the given reason, replacing one that is still pending. */
    public static void enqueueWithReason(Context ctx, String why) {
        try {
            ReviewPrompter workManager = ReviewPrompter.getWorkManager(ctx);
            WorkRequestBuilder builder = new OneTimeWorkRequestBuilder(LiveWorker.class);
            ((WorkSpec) builder.workSpec).constraints = createConstraints();
            LinkedHashMap<String, Object> values = new LinkedHashMap<>();
            values.put("why", why);
            DataBundle input = new DataBundle(values);
            DataSerializer.toByteArray(input);
            ((WorkSpec) builder.workSpec).input = input;
            // All one-off reasons share this unique name. A pending "resume" or "expire" run is
            // replaced by a later call with a different reason.
            workManager.enqueueUniqueWork("bn_live_widget_now", ExistingWorkPolicy.REPLACE,
                    (OneTimeWorkRequest) builder.build());
        } catch (Exception ignored) {}
    }

    public static void enqueuePeriodic(Context ctx) {
        try {
            WorkManager workManager = ReviewPrompter.getWorkManager(ctx);
            WorkRequestBuilder builder = new PeriodicRequestBuilder(LiveWorker.class, 30L);
            ((WorkSpec) builder.workSpec).constraints = createConstraints();
            // This name has to match the one cancelled in LiveWidget.onDisabled.
            workManager.enqueueUniquePeriodic("bn_live_widget", (PeriodicWorkRequest) builder.build());
        } catch (Exception ignored) {}
    }

    /** Queues a live tracking event as a one-time job with a linear 30 s backoff. */
    public static void enqueueTrackingEvent(int nid, Context ctx, String action, String lid) {
        try {
            ReviewPrompter workManager = ReviewPrompter.getWorkManager(ctx.getApplicationContext());
            WorkRequestBuilder builder = new OneTimeWorkRequestBuilder(LiveWorker.class);
            builder.backoffCriteriaSet = true;
            WorkSpec spec = (WorkSpec) builder.workSpec;
            spec.backoffPolicy = BackoffPolicy.LINEAR;
            // 30 s, kept within 10 s .. 5 h
            spec.backoffDelayDuration = BackoffDelays.coerceIn(30000L, 10000L, 18000000L);
            LinkedHashMap<String, Object> values = new LinkedHashMap<>();
            values.put("why", "track");
            values.put("act", action);
            values.put("lid", lid == null ? "" : lid);
            // A negative id is stored as 0.
            values.put("nid", Math.max(0, nid));
            DataBundle input = new DataBundle(values);
            DataSerializer.toByteArray(input);
            ((WorkSpec) builder.workSpec).input = input;
            // The enqueue is not unique, so each event queues on its own. No network constraint is
            // set, unlike the refresh requests.
            workManager.enqueue(builder.build());
        } catch (Exception ignored) {}
    }

    @Override
    public final DefaultHolderFactory doWork() {
        final Context ctx = getApplicationContext();
        String why = getInputData().getString("why");
        try {
            // Periodic requests carry no input, so a missing reason means a periodic run.
            if (why == null) why = "periodic";

            if ("resume".equals(why)) {
                // Returns without repainting the widgets.
                LiveNotifier.syncSubscriptions(ctx, true);
                return DefaultHolderFactory.createDefault();
            }

            if ("expire".equals(why)) {
                // Clears the live state once the stored expiry time (less 15 s) has been reached.
                try {
                    long exp = LiveNotifier.getPrefs(ctx).getLong("s_exp", 0);
                    // exp is in ms. A value of 0 means no expiry is stored. With exp = T, the
                    // state clears from T − 15,000 ms on.
                    if (exp > 0 && System.currentTimeMillis() >= exp - 15_000L)
                        LiveNotifier.clearLiveState(ctx);
                } catch (Throwable ignored) {}
                return DefaultHolderFactory.createDefault();
            }

            if ("track".equals(why)) {
                String res = getInputData().getString("act");
                String lid = getInputData().getString("lid");
                int dnid = 0;
                // The id is read from the raw entries, and only an Integer is accepted. Any other
                // type leaves it at 0.
                Object dn = getInputData().entries.get("nid");
                if (dn instanceof Integer) dnid = (Integer) dn;
                // A failed send is retried once.
                if (!DelayedRunner.sendTrackingEvent(dnid, ctx, res, lid) && getRunAttemptCount() < 1)
                    return new RetryResult();
                return DefaultHolderFactory.createDefault();
            }

            // The feed is fetched only while a widget is placed. The repaint below still runs
            // either way.
            if (LiveWidget.countWidgets(ctx) > 0) {
                DelayedRunner.refreshLive(ctx);
            }
        } catch (Exception ignored) {}
        // This is reached even after an exception, so the widgets repaint from whatever is cached.
        LiveWidget.refreshWidgets(ctx);
        return DefaultHolderFactory.createDefault();
    }
}
