/*
 * Client-side proxy for the named ads binder interface. Each method builds a request parcel, sends
 * it with its own transaction code (9, 10 or 4) and reads the result out of the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class CustomTemplateAdProxy extends BaseProxy implements Payload {
    public CustomTemplateAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd", 7);
    }

    @Override
    public final RemoteObjectWrapper getImage() {
        // The reply parcel is handed straight to ParcelConverters, which turns it into the
        // returned wrapper.
        return ParcelConverters.toImage(transact(obtainRequest(), 9));
    }

    @Override
    public final boolean recordClick(RemoteObjectWrapper wrapper) {
        Parcel data = obtainRequest();
        ParcelHelper.writeValue(data, wrapper);
        Parcel reply = transact(data, 10);
        // The boolean comes back as an int, and any nonzero value counts as true; the reply is
        // recycled only after it has been read.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override
    public final String getCustomTemplateId() {
        Parcel reply = transact(obtainRequest(), 4);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }
}
