/*
 * Keeps the binder of the browser's custom tabs service while it is connected. onServiceConnected
 * stores it in client and onServiceDisconnected sets it back to null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to the browser's custom tabs service, made once for warm-up (TaskRunnable4 kind 28).
 */
public final class BrowserConnection implements ServiceConnection {
    public final Context context;
    /**
     * Null until the service connects and again after any disconnect, so it must be checked before
     * use.
     */
    public IBinder client;

    public BrowserConnection(Context context) {
        this.context = context;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.client = service;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.client = null;
    }
}
