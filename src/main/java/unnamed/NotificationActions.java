package unnamed;

import android.app.PendingIntent;

/**
 * Holds the resources, request id, flags and two pending intents of a notification.
 * pendingIntentFor picks one of the intents by option type. hidden starts as false and can be
 * changed later.
 */
public final class NotificationActions {
    public final Integer requestId;
    public final int flags;
    public final int titleRes;
    public final int iconRes;
    public final int descRes;
    public boolean hidden = false;
    public final PendingIntent primaryIntent;
    public final PendingIntent secondaryIntent;

    public NotificationActions(int icon, int titleRes, int descRes, Integer requestId, int flags, long primaryAt, long secondaryAt, PendingIntent primaryIntent, PendingIntent secondaryIntent, PendingIntent contentIntent, PendingIntent launchIntent) {
        this.iconRes = icon;
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.requestId = requestId;
        this.flags = flags;
        this.primaryIntent = primaryIntent;
        this.secondaryIntent = secondaryIntent;
    }

    /**
     * Return the pending intent corresponding to the type of the given options, or null.
     */
    public final PendingIntent pendingIntentFor(InstallOptions options) {
        // Type 0 gives the secondary intent and type 1 gives the primary. Any other type, or a
        // matching intent that is null, falls through to null.
        switch (options.type) {
            case 0:
                if (secondaryIntent != null) {
                    return secondaryIntent;
                }
                break;
            case 1:
                if (primaryIntent != null) {
                    return primaryIntent;
                }
                break;
            default:
        }
        return null;
    }
}
