package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends ja5 implements zc6 {
    public ServiceBinderProxy(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }
}
