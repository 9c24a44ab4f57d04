/*
 * Receives paid-event callbacks over a Binder under the IOnPaidEventListener descriptor and
 * forwards them to an optional local PaidEventCallback. Transaction code 1 unparcels a
 * PaidEventValue and passes its micro-value on, and code 2 replies whether a listener is attached.
 * asInterface turns a raw binder into a PaidEventListener, preferring a same-process
 * implementation over a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class PaidEventListenerStub
extends BinderBase
implements PaidEventListener {
    public final PaidEventCallback listener;

    public PaidEventListenerStub(PaidEventCallback paidEventCallback) {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        this.listener = paidEventCallback;
    }

    /**
     * A null binder gives null, a local implementation is returned as is, and any other binder is
     * wrapped in a PaidEventListenerProxy.
     */
    public static PaidEventListener asInterface(IBinder binder) {
        if (binder == null) return null;
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        if (iInterface instanceof PaidEventListener) {
            return (PaidEventListener) iInterface;
        }
        return new PaidEventListenerProxy(binder);
    }

    @Override
    public final boolean onTransact(int n, Parcel parcel, Parcel reply) {
        // Any code other than 1 or 2 returns false, marking the transaction as not handled here.
        if (n != 1) {
            if (n != 2) {
                return false;
            }
            // The reply carries 1 when no listener is attached and 0 otherwise, written after the
            // no-exception marker.
            int absent = this.isListenerAbsent() ? 1 : 0;
            reply.writeNoException();
            reply.writeInt(absent);
            return true;
        }
        PaidEventValue paidEventValue = (PaidEventValue) Parcels.readParcelable(parcel, PaidEventValue.CREATOR);
        // checkEnd runs after the parcelable is read and before the event is dispatched.
        Parcels.checkEnd(parcel);
        this.onPaidEvent(paidEventValue);
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onPaidEvent(PaidEventValue paidEventValue) {
        PaidEventCallback paidEventCallback = this.listener;
        // With no listener attached, events are dropped without any reply change, as code 1 still
        // succeeds.
        if (paidEventCallback == null) return;
        // Only the micro value is carried into the AdRevenueValue passed to the callback.
        long l = paidEventValue.valueMicros;
        AdRevenueValue adValue = new AdRevenueValue(l);
        paidEventCallback.dispatch(adValue);
    }

    @Override
    public final boolean isListenerAbsent() {
        if (this.listener == null) return true;
        return false;
    }
}
