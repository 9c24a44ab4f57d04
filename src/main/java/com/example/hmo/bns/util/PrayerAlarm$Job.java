package com.example.hmo.bns.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;

import unnamed.PrayerAlarmScheduler;
import unnamed.PrayerSettings;
import unnamed.TimeShift;

/**
 * Fires the prayer alarms of the due time passed as "at" in the input data, then schedules the next ones.
 */
public class PrayerAlarm$Job extends Worker {

    public PrayerAlarm$Job(@NonNull Context ctx, @NonNull WorkerParameters params) {
        super(ctx, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        long dueTime = getInputData().getLong("at", 0);
        long now = System.currentTimeMillis();
        long lead = dueTime - now;
        // The job may start up to a minute early; wait out the rest so alarms fire on time. With a
        // longer lead, the window check below fails.
        if (lead > 0 && lead <= 60_000) {
            try { Thread.sleep(lead); } catch (InterruptedException ignore) {}
        }
        Context ctx = getApplicationContext();
        try {
            long t = System.currentTimeMillis();
            SharedPreferences p = ctx.getSharedPreferences("bn_prayer", Context.MODE_PRIVATE);
            boolean sameDue = dueTime == p.getLong("last_due", 0); // this due time was already handled
            // Fires only from 1 minute before to 20 minutes after the due time. For a 12:00 due
            // time, that is 11:59:00 until before 12:20.
            if (dueTime > 0 && !sameDue && PrayerSettings.isEnabled(ctx) && t - dueTime < 20 * 60_000L && dueTime - t < 60_000) {
                // mark the due time as handled before notifying
                p.edit().putLong("last_due", dueTime).apply();
                ArrayList<TimeShift> w = PrayerAlarmScheduler.alarmsAt(ctx, dueTime);
                // Mode 1 example: adjusted 12:00 and original 12:10 give a limit of min(60 s, 5
                // min) = 60 s, so it is skipped after 12:09:00.
                for (TimeShift m : w) {
                    // Only alarms whose adjusted time is within 1 s of this due time belong to
                    // this run.
                    if (Math.abs(m.adjustedTime - dueTime) >= 1000) continue;
                    // mode 1: skipped while its original time is close
                    if (m.mode == 1
                            && m.originalTime - t < Math.min(60_000L, (m.originalTime - m.adjustedTime) / 2)) continue;
                    PrayerAlarmScheduler.showAlarm(ctx, m, t);
                }
            }
        } catch (Exception ignore) {}
        // Outside the try, so the next alarms are scheduled even when this run failed or had
        // nothing to fire.
        PrayerAlarmScheduler.reschedule(ctx);
        return Result.success();
    }
}
