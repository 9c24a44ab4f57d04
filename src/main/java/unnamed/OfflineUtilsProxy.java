package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Client side of a binder interface. getOfflineUtils writes two interfaces and an int into a
 * parcel, sends transaction code 1, and turns the returned binder into a RemoteCallbackService. It
 * returns null when no binder comes back.
 */
public final class OfflineUtilsProxy extends BinderProxyBase implements OfflineUtilsFactory {
    public OfflineUtilsProxy(IBinder binder, String str, int i) {
        super(binder, str, i);
    }

    public final RemoteCallbackService getOfflineUtils(RemoteObject wrapper, RemoteListener listener) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, wrapper);
        ParcelHelper.writeInterface(data, listener);
        data.writeInt(263305000);
        Parcel reply = transact(data, 1);
        IBinder readStrongBinder = reply.readStrongBinder();
        RemoteCallbackService service;
        if (readStrongBinder == null) {
            service = null;
        } else {
            // When the binder lives in this process, queryLocalInterface yields the real object
            // and no proxy is needed. Otherwise the binder is wrapped in
            // RemoteCallbackServiceProxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils");
            if (queryLocalInterface instanceof RemoteCallbackService) {
                service = (RemoteCallbackService) queryLocalInterface;
            } else {
                service = new RemoteCallbackServiceProxy(readStrongBinder);
            }
        }
        // The reply is recycled only after the binder has been read, and the returned service
        // keeps just that binder.
        reply.recycle();
        return service;
    }
}
