/*
 * Reports NsdManager registration results to NsdServiceRegistry under the given tag. The tag is
 * marked failed when registration fails, or when the system registers the service under a name
 * other than the expected one. Unregistration callbacks are ignored.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

public final class NsdRegistrationListener implements NsdManager.RegistrationListener {

    public final String expectedServiceName;
    public final String tag;

    public NsdRegistrationListener(String expectedServiceName, String tag) {
        this.expectedServiceName = expectedServiceName;
        this.tag = tag;
    }

    @Override
    public final void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        NsdServiceRegistry.markFailed(tag);
    }

    @Override
    public final void onServiceRegistered(NsdServiceInfo serviceInfo) {
        String registeredName = serviceInfo.getServiceName();
        // NSD may rename a service on a name clash, so a different name counts as failure. For
        // example, expecting "printer" and getting "printer (2)" marks the tag failed.
        if (!expectedServiceName.equals(registeredName)) {
            NsdServiceRegistry.markFailed(tag);
        }
    }

    @Override
    public final void onServiceUnregistered(NsdServiceInfo serviceInfo) {
    }

    @Override
    public final void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
    }
}
