/*
 * A callable reference that reports whether a receiver component is enabled, taking a
 * PackageManager and a ComponentName; INSTANCE is its shared singleton. An explicit enabled or
 * disabled setting decides at once. The default setting falls back to the manifest's enabled flag
 * from getReceiverInfo. That answer is cached in PackageManagerHelper.cache per component, so
 * later calls skip the lookup.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;

public final class ReceiverEnabledFunction extends AbstractFunctionReference implements BinaryInvoker {
    public static final ReceiverEnabledFunction INSTANCE = new ReceiverEnabledFunction(2, PackageManagerHelper.class, "isReceiverEnabled", "isReceiverEnabled(Landroid/content/pm/PackageManager;Landroid/content/ComponentName;)Z", 1);

    public ReceiverEnabledFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z;
        PackageManager pm = (PackageManager) obj;
        ComponentName componentName = (ComponentName) obj2;
        int componentEnabledSetting = pm.getComponentEnabledSetting(componentName);
        // Setting 1 is an explicit enable and gives true. Any other non-zero setting gives false,
        // and 0 means the manifest default applies.
        if (componentEnabledSetting != 0) {
            if (componentEnabledSetting == 1) {
                z = true;
            } else {
                z = false;
            }
        } else {
            Boolean bool;
            HashMap hashMap = PackageManagerHelper.cache;
            // The map is locked for the read and the write separately, so two threads that miss
            // together may both query the package manager; both then store a result.
            synchronized (hashMap) {
                bool = (Boolean) hashMap.get(componentName);
            }
            if (bool != null) {
                z = bool.booleanValue();
            } else {
                z = false;
                try {
                    ComponentInfo receiverInfo = pm.getReceiverInfo(componentName, 512);
                    if (receiverInfo != null) {
                        z = receiverInfo.enabled;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A component missing from the manifest is logged and cached as false, so
                    // later calls do not look it up again.
                    WorkLogger.get().error(e, PackageManagerHelper.TAG, componentName.getClassName() + " could not be found in manifest");
                }
                HashMap hashMap2 = PackageManagerHelper.cache;
                synchronized (hashMap2) {
                    hashMap2.put(componentName, Boolean.valueOf(z));
                }
            }
        }
        return Boolean.valueOf(z);
    }
}
