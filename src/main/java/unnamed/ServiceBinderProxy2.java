/*
 * Binder proxy that only forwards binder, descriptor and code to BaseProxy.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy2 extends BaseProxy {
   public ServiceBinderProxy2(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
