package com.example.hmo.bns.util;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.PushHelper;

/**
 * Local-push activity ping run by WorkManager; sends the ping only when the last one is old enough.
 */
public class LocalPush$PingWorker extends Worker {

    public LocalPush$PingWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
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
