/*
 * Static one-call wrappers around Android notification channel and widget APIs. Factories build
 * channels with a given or fixed id and an importance level. Setters adjust lights, vibration,
 * badge, sound and lock-screen visibility on a channel object, and the remaining helpers look up
 * or delete channels by fixed id. None of them registers a channel, so setter changes count only
 * if made before the channel is passed to NotificationManager, since most behavior settings are
 * locked after registration. These APIs need Android 8.0 (API 26) or later.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

public abstract class NotificationChannels {
    public static void applyLightColor(final NotificationChannel channel) {
        channel.setLightColor(-65536);
    }

    public static void disableLights(final NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void disableVibration(final NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void doNothing() {
    }

    public static void enableLightsOn(final NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static NotificationChannel createChannel(final String channelId, final String channelName) {
        // Same importance as createHighChannel, so either yields identical channels; high
        // importance allows sound and heads-up display.
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createDefaultChannel(final String channelId, final String channelName) {
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createHighChannel(final String channelId, final String channelName) {
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createLiveChannel(final String channelName) {
        // The id is fixed, so registering the result again keeps one channel and only updates its
        // name.
        return new NotificationChannel("live", channelName, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createNightChannel(final String channelName) {
        return new NotificationChannel("bn_channel_night", channelName, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createSilentChannel(final String channelName) {
        return new NotificationChannel("bn_prayer_silent", channelName, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createSoundChannel(final String channelName) {
        return new NotificationChannel("bn_prayer_sound", channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void deleteAdhanChannel(final NotificationManager manager) {
        manager.deleteNotificationChannel("bn_prayer_adhan");
    }

    public static void deleteVibChannel(final NotificationManager manager) {
        manager.deleteNotificationChannel("bn_prayer_adhan_vib");
    }

    public static NotificationChannel getLiveChannel(final NotificationManager manager) {
        // Returns null when no channel with the id live exists.
        return manager.getNotificationChannel("live");
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void requestPinWidget(AppWidgetManager appWidgetManager, ComponentName componentName) {
        // The result, false when the launcher cannot pin widgets, is dropped; the nulls mean no
        // extra options and no success callback.
        appWidgetManager.requestPinAppWidget(componentName, null, null);
    }

    public static void setSound(NotificationChannel channel) {
        // Passing null for both the sound and the attributes makes the channel play no sound.
        channel.setSound(null, null);
    }

    public static void setLockscreenVisibility(NotificationChannel channel) {
        channel.setLockscreenVisibility(1);
    }
}
