/*
 * Binder client proxy that turns each delegate callback into a transaction on the remote object
 * passed in. Each method starts a parcel with newRequest, writes its arguments, and hands it to
 * call or callForResult with a method-specific transaction code; the descriptor given to BaseProxy
 * identifies the remote interface. Only getPanel reads anything back.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeAdViewDelegateProxy extends
        BaseProxy
        implements DebateCallback {
    public NativeAdViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate", 7);
    }

    @Override
    public final void onPanelShown(ObjectWrapper wrapper) {
        Parcel data = newRequest();
        ParcelHelper.writeInterface(data, wrapper);
        call(data, 7);
    }

    @Override
    public final void onPanelHidden(ObjectWrapper wrapper) {
        Parcel data = newRequest();
        ParcelHelper.writeInterface(data, wrapper);
        call(data, 3);
    }

    @Override
    public final void onPanelUpdated(ObjectWrapper wrapper) {
        Parcel data = newRequest();
        ParcelHelper.writeInterface(data, wrapper);
        call(data, 9);
    }

    @Override
    public final void onPanelTextChanged(ObjectWrapper wrapper, String str) {
        Parcel data = newRequest();
        // The string is written before the wrapper; parcels are read back in write order, so the
        // receiver must expect this sequence.
        data.writeString(str);
        ParcelHelper.writeInterface(data, wrapper);
        call(data, 1);
    }

    @Override
    public final void onPanelAction(NativeAdRef handle) {
        Parcel data = newRequest();
        ParcelHelper.writeInterface(data, handle);
        call(data, 8);
    }

    @Override
    public final void onPanelError(ContentWrapper content, int i) {
        Parcel data = newRequest();
        ParcelHelper.writeInterface(data, content);
        // Interface first, then the int, for the same read-order reason.
        data.writeInt(i);
        call(data, 5);
    }

    @Override
    public final void onPanelDismissed(ObjectWrapper wrapper) {
        Parcel data = newRequest();
        ParcelHelper.writeInterface(data, wrapper);
        call(data, 6);
    }

    @Override
    public final ObjectWrapper getPanel(String str) {
        Parcel data = newRequest();
        data.writeString(str);
        // callForResult returns the reply parcel, which ObjectWrappers.fromParcel turns back into
        // a wrapper.
        return ObjectWrappers.fromParcel(callForResult(data, 2));
    }
}
