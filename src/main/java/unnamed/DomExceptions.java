package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.util.PushActions;

import org.json.JSONObject;

import java.util.Calendar;
import java.util.Map;

/**
 * The checks a news push goes through before it is shown: quiet hours, the user's settings and
 * edition, the last shown news, the server's push settings and the daily budget.
 */
public abstract class DomExceptions {

    /** Alerts (sound, vibration) are off during the quiet hours the user set (23:00 to 7:00 by default). */
    public static boolean isAlertAllowed(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int start = prefs.getInt("maxSleepingTime", 23);
            int end = prefs.getInt("minSleepingTime", 7);
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (start == end) return true;
            return start > end ? hour < start && hour >= end : hour < start || hour >= end;
        } catch (Exception e) {
            return true;
        }
    }

    /** The silent channel that notifications posted during the quiet hours use. */
    public static void createNightChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        try {
            NotificationChannel channel = NotificationChannels.createNightChannel(context.getString(R.string.core_night_channel));
            NotificationChannels.disableVibration(channel);
            NotificationChannels.disableLights(channel);
            channel.setSound(null, null);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        } catch (Exception ignored) {
        }
    }

    private static int parse(Object value) {
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static JSONObject settings(Context context) {
        try {
            return new JSONObject(PreferenceManager.getDefaultSharedPreferences(context).getString("bn_push_cfg", "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** Keeps the push settings of the server's answer ("push" object); none clears them. */
    public static void applyPushSettings(Context context, JSONObject push) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (push == null) editor.remove("bn_push_cfg");
        else editor.putString("bn_push_cfg", push.toString());
        editor.apply();
    }

    /**
     * Why the push must not show ("set", "ed", "same", "filt", "gap"), or null when it may.
     */
    public static String skipReason(Context context, Map data) {
        if (!SettingItem.readSetting(parse(data.get("type")), context, Boolean.TRUE) || SettingItem.readSetting(6, context, Boolean.FALSE)) {
            return "set";
        }
        if (parse(data.get("langue")) != LocaleUtils2.getLanguageId(context) || parse(data.get("country")) != AppSettings.getCountryId(context)) {
            return "ed";
        }
        if (String.valueOf(LocaleUtils2.getLastNewsId(context)).equals(data.get("newsid"))) {
            return "same";
        }
        if (!passesFilter(context, data)) {
            return "filt";
        }
        // The server's minimum gap (minutes) between two shown pushes.
        int gap = settings(context).optInt("gap", 0);
        long last = PreferenceManager.getDefaultSharedPreferences(context).getLong("bn_push_last_shown", 0L);
        if (gap > 0 && System.currentTimeMillis() - last < gap * 60000L) {
            return "gap";
        }
        return null;
    }

    /**
     * The user's filters: a muted source or topic, and a breaking state under the server's minimum.
     */
    public static boolean passesFilter(Context context, Map data) {
        if (PushActions.isMuted(context, data)) return false;
        return parse(data.get("breakingstate")) >= settings(context).optInt("min_bs", 0);
    }

    public static boolean shouldShow(Context context, Map data) {
        return skipReason(context, data) == null && NativeAdHelper.tryConsume(context, "news", data);
    }

    public static boolean shouldShowSports(Context context, Map data) {
        return skipReason(context, data) == null && NativeAdHelper.tryConsume(context, "sp", data);
    }

    /** Marks the push as shown: the last news id (the "same" check) and the time (the "gap" check). */
    public static void recordShown(Context context, Map data) {
        LocaleUtils2.markReceived(context, parse(data.get("newsid")));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("bn_push_last_shown", System.currentTimeMillis()).apply();
    }

    /** With consent, the open ping (which carries the location) goes out at each start. */
    public static void onConsentGiven(Context context) {
        final Context app = context.getApplicationContext();
        BackgroundTask4.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PushHelper.sendOpenPing(app, true, false);
                } catch (Exception ignored) {
                }
            }
        });
    }
}
