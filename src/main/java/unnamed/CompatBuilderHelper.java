package unnamed;

import android.app.Notification;

/**
 * The API 36.1 call that asks for a promoted ongoing notification. The app is compiled against API
 * 35, so it is looked up at run time; the caller checks the platform version and catches any
 * failure.
 */
public abstract class CompatBuilderHelper {
    public static void requestPromotedOngoing(Notification.Builder builder) throws ReflectiveOperationException {
        Notification.Builder.class.getMethod("setRequestPromotedOngoing", boolean.class).invoke(builder, true);
    }
}
