/*
 * Binder proxy that hands its binder, descriptor string and int straight to BaseProxy.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceProxy3 extends BaseProxy {
    public ServiceProxy3(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
