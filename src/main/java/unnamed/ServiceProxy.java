/*
 * Binder proxy whose queryBoolean sends an empty request as call code 7 and reads back one int,
 * treating any nonzero value as true.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy extends BaseProxy implements RemoteQuery {
    public final boolean queryBoolean() throws RemoteException {
        boolean z;
        Parcel reply = transact(obtainData(), 7);
        int i = ParcelHelper.tag;
        if (reply.readInt() != 0) {
            z = true;
        } else {
            z = false;
        }
        // Recycled only after the int has been read into z.
        reply.recycle();
        return z;
    }

    public ServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
