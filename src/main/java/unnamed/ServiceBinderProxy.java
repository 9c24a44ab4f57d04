package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder proxy that passes its binder, string and int straight to BaseProxy and adds no behavior
 * of its own.
 */
public final class ServiceBinderProxy extends BaseProxy implements IInterface, zc6 {
    public ServiceBinderProxy(final IBinder binder, final String s, final int n) {
        super(binder, s, n);
    }
}
