/*
 * Turns an app component on or off through PackageManager only when its current state differs,
 * logging the outcome.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import java.util.HashMap;

public abstract class PackageManagerHelper {
    public static final String TAG = Logger.createTag("PackageManagerHelper");
    public static final HashMap cache = new HashMap();

    public static final void setComponentState(PackageManager pm, ComponentName componentName, boolean enable, BinaryInvoker helper) {
        String verb = enable ? "enabled" : "disabled";
        try {
            // The helper reports the current enabled state; a null or non-boolean result throws
            // and is logged like any other failure.
            boolean current = (boolean) helper.invoke(pm, componentName);
            if (enable == current) return;
            int newState = enable
                    ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            // DONT_KILL_APP applies the change without stopping the app.
            pm.setComponentEnabledSetting(componentName, newState, PackageManager.DONT_KILL_APP);
            Logger.getInstance().info(TAG, componentName.getClassName() + " " + verb);
        } catch (Exception e) {
            Logger.getInstance().error(TAG, componentName.getClassName() + " could not be " + verb, e);
        }
    }
}
