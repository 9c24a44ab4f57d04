/*
 * Binder proxy that passes its remote, descriptor and transaction code unchanged to BinderProxy3.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy4 extends BinderProxy3 {

    public BinderProxy4(IBinder remote, String descriptor, int transactionCode) {
        super(remote, descriptor, transactionCode);
    }
}
