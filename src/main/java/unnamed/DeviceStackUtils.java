/*
 * Looks up the caller class through VMStack and builds a shared ProtoFields value during class
 * initialization.
 */
package unnamed;

import android.os.Build;

import dalvik.system.VMStack;

public final class DeviceStackUtils extends StackInspector {
    public static final ProtoFields SHARED_CONFIG;

    /**
     * Any Throwable from the stack lookup is caught, so callers must handle a null result.
     */
    public static String getCallerClassName() {
        try {
            return VMStack.getStackClass2().getName();
        } catch (Throwable t) {
            return null;
        }
    }

    static {
        // Probe whether the VMStack caller lookup is available
        try {
            // Every Throwable from the reflective lookup or the caller check is caught, so
            // initialization always goes on to build SHARED_CONFIG.
            Class.forName("dalvik.system.VMStack").getMethod("getStackClass2", (Class<?>[]) null);
            final String callerClassName = getCallerClassName();
            CollectionUtils.class.getName().equals(callerClassName);
        } catch (Throwable t) {
        }
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint != null) {
            "robolectric".equals(fingerprint);
        }
        SHARED_CONFIG = new ProtoFields(17);
    }
}
