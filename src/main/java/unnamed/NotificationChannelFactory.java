package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * API 26+ channel constructors for the level channels and the server's channels; callers must
 * check the SDK level first. The importances match the presets in NotificationChannelConfig.
 */
public abstract class NotificationChannelFactory {
    public static NotificationChannel newUrgentChannel(String channelName) {
        return new NotificationChannel("bn_lv_urgent_v1", channelName, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel newNormalChannel(String channelName) {
        return new NotificationChannel("bn_lv_normal_v1", channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    // The normal preset keeps lights on in red, like the urgent channel.
    public static void applyNormalSettings(NotificationChannel channel) {
        channel.enableLights(true);
        channel.setLightColor(-65536);
    }

    // The quiet and night level channels.
    public static NotificationChannel newChannel(String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel newChannel(String channelId, int importance, String channelName) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    /**
     * Posting a channel again under its id with its current importance changes only its name and
     * description.
     */
    public static NotificationChannel renamedChannel(String channelId, int importance, String channelName) {
        return new NotificationChannel(channelId, channelName, importance);
    }
}
