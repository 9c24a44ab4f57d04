/*
 * Client-side binder proxy that packs three strings, a bundle and an optional callback binder into
 * one parcel and dispatches it as call code 2.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleSendingProxy extends BaseProxy implements BundleSender {
    public BundleSendingProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final void sendBundle(String str, String str2, String str3, Bundle bundle, BundleCallback callback) {
        Parcel data = obtainData();
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        int marker = ParcelHelper.MARKER;
        // The 1 precedes the bundle's contents. A null bundle would throw at writeToParcel.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        // A null callback still occupies its slot as a null binder.
        if (callback == null) {
            data.writeStrongBinder((IBinder) null);
        } else {
            data.writeStrongBinder(callback);
        }
        dispatch(data, 2);
    }
}
