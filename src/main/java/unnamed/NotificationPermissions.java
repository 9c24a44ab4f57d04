package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationManagerCompat;

/**
 * The notification permission as the prompts see it: whether notifications reach the reader, when
 * the reader was last asked, and whether a new ask is due (15 days after a refusal).
 */
public final class NotificationPermissions {
    private static final long REASK_AFTER_MS = 15L * 86400000L;

    private NotificationPermissions() {
    }

    public static boolean areEnabled(Context context) {
        try {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    public static void markAsked(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("bn_notif_sys_asked", true)
                .putBoolean("FirstTimeAskingNotification", false)
                .putLong("Notification_LastPermissionRequestTime", System.currentTimeMillis()).apply();
    }

    /** Keeps the stored grant in step with the system setting (it may change outside the app). */
    public static void sync(Context context) {
        boolean enabled = areEnabled(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getBoolean("Notification_PermissionGranted", !enabled) != enabled) {
            prefs.edit().putBoolean("Notification_PermissionGranted", enabled).apply();
        }
    }

    /** Off, refused or never answered, and the last ask older than 15 days. */
    public static boolean shouldReask(Context context) {
        if (areEnabled(context)) {
            return false;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getBoolean("bn_notif_reask_done", false)) {
            return false;
        }
        long last = Math.max(prefs.getLong("ap_refused_at", 0L), prefs.getLong("Notification_LastPermissionRequestTime", 0L));
        return System.currentTimeMillis() - last >= REASK_AFTER_MS;
    }
}
