/*
 * Thin BaseProxy subclass that passes the remote binder, interface descriptor and transaction code
 * straight to its parent.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy3 extends BaseProxy {

    public BinderProxy3(IBinder remote, String interfaceDesc, int transaction) {
        super(remote, interfaceDesc, transaction);
    }
}
