package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.util.PrayerAlarm$Job;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * The prayer-time alarms. Each prayer (fajr 0, dhuhr 2, asr 3, maghrib 4, isha 5; sunrise 1 has
 * none) has a mode in the "bn_prayer" prefs under "alarm_<id>": -1 off, 0 at the prayer time
 * (the default), 1 "alarm_delta_<id>" minutes before it, 2 that many minutes after it. The next due
 * alarm runs PrayerAlarm$Job with its time as "at"; the job fires it and calls reschedule again.
 */
public abstract class PrayerAlarmScheduler {
    public static final String WORK_NAME = "bn_prayer_alarm";
    private static final int[] PRAYERS = {0, 2, 3, 4, 5};

    /** The alarms of the days around dueTime whose alarm time falls within a second of it. */
    public static ArrayList<TimeShift> alarmsAt(Context ctx, long dueTime) {
        ArrayList<TimeShift> due = new ArrayList<>();
        for (int day = -1; day <= 1; day++) {
            for (TimeShift alarm : alarmsOfDay(ctx, dueTime, day)) {
                if (Math.abs(alarm.adjustedTime - dueTime) < 1000) due.add(alarm);
            }
        }
        return due;
    }

    /** The alarms of the day that lies dayOffset days from the given time, in the prayer time zone. */
    public static ArrayList<TimeShift> alarmsOfDay(Context ctx, long time, int dayOffset) {
        ArrayList<TimeShift> alarms = new ArrayList<>();
        try {
            Calendar cal = Calendar.getInstance(HttpConnector.getPrayerTimeZone(ctx));
            cal.setTimeInMillis(time);
            cal.add(Calendar.DATE, dayOffset);
            long[] times = HttpConnector.computePrayerTimes(ctx, HttpConnector.getPrayerTimes(ctx), cal);
            SharedPreferences p = ctx.getSharedPreferences("bn_prayer", Context.MODE_PRIVATE);
            for (int id : PRAYERS) {
                int mode = p.getInt("alarm_" + id, 0);
                if (mode < 0 || id >= times.length || times[id] <= 0) continue;
                alarms.add(new TimeShift(id, mode, p.getInt("alarm_delta_" + id, 10), times[id]));
            }
        } catch (Exception ignored) {
        }
        return alarms;
    }

    /** Posts the notification of one alarm; now is when the job fires it. */
    public static void showAlarm(Context ctx, TimeShift alarm, long now) {
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        boolean sound = ctx.getSharedPreferences("bn_prayer", Context.MODE_PRIVATE).getBoolean("alarm_sound", true);
        String channelName = ctx.getString(R.string.prayer_alarm_channel);
        manager.createNotificationChannel(sound ? NotificationChannels.createSoundChannel(channelName)
                : NotificationChannels.createSilentChannel(channelName));
        String title = HttpConnector.getDayLabel(alarm.sourceId, alarm.originalTime, ctx) + "  "
                + HttpConnector.formatTime(ctx, alarm.originalTime);
        // Minutes to or since the prayer, rounded to the nearest minute.
        int minutes = (int) Math.round(Math.abs(alarm.originalTime - now) / 60000.0);
        String text;
        if (alarm.mode == 1 && minutes > 0) {
            text = ctx.getString(R.string.prayer_alarm_before, minutes);
        } else if (alarm.mode == 2 && minutes > 0) {
            text = ctx.getString(R.string.prayer_alarm_after, minutes);
        } else {
            text = ctx.getString(R.string.prayer_alarm_now);
        }
        Intent open = new Intent(ctx, DashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(ctx, 74000 + alarm.sourceId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, sound ? "bn_prayer_sound" : "bn_prayer_silent")
                .setSmallIcon(R.drawable.ic_notif_prayer)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setWhen(alarm.originalTime)
                .setShowWhen(true);
        // One notification per prayer: a later alarm of the same prayer replaces it.
        manager.notify(74000 + alarm.sourceId, builder.build());
    }

    /** Schedules the job for the next alarm after now, or cancels it when none is due or alarms are off. */
    public static void reschedule(Context ctx) {
        try {
            WorkManager workManager = WorkManager.getInstance(ctx);
            if (!PrayerSettings.isEnabled(ctx)) {
                workManager.cancelUniqueWork(WORK_NAME);
                return;
            }
            long now = System.currentTimeMillis();
            // An alarm already handled is never scheduled again.
            long after = Math.max(now, ctx.getSharedPreferences("bn_prayer", Context.MODE_PRIVATE).getLong("last_due", 0));
            long next = Long.MAX_VALUE;
            for (int day = 0; day <= 1; day++) {
                for (TimeShift alarm : alarmsOfDay(ctx, now, day)) {
                    if (alarm.adjustedTime > after && alarm.adjustedTime < next) next = alarm.adjustedTime;
                }
            }
            if (next == Long.MAX_VALUE) {
                workManager.cancelUniqueWork(WORK_NAME);
                return;
            }
            // The job starts up to half a minute early and waits out the rest itself.
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PrayerAlarm$Job.class)
                    .setInitialDelay(Math.max(0L, next - now - 30000L), TimeUnit.MILLISECONDS)
                    .setInputData(new Data.Builder().putLong("at", next).build())
                    .build();
            workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request);
        } catch (Exception ignored) {
        }
    }
}
