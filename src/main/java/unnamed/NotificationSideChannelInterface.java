/*
 * Binder interface whose DESCRIPTOR is formed by replacing '$' with '.'.
 */
package unnamed;

import android.os.IInterface;

public interface NotificationSideChannelInterface extends IInterface {
    String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');
}
