/*
 * Static wrappers, each making a single call to a platform API: SDK extension versions,
 * CloseGuard, the binder IPC size, process exit reasons and route discovery preferences.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import android.app.ActivityManager;
import android.media.RouteDiscoveryPreference;
import android.os.IBinder;
import android.os.ext.SdkExtensions;
import android.util.CloseGuard;

import java.util.List;

public abstract class SdkCompat {

    /**
     * Returns the extension version that SdkExtensions reports for the given SDK level.
     */
    public static int getExtension30Version() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getExtension31Version() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static int getExtension1000000Version() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static void doNothing() {
    }

    /**
     * The string is the close call that the guard names if its owner is never closed.
     */
    public static void openCloseGuard(CloseGuard closeGuard) {
        closeGuard.open("response.body().close()");
    }

    public static CloseGuard newCloseGuard() {
        return new CloseGuard();
    }

    /**
     * The returned size is discarded.
     */
    public static void getSuggestedMaxIpcSize() {
        IBinder.getSuggestedMaxIpcSizeBytes();
    }

    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        // A null package means the caller's own package, and pid 0 with a maximum of 0 requests
        // every recorded exit reason.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static RouteDiscoveryPreference.Builder newRouteDiscoveryBuilder(ImmutableList task2) {
        // Passing false turns off active scanning for the given preferred feature list.
        return new RouteDiscoveryPreference.Builder(task2, false);
    }
}
