/*
 * Proxy that passes a binder, a string and an int to BaseProxy.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy extends BaseProxy {
    public RemoteBinderProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
