/*
 * Binder stub serving a fixed native-ad image description, made of drawable, URI, scale, size and
 * extras, across processes. onTransact maps call codes 1 to 6 to those values and writes a
 * no-exception header before each result, while the getters hand the same values to local callers.
 * asInterface turns an IBinder into an INativeAdImage, preferring an in-process implementation and
 * otherwise wrapping the binder in NativeAdImageProxy.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

public final class NativeAdImageStub extends BaseBinder implements INativeAdImage {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int width;
    public final int height;
    public final Map extras;

    public NativeAdImageStub(Drawable drawable, Uri uri, double scale, int width, int height, HashMap extras) {
        // The same descriptor string that asInterface passes to queryLocalInterface.
        super("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;
        this.extras = extras;
    }

    public static INativeAdImage asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        // A local object implementing INativeAdImage is returned as is; anything else is wrapped
        // in a new NativeAdImageProxy on each call.
        return queryLocalInterface instanceof INativeAdImage ? (INativeAdImage) queryLocalInterface : new NativeAdImageProxy(iBinder);
    }

    @Override // unnamed.BaseBinder
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                RemoteObject drawable = getDrawable();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, drawable);
                return true;
            case 2:
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, this.uri);
                return true;
            case 3:
                reply.writeNoException();
                reply.writeDouble(this.scale);
                return true;
            case 4:
                reply.writeNoException();
                reply.writeInt(this.width);
                return true;
            case 5:
                reply.writeNoException();
                reply.writeInt(this.height);
                return true;
            case 6:
                reply.writeNoException();
                reply.writeMap(this.extras);
                return true;
            default:
                return false;
        }
    }

    @Override // unnamed.INativeAdImage
    public final RemoteObject getDrawable() {
        // A new ObjectWrapper is created on every call, so each transaction with code 1 wraps the
        // drawable afresh.
        return new ObjectWrapper(this.drawable);
    }

    @Override // unnamed.INativeAdImage
    public final Uri getUri() {
        return this.uri;
    }

    @Override // unnamed.INativeAdImage
    public final double getScale() {
        return this.scale;
    }

    @Override // unnamed.INativeAdImage
    public final int getWidth() {
        return this.width;
    }

    @Override // unnamed.INativeAdImage
    public final int getHeight() {
        return this.height;
    }

    @Override // unnamed.INativeAdImage
    public final Map getExtras() {
        // Returns the stored map itself; the constructor only accepts a HashMap.
        return this.extras;
    }
}
