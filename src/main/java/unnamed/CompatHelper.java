/*
 * Builds and registers the app's four level notification channels on Android 8.0 (API 26) and
 * later, and clears the launcher badge count. createAllChannels and ensureChannel first get a
 * localized context from getLocalizedContext. createChannel then reads the channel's name and
 * description strings through it, replaces them with any non-empty overrides that
 * NotificationChannelConfig loads from the base context, and sets sound, vibration and lights by
 * channel id. Badge resets are limited to one an hour through the "reset_at" time that
 * resetBadgeIfStale and resetBadge share in the "bn_badge" preferences. Exceptions on the channel
 * and badge paths are caught and dropped.
 */
package unnamed;

import com.example.hmo.bns.R;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.MediaFormat;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static helpers for the level notification channels and the launcher badge. The library members
 * once merged here are in CompatHelperLib.
 */
public abstract class CompatHelper {
    /**
     * Set to true only after createAllChannels submits its batch without an exception, and never
     * set back here. It is volatile so that other threads see the update.
     */
    public static volatile boolean channelsCreated = false;
    /**
     * The Android pattern alternates off and on times in milliseconds: no wait, vibrate 300, pause
     * 200, vibrate 300.
     */
    public static final long[] VIBRATION_PATTERN = {0, 300, 200, 300};
    /**
     * Calls equals on the literals, so a null code returns false instead of throwing. Only these
     * four exact one-letter strings match.
     */
    public static boolean isPlainCode(String code) {
        return "u".equals(code) || "n".equals(code) || "q".equals(code) || "z".equals(code);
    }

    /**
     * Strings come from the localized context, while the overrides and the sound's package name
     * come from base. Precondition: channelId must be one of the four known ids, because an
     * unknown id gives resource id 0 to getString. ensureChannel guards against this, and
     * createAllChannels passes only known ids.
     */
    public static NotificationChannel createChannel(Context base, Context context, String channelId) {
        String channelName = context.getString(getChannelNameResId(channelId));
        String customName = null;
        ChannelConfig overrides = NotificationChannelConfig.loadConfig(base);
        // A missing config, a missing entry or an empty override name all leave the resource
        // string in place.
        PlaybackSettings s = overrides == null ? null : (PlaybackSettings) ((LinkedHashMap) overrides.channels).get(channelId);
        if (s != null && !s.name.isEmpty()) {
            customName = s.name;
        }
        if (customName != null) {
            channelName = customName;
        }
        String channelDescription = context.getString(getChannelDescriptionResId(channelId));
        // The config is loaded a second time for the description. An empty description override is
        // ignored in the same way as the name.
        ChannelConfig overrides2 = NotificationChannelConfig.loadConfig(base);
        PlaybackSettings s2 = overrides2 == null ? null : (PlaybackSettings) ((LinkedHashMap) overrides2.channels).get(channelId);
        if (s2 != null && !s2.description.isEmpty()) {
            channelDescription = s2.description;
        }
        if ("bn_lv_urgent_v1".equals(channelId)) {
            // Usage 5 is USAGE_NOTIFICATION and content type 4 is CONTENT_TYPE_SONIFICATION.
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(5).setContentType(4).build();
            NotificationChannel ch = NotificationChannelFactory.newUrgentChannel(channelName);
            ch.setDescription(channelDescription);
            // Points at the bundled raw sound through an android.resource URI built from the
            // package name.
            ch.setSound(Uri.parse("android.resource://" + LocaleUtils2.getPackageName(base) + "/" + R.raw.channel_urgent_sound), audioAttributes);
            NotificationChannels2.enableVibration(ch);
            ch.setVibrationPattern(VIBRATION_PATTERN);
            NotificationChannels.enableLightsOn(ch);
            NotificationChannels.applyLightColor(ch);
            NotificationChannels2.showBadge(ch);
            return ch;
        } else if ("bn_lv_normal_v1".equals(channelId)) {
            AudioAttributes audioAttributes2 = new AudioAttributes.Builder().setUsage(5).setContentType(4).build();
            NotificationChannel ch2 = NotificationChannelFactory.newNormalChannel(channelName);
            ch2.setDescription(channelDescription);
            // RingtoneManager type 2 is TYPE_NOTIFICATION, so this channel uses the device's
            // default notification sound.
            ch2.setSound(RingtoneManager.getDefaultUri(2), audioAttributes2);
            NotificationChannels.disableVibration(ch2);
            NotificationChannelFactory.applyNormalSettings(ch2);
            NotificationChannels2.showBadge(ch2);
            return ch2;
        } else {
            // The quiet and night ids both land here and get the same settings.
            NotificationChannel ch3 = NotificationChannelFactory.newChannel(channelId, channelName);
            ch3.setDescription(channelDescription);
            NotificationChannels.setSound(ch3);
            NotificationChannels.disableVibration(ch3);
            NotificationChannels.disableLights(ch3);
            NotificationChannels2.showBadge(ch3);
            return ch3;
        }
    }

    /**
     * Returns 0 for any id outside the four. ensureChannel treats 0 as "not one of ours" and skips
     * it.
     */
    public static int getChannelNameResId(String channelId) {
        if ("bn_lv_urgent_v1".equals(channelId)) {
            return R.string.notifications_channel_name_urgent;
        }
        if ("bn_lv_normal_v1".equals(channelId)) {
            return R.string.notifications_channel_name_normal;
        }
        if ("bn_lv_quiet_v1".equals(channelId)) {
            return R.string.notifications_channel_name_quiet;
        }
        if ("bn_lv_night_v1".equals(channelId)) {
            return R.string.notifications_channel_name_night;
        }
        return 0;
    }

