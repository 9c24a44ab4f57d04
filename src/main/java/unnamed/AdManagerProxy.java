/*
 * Client-side proxy that turns each AdManager method into one binder transaction on the remote
 * object. Each call takes a data parcel from obtainData and writes its arguments in order. It then
 * either sends the parcel with transact when nothing comes back, or uses transactForReply and
 * reads the result from the reply parcel, recycling it after the read. Returned binders are
 * resolved to a same-process object when queryLocalInterface finds one, and otherwise wrapped in a
 * proxy class. Argument order and transaction codes must match the remote side exactly, because
 * the parcel carries no field names.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class AdManagerProxy
extends BaseProxy
implements AdManager {

    /**
     * The descriptor string names the remote interface, and the proxy and the remote stub must
     * agree on it.
     */
    public AdManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdManager", 7);
    }

    @Override
    public final void setAdListener(RemoteCallback2 callback) {
        Parcel parcel = this.obtainData();
        // writeInterface puts the callback's binder into the parcel, so the remote side gets an
        // object it can call back through.
        ParcelHelper.writeInterface(parcel, callback);
        // No reply value is read. The code alone selects the remote method, so each setter pairs
        // one code with one argument type.
        this.transact(parcel, 20);
    }

    @Override
    public final VideoControllerBinder getVideoController() {
        // transactForReply hands back the reply parcel, from which the controller's binder is
        // read.
        Parcel parcel = this.transactForReply(this.obtainData(), 26);
        IBinder binder = parcel.readStrongBinder();
        VideoControllerBinder controller;
        // A null binder means the remote side returned no controller, and null is passed on to the
        // caller.
        if (binder == null) {
            controller = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
            // When the binder lives in this process, queryLocalInterface returns the object itself
            // and it is used directly; otherwise calls go through a new proxy wrapping the binder.
            controller = localInterface instanceof VideoControllerBinder ? (VideoControllerBinder)localInterface : new VideoControllerBinderProxy(binder);
        }
        // The reply is recycled only after the binder has been read out of it.
        parcel.recycle();
        return controller;
    }

    @Override
    public final void setFullScreenCallback(ExtraDataCallback callback) {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeInterface(parcel, callback);
        this.transact(parcel, 8);
    }

    @Override
    public final void setAdClickListener(AdClickCallbackBinder listener) {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeInterface(parcel, listener);
        this.transact(parcel, 40);
    }

    @Override
    public final void setOnPaidEventListener(PaidEventListenerBinder listener) {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeInterface(parcel, listener);
        this.transact(parcel, 42);
    }

    @Override
    public final void setAdRequest(TabAdapter adapter) {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, adapter);
        this.transact(parcel, 13);
    }

    @Override
    public final long getVolume() {
        Parcel parcel = this.transactForReply(this.obtainData(), 47);
        // The reply carries a single long, which is read before the parcel is recycled.
        long value = parcel.readLong();
        parcel.recycle();
        return value;
    }

    @Override
    public final void setImmersiveMode(boolean enabled) {
        Parcel parcel = this.obtainData();
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        // The boolean travels as an int, 1 for true and 0 for false, so the remote side must read
        // an int.
        parcel.writeInt(enabled ? 1 : 0);
        this.transact(parcel, 34);
    }

    @Override
    public final void setVolume(long value) {
        Parcel parcel = this.obtainData();
        parcel.writeLong(value);
        this.transact(parcel, 48);
    }

    @Override
    public final void destroy() {
        // No arguments are written; the code by itself tells the remote side what to do.
        this.transact(this.obtainData(), 2);
    }

    @Override
    public final void setMuted(boolean muted) {
        Parcel parcel = this.obtainData();
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        parcel.writeInt(muted ? 1 : 0);
        this.transact(parcel, 22);
    }

    @Override
    public final String getMediationAdapterClassName() {
        Parcel parcel = this.transactForReply(this.obtainData(), 31);
        String className = parcel.readString();
        parcel.recycle();
        return className;
    }

    @Override
    public final boolean isLoadingAd(LoadRequest request) {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, request);
        // The variable is reused: the request parcel is sent, and the reply parcel replaces it.
        parcel = this.transactForReply(parcel, 4);
        // Any nonzero int in the reply counts as true.
        boolean result = parcel.readInt() != 0;
        parcel.recycle();
        return result;
    }

    @Override
    public final void setVideoOptions(VideoSettings settings) {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, settings);
        this.transact(parcel, 29);
    }

    @Override
    public final void loadAd(LoadRequest request, LoadCallbackBinder callback) {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, request);
        // The request is written before the callback, and the remote side must read them in this
        // same order.
        ParcelHelper.writeInterface(parcel, callback);
        this.transact(parcel, 43);
    }

    @Override
    public final void setNativeAdListener(RemoteObjectHandle handle) {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeInterface(parcel, handle);
        this.transact(parcel, 44);
    }

    @Override
    public final void setAdMetadataListener(AppEventListenerBinder listener) {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeInterface(parcel, listener);
        this.transact(parcel, 7);
    }

    @Override
    public final void setRewardedAdCallback(RewardedCallbackBinder callback) {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeInterface(parcel, callback);
        this.transact(parcel, 45);
    }

    @Override
    public final RemoteObjectHandle getAdInfo() {
        // The reply parcel goes straight to NumberUtils.readHandle, which turns it into the
        // returned handle.
        return NumberUtils.readHandle(this.transactForReply(this.obtainData(), 1));
    }

    @Override
    public final void pause() {
        this.transact(this.obtainData(), 5);
    }

    @Override
    public final void resume() {
        this.transact(this.obtainData(), 6);
    }

    @Override
    public final TabAdapter getAdResponseData() {
        Parcel parcel = this.transactForReply(this.obtainData(), 12);
        // TabAdapter.CREATOR rebuilds the object from the reply before the parcel is recycled.
        TabAdapter adapter = (TabAdapter)ParcelHelper.readParcelable(parcel, TabAdapter.CREATOR);
        parcel.recycle();
        return adapter;
    }

    @Override
    public final ResponseInfoBinder getMediationInfo() {
        Parcel parcel = this.transactForReply(this.obtainData(), 41);
        IBinder binder = parcel.readStrongBinder();
        ResponseInfoBinder responseInfo;
        if (binder == null) {
            responseInfo = null;
        } else {
            // Same resolution as in getVideoController, checked against the IResponseInfo
            // descriptor.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            responseInfo = localInterface instanceof ResponseInfoBinder ? (ResponseInfoBinder)localInterface : new ResponseInfoBinderProxy(binder);
        }
        parcel.recycle();
        return responseInfo;
    }
}
