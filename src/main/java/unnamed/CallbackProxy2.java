/*
 * Binder proxy whose notifyCallback writes a RemoteMeasurementService binder into a parcel and
 * sends it as a one-way transaction with code 1, without waiting for a reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class CallbackProxy2 extends BaseProxy implements CallbackRegistrar {

    @Override
    public final void notifyCallback(RemoteMeasurementService service) {
        Parcel obtainParcel = this.obtainParcel();
        ParcelUtils.writeStrongBinder(obtainParcel, service);
        this.transactOneway(obtainParcel, 1);
    }

    public CallbackProxy2(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
