/*
 * Takes a binder, a string and an int and hands all three to BaseProxy unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy2 extends BaseProxy {
    public RemoteServiceProxy2(IBinder iBinder, String str, int i2) {
        super(iBinder, str, i2);
    }
}
