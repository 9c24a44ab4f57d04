/*
 * Binder stub for the signal-callback interface descriptor that decodes incoming transactions and
 * forwards them to a ResultCallback16. Code 1 reads and drops two strings, code 2 reports an error
 * message, and code 3 reports signals. Every handled code writes a no-exception reply. Any other
 * code returns false, which leaves it unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public final class SignalCallbackStub extends BinderStub implements SignalResultListener {
    public final ResultCallback16 callback;

    public SignalCallbackStub(ViewRequest request, ResultCallback16 callback) {
        super("com.google.android.gms.ads.internal.signals.ISignalCallback");
        this.callback = callback;
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            // The parcel must be read in the order its fields were written, even when the values
            // are thrown away.
            parcel.readString();
            parcel.readString();
            ParcelHelper.ensureConsumed(parcel);
        } else {
            if (i != 2) {
                if (i != 3) {
                    return false;
                }
                String payload = parcel.readString();
                String extra = parcel.readString();
                // The Bundle is read after both strings but passed as the middle argument, so the
                // parcel order and the call order differ.
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                ParcelHelper.ensureConsumed(parcel);
                onSignals(payload, bundle, extra);
            } else {
                String message = parcel.readString();
                ParcelHelper.ensureConsumed(parcel);
                onSignalError(message);
            }
        }
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void onSignals(String payload, Bundle bundle, String extra) {
        // Only the payload string reaches the callback; the bundle and extra are not forwarded.
        CryptoProviders request = new CryptoProviders(new BillingRequest(payload, 8), 19);
        this.callback.onComplete(request);
    }

    @Override
    public final void onSignalError(String error) {
        this.callback.onError(error);
    }
}
