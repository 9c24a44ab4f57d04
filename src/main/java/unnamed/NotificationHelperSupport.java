package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;

/**
 * API 36 notification calls for the promoted live notification. The app is compiled against API
 * 35, so they are looked up at run time; callers check Build.VERSION.SDK_INT >= 36 first and catch
 * any failure.
 */
public abstract class NotificationHelperSupport {
    public static void setShortCriticalText(Notification.Builder builder, String text) throws ReflectiveOperationException {
        Notification.Builder.class.getMethod("setShortCriticalText", String.class).invoke(builder, text);
    }

    public static boolean canPostPromotedNotifications(NotificationManager manager) throws ReflectiveOperationException {
        return (Boolean) NotificationManager.class.getMethod("canPostPromotedNotifications").invoke(manager);
    }

    public static boolean hasPromotableCharacteristics(Notification notification) throws ReflectiveOperationException {
        return (Boolean) Notification.class.getMethod("hasPromotableCharacteristics").invoke(notification);
    }

    // Build.VERSION.SDK_INT_FULL: major × 100000 + minor.
    public static int sdkIntFull() throws ReflectiveOperationException {
        return Build.VERSION.class.getField("SDK_INT_FULL").getInt(null);
    }
}
