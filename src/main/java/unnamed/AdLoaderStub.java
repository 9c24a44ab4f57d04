/*
 * Receives binder calls for an ad loader and turns each transaction code into a call on the
 * abstract methods that subclasses supply. Codes 1 and 5 read an ad request parcel, and code 5
 * also reads a count, then start loading. Codes 2, 3 and 4 answer with the ad unit id, the
 * readiness flag and the version.
 */
package unnamed;

import android.os.Parcel;

public abstract class AdLoaderStub extends BinderStub implements AdLoaderHandle
{
    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }
    
    @Override
    public final boolean onTransact(final int code, final Parcel parcel, final Parcel reply) {
        // Unknown codes return false at once, so the transaction counts as unhandled. Every known
        // code writes the no-exception header before any result.
        boolean handled = false;
        switch (code) {
            default: {
                return false;
            }
            case 5: {
                final AdRequestParcel adRequestParcel = (AdRequestParcel)ParcelUtils.readParcelable(parcel, AdRequestParcel.CREATOR);
                final int count = parcel.readInt();
                // This check runs after all arguments are read and before loadAdBatch, so if it
                // fails the load never starts.
                ParcelUtils.enforceNoDataAvail(parcel);
                this.loadAdBatch(adRequestParcel, count);
                reply.writeNoException();
                handled = true;
                break;
            }
            case 4: {
                final String version = this.getVersion();
                reply.writeNoException();
                reply.writeString(version);
                handled = true;
                break;
            }
            case 3: {
                final boolean ready = this.isReady();
                reply.writeNoException();
                final ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
                // Readiness goes back as an int: 1 for true, 0 for false.
                reply.writeInt((int)(ready ? 1 : 0));
                handled = true;
                break;
            }
            case 2: {
                final String adUnitId = this.getAdUnitId();
                reply.writeNoException();
                reply.writeString(adUnitId);
                handled = true;
                break;
            }
            case 1: {
                final AdRequestParcel adRequestParcel = (AdRequestParcel)ParcelUtils.readParcelable(parcel, AdRequestParcel.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                this.loadAd(adRequestParcel);
                reply.writeNoException();
                handled = true;
                break;
            }
        }
        return handled;
    }
}
