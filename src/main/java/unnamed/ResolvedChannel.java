package unnamed;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;

/**
 * The channel a push is posted to once the server's channel config has been applied: its id, the
 * level it was picked for, and the sound, vibration, priority, visibility and lights that the
 * notification must carry to match the channel.
 */
public final class ResolvedChannel {
    public final String level;
    public final String channelId;
    public final Uri sound;
    public final long[] vibration;
    public final boolean audible;
    public final int priority;
    public final boolean publicVisibility;
    public final boolean lights;
    public final int lightColor;
    // True for a channel that only the server's config defines; the level presets carry a level.
    public final boolean fromServer;

    public ResolvedChannel(Context context, String level, PlaybackSettings config) {
        this.level = level;
        this.channelId = config.id;
        this.sound = CompatHelper.getChannelSoundUri(context, config.sound);
        this.vibration = config.vibrate && config.vibrationPattern != null ? config.vibrationPattern : new long[]{0};
        this.audible = config.sound != 0 || config.vibrate;
        // Importance 4, 3, 2 and 1 match the priorities HIGH, DEFAULT, LOW and MIN that the
        // system uses below API 26.
        this.priority = config.importance >= 4 ? Notification.PRIORITY_HIGH
                : config.importance == 3 ? Notification.PRIORITY_DEFAULT
                : config.importance == 2 ? Notification.PRIORITY_LOW : Notification.PRIORITY_MIN;
        this.publicVisibility = config.lockscreenPublic;
        this.lights = config.lights;
        this.lightColor = config.lightColor;
        this.fromServer = config.level == null;
    }
}
