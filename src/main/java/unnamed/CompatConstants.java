/*
 * Holds a zero flags constant and, when the class first loads on API level 30 or higher, queries
 * SdkExtensionHelper for four extension versions, discarding each result.
 */
package unnamed;

import android.os.Build;

/**
 * Compat constants.
 */
public abstract class CompatConstants {

    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0x0;
        // The return values are never stored, so these lookups leave nothing in this class.
        if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensionHelper.getVersion(30);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensionHelper.getVersion(31);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensionHelper.getVersion(33);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensionHelper.getVersion(1000000);
        }
    }

}
