/*
 * Binder proxy that only forwards its binder, descriptor and integer to BaseProxy.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy2 extends BaseProxy implements ServiceInterface {
    public BinderProxy2(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
