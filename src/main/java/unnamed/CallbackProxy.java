/*
 * Binder proxy whose methods each obtain a parcel from the base class, write any argument, and
 * transact with a fixed code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class CallbackProxy extends BaseServiceProxy implements RequestService {
    public CallbackProxy(IBinder binder, String descriptor, int transactionId) { super(binder, descriptor, transactionId); }

    @Override
    public final void release() {
        Parcel p = obtainParcel();
        transact(p,2);
    }

    @Override
    public final void sendRequest(RewardItem item) {
        Parcel p = obtainParcel();
        // The item is written before transacting with code 4.
        ParcelUtils.writeParcelable(p,item);
        transact(p,4);
    }
}
