package com.example.hmo.bns.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.PushHelper;
import unnamed.PushUtils;

/**
 * Local and sports pushes: the delete intent that reports a dismissed push, and the activity ping
 * that MyFirebaseMessagingService queues as unique work "bn_lp_push_ping".
 */
public final class LocalPush {

    /**
     * Delete intent of a push notification: records a "dismissed" event when the user swipes it away.
     */
    public static class DismissReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Runs first and outside the try, so a failure in the event handling below does not skip
            // it.
            PushUtils.onPushIntentHandled(context, intent);
            try {
                // Both extras default when missing: the news id to 0 and the kind to null.
                int news = intent.getIntExtra("bn_sp_news", 0);
                String kind = intent.getStringExtra("bn_sp_kind");
                // queue the event and send the queue when it was accepted
                if (PushHelper.queueSpEvent(news, context, "dismissed", kind)) {
                    PushHelper.flushSpEvents(context.getApplicationContext(), false);
                }
            } catch (Exception ignore) {}
        }
    }

    /**
     * Local-push activity ping run by WorkManager; sends the ping only when the last one is old enough.
     */
    public static class PingWorker extends Worker {

        public PingWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
            super(appContext, params);
        }

        @NonNull
        @Override
        public final Result doWork() {
            Context ctx = getApplicationContext();
            try {
                android.content.SharedPreferences pref =
                        PreferenceManager.getDefaultSharedPreferences(ctx);
                // 0 when no ping time was ever stored.
                long last = pref.getLong("bn_lp_last_sent", 0);
                if (PushHelper.isDayElapsed(System.currentTimeMillis(), last)) {
                    PushHelper.sendOpenPing(ctx, false, true);
                } else {
                    PushHelper.logPing("push ping: not needed any more (answered ping since)");
                }
            } catch (Exception ignore) {}
            // Always reports success, even when the check or the send threw, so WorkManager never
            // retries this run.
            return Result.success();
        }
    }
}
