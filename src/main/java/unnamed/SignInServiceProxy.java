/*
 * Binder proxy for sign-out: requestSignOut writes the callback's interface and an empty string to
 * a parcel and sends it as transaction 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class SignInServiceProxy extends BaseProxy implements SignOutService {
    public SignInServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final void requestSignOut(SignOutCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeInterface(parcel, callback);
        parcel.writeString("");
        sendTransaction(parcel, 2);
    }
}
