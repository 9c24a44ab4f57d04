/*
 * Binder stub answering remote calls for one native content ad. onTransact maps each transaction
 * code either to a read of the ad's assets, its ad unit id or its controller, or to a click,
 * impression, touch or destroy action on the controller. Each handled code writes the no-exception
 * header before any result, so the reply reads in order. Asset fields are read under the assets
 * object's lock, as are click and touch actions under the controller's lock.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public final class NativeContentAdStub extends BaseBinderStub implements IInterface {
    public final String adUnitId;
    public final NativeAdController listener;
    public final NativeAdAssets adData;

    public NativeContentAdStub(String adUnitId, NativeAdController listener, NativeAdAssets adData) {
        // The descriptor string names the interface this stub serves.
        super("com.google.android.gms.ads.internal.formats.client.INativeContentAd");
        this.adUnitId = adUnitId;
        this.listener = listener;
        this.adData = adData;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Codes 2 to 17 are handled and return true; any other code returns false to signal that
        // it was not handled.
        switch (code) {
            case 2:
                // Hands back the controller wrapped as a local object, not the controller itself.
                LocalObjectWrapper wrapper = new LocalObjectWrapper(this.listener);
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, wrapper);
                break;
            case 3:
                String string = this.adData.getHeadline();
                reply.writeNoException();
                reply.writeString(string);
                break;
            case 4:
                NativeAdAssets imageAssets = this.adData;
                List images;
                // The lock is held only for the field read; the list is written to the reply after
                // release.
                synchronized (imageAssets) {
                    images = imageAssets.images;
                }
                reply.writeNoException();
                reply.writeList(images);
                break;
            case 5:
                String string2 = this.adData.getBody();
                reply.writeNoException();
                reply.writeString(string2);
                break;
            case 6:
                NativeAdAssets logoAssets = this.adData;
                NativeImage logo;
                synchronized (logoAssets) {
                    logo = logoAssets.logo;
                }
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, logo);
                break;
            case 7:
                String string3 = this.adData.getCallToAction();
                reply.writeNoException();
                reply.writeString(string3);
                break;
            case 8:
                String string4 = this.adData.getAdvertiser();
                reply.writeNoException();
                reply.writeString(string4);
                break;
            case 9:
                Bundle bundle = this.adData.getExtras();
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, bundle);
                break;
            case 10:
                // Destroy reads no arguments and replies with only the header.
                this.listener.destroy();
                reply.writeNoException();
                break;
            case 11:
                VideoControllerBinder videoController = this.adData.getVideoController();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, videoController);
                break;
            case 12:
                // Codes 12 to 14 read one Bundle, then require the parcel to hold no more data
                // before acting.
                Bundle bundle2 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                NativeAdController clickController = this.listener;
                // The click goes to the controller's delegate while the controller's lock is held.
                synchronized (clickController) {
                    clickController.delegate.performClick(bundle2);
                }
                reply.writeNoException();
                break;
            case 13:
                Bundle bundle3 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                boolean recorded = this.listener.recordImpression(bundle3);
                reply.writeNoException();
                // The boolean travels as an int: 1 if the impression was recorded, else 0.
                reply.writeInt(recorded ? 1 : 0);
                break;
            case 14:
                Bundle bundle4 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                NativeAdController touchController = this.listener;
                synchronized (touchController) {
                    // Touch events are forwarded the same way as clicks, under the controller's
                    // lock.
                    touchController.delegate.reportTouchEvent(bundle4);
                }
                reply.writeNoException();
                break;
            case 15:
                AdChoicesBinder adChoices = this.adData.getAdChoicesInfo();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, adChoices);
                break;
            case 16:
                NativeAdAssets choicesAssets = this.adData;
                RemoteObjectWrapper adChoicesContent;
                synchronized (choicesAssets) {
                    adChoicesContent = choicesAssets.adChoicesContent;
                }
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, adChoicesContent);
                break;
            case 17:
                // Returns the ad unit id given to the constructor.
                String str = this.adUnitId;
                reply.writeNoException();
                reply.writeString(str);
                break;
            default:
                return false;
        }
        return true;
    }
}
