/*
 * Binder stub for ad event callbacks whose handler methods all do nothing, so onTransact only
 * decodes and acknowledges incoming calls.
 */
package unnamed;

import android.os.Parcel;

public final class StubCallbackHandler extends BinderStub implements AdEventCallback {
    @Override
    public final void onStarted() {
    }

    @Override
    public final void onResumed() {
    }

    @Override
    public final void onPaused() {
    }

    @Override
    public final void onResponseInfo(ResponseInfoParcel responseInfoParcel) {
    }

    @Override
    public final void onStopped() {
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Code 1 calls onStarted, and 2 calls onStopped. Code 3 reads a ResponseInfoParcel and
        // calls ensureFullyRead before onResponseInfo. Codes 4 and 5 are acknowledged with no
        // call, and any other code returns false without a reply.
        if (i == 1) {
            onStarted();
        } else if (i == 2) {
            onStopped();
        } else if (i != 3) {
            if (i != 4 && i != 5) {
                return false;
            }
        } else {
            ResponseInfoParcel responseInfoParcel = (ResponseInfoParcel) ParcelUtils.readParcelable(parcel, ResponseInfoParcel.CREATOR);
            ParcelUtils.ensureFullyRead(parcel);
            onResponseInfo(responseInfoParcel);
        }
        parcel2.writeNoException();
        return true;
    }

    public StubCallbackHandler(String str) {
        super(str);
    }
}