    public static int getChannelDescriptionResId(String channelId) {
        if ("bn_lv_urgent_v1".equals(channelId)) {
            return R.string.notifications_channel_description_urgent;
        }
        if ("bn_lv_normal_v1".equals(channelId)) {
            return R.string.notifications_channel_description_normal;
        }
        if ("bn_lv_quiet_v1".equals(channelId)) {
            return R.string.notifications_channel_description_quiet;
        }
        if ("bn_lv_night_v1".equals(channelId)) {
            return R.string.notifications_channel_description_night;
        }
        return 0;
    }

    public static void ensureChannel(Context context, String channelId) {
        // The version check runs first and short-circuits, so no channel lookup or creation
        // happens below API 26.
        if (Build.VERSION.SDK_INT < 26 || getChannelNameResId(channelId) == 0) {
            return;
        }
        try {
            // "notification" is the NOTIFICATION_SERVICE name.
            NotificationManager nm = (NotificationManager) context.getSystemService("notification");
            if (nm != null) {
                nm.createNotificationChannel(createChannel(context, getLocalizedContext(context), channelId));
            }
        } catch (Exception e) {
        }
    }

    public static void createAllChannels(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        try {
            NotificationManager nm = (NotificationManager) context.getSystemService("notification");
            if (nm != null) {
                Context lc = getLocalizedContext(context);
                ArrayList<NotificationChannel> channels = new ArrayList<>();
                String[] strArr = {"bn_lv_urgent_v1", "bn_lv_normal_v1", "bn_lv_quiet_v1", "bn_lv_night_v1"};
                for (int i = 0; i < 4; i++) {
                    String ch = strArr[i];
                    // The config is reloaded on every pass. A channel listed in deletedChannels is
                    // left out of the batch, so it is not created again.
                    ChannelConfig overrides = NotificationChannelConfig.loadConfig(context);
                    if (overrides == null || !((LinkedHashSet) overrides.deletedChannels).contains(ch)) {
                        channels.add(createChannel(context, lc, ch));
                    }
                }
                nm.createNotificationChannels(channels);
                // This line is not reached when creation throws, because the catch block skips it.
                // The flag then stays false.
                channelsCreated = true;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns -1 below API 26, when nm is null, or when no channel exists with that id. Otherwise
     * it returns the channel's current importance.
     */
    public static int getChannelImportance(NotificationManager nm, String channelId) {
        NotificationChannel ch;
        if (Build.VERSION.SDK_INT >= 26 && nm != null && (ch = nm.getNotificationChannel(channelId)) != null) {
            return ch.getImportance();
        }
        return -1;
    }

    /**
     * Returns a context whose resources use the stored language. It falls back to base when the
     * language is null or empty, or when anything throws.
     */
    public static Context getLocalizedContext(Context base) {
        try {
            String language = FlexAlgorithm.getLanguage(base);
            if (language != null && !language.isEmpty()) {
                Configuration config = new Configuration(base.getResources().getConfiguration());
                config.setLocale(new Locale(language));
                return base.createConfigurationContext(config);
            }
        } catch (Exception e) {
        }
        return base;
    }

    public static void resetBadgeIfStale(Context context) {
        try {
            Context appContext = context.getApplicationContext();
            SharedPreferences prefs = appContext.getSharedPreferences("bn_badge", 0);
            long now = System.currentTimeMillis();
            long lastReset = prefs.getLong("reset_at", 0L);
            // This resets when at least an hour (3600000 ms) has passed, or when the clock is now
            // earlier than the stored time. For example, with no stored value lastReset is 0, so
            // the first call always resets.
            if (now - lastReset >= 3600000 || now < lastReset) {
                resetBadge(appContext);
            }
        } catch (Throwable th) {
        }
    }

    public static void resetBadge(Context context) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            ComponentName component;
            if (launchIntent == null) {
                component = null;
            } else {
                component = launchIntent.getComponent();
            }
            // Without a launcher component there is nothing to address, so it returns before
            // recording a time, and the next call tries again.
            if (component == null) {
                return;
            }
            Intent newIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            newIntent.putExtra("badge_count", 0);
            newIntent.putExtra("badge_count_package_name", context.getPackageName());
            newIntent.putExtra("badge_count_class_name", component.getClassName());
            context.sendBroadcast(newIntent);
            // The reset time is written only after the broadcast is sent. This is the value
            // resetBadgeIfStale checks.
            context.getSharedPreferences("bn_badge", 0).edit().putLong("reset_at", System.currentTimeMillis()).apply();
        } catch (Throwable th) {
        }
    }

    /**
     * Importance 2 maps to the bundled urgent sound, 1 to the default notification sound, and any
     * other value to null.
     */
    public static Uri getChannelSoundUri(Context context, int importance) {
        if (importance == 2) {
            return Uri.parse("android.resource://" + LocaleUtils2.getPackageName(context) + "/" + R.raw.channel_urgent_sound);
        } else if (importance == 1) {
            return RingtoneManager.getDefaultUri(2);
        } else {
            return null;
        }
    }

    /**
     * True when either the old or the new priority is 1 or 2, or is 4 with an importance other
     * than 2. For example, (old importance 2, priority 4) paired with (new importance 2, priority
     * 3) returns false. Changing the new importance to 1 returns true.
     */
    public static boolean hasSpecialPriority(int oldImportance, int newImportance, int oldPriority, int newPriority) {
        return ((oldPriority == 1 || oldPriority == 2 || (oldPriority == 4 && oldImportance != 2)) ? 1 : 0) != 0 || ((newPriority == 1 || newPriority == 2 || (newPriority == 4 && newImportance != 2)) ? 1 : 0) != 0;
    }

}
