/*
 * Receives binder calls for an app-event listener interface and passes each event's name and
 * payload to an AdEventListener. onTransact decodes the parcel and calls onExtraData, which
 * forwards both strings to the listener's dispatch.
 */
package unnamed;

import android.os.Parcel;

public final class AppEventListenerStub
        extends BinderStub
        implements ExtraDataCallback {

    public static final int TRANSACTION_EVENT = 0;

    public final AdEventListener listener;

    public AppEventListenerStub(
            AdEventListener listener) {

        super(
                "com.google.android.gms.ads.internal.client.IAppEventListener"
        );

        this.listener = listener;
    }

    @Override
    public boolean onTransact(
            int code,
            Parcel data,
            Parcel reply
    ) {

        // Only transaction code 1 is handled. Any other code returns false and leaves the parcels
        // untouched.
        if (code != TRANSACTION_EVENT + 1) {
            return false;
        }

        String name =
                data.readString();

        String payload =
                data.readString();

        // Runs after both strings are read, so the check sees the arguments already consumed.
        ParcelGuard.checkParcel(data);

        onExtraData(name, payload);

        reply.writeNoException();

        return true;
    }

    @Override
    public void onExtraData(
            String name,
            String payload
    ) {

        listener.dispatch(name, payload);
    }
}
