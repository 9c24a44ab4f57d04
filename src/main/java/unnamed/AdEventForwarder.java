/*
 * Receives result callbacks and, when the disk-store forwarding flag is on and the service has a
 * session manager, hands the event to the shared executor as a DispatchRunnable4.
 */
package unnamed;

import android.os.Bundle;

public final class AdEventForwarder extends CallbackReceiver {
    public final WarmupConnection service;
    public AdEventForwarder(WarmupConnection service){
        this.service = service;

    }

    @Override
    public final void onReceiveResult(int event, Bundle extras) {
        WarmupConnection service = this.service;
        // Dereferences the service so that a null service fails here with a NullPointerException,
        // before the flag lookup.
        service.getClass();

        AdSdkKey key = ConfigKeys.CALLBACK_FORWARDING_ENABLED;
        boolean useServiceConnection =
                (Boolean) ServiceLocator.instance.diskStore.get(key);

        if (useServiceConnection && service.sessionManager != null) {
            QualifiersKt.executor.execute(new DispatchRunnable4(service, event, 8));
        }
    }
}
