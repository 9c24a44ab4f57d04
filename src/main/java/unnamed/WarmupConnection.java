/*
 * A service connection that, once bound, warms the remote service and opens a session whose events
 * go to an AdEventForwarder wrapping this connection; on disconnect it drops the binder and the
 * session callback.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WarmupConnection extends ServiceConnectionBase {
    public final AtomicBoolean connected = new AtomicBoolean(false);
    public ServiceCallback callback;
    public Context context;
    public SessionManager sessionManager;
    public ServiceBinder service;

    public WarmupConnection() {
    }

    @Override
    public final void onServiceConnected(ComponentName name, ServiceBinder service) {
        this.service = service;
        try {
            // A RemoteException from warmup is ignored, so the session is still created.
            service.remoteService.warmup(0L);
        } catch (RemoteException remoteException) {
            // Jangan lakukan apa-apa.
        }
        this.callback = service.createSession(new AdEventForwarder(this));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.service = null;
        this.callback = null;
    }
}
