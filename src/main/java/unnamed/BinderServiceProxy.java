/*
 * BinderService proxy over a binder; the binder, descriptor and code are all handed to BaseProxy.
 */
package unnamed;

import android.os.IBinder;

public final class BinderServiceProxy extends BaseProxy implements BinderService {
    public BinderServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
