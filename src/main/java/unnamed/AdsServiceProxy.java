/*
 * Client-side Binder stub for a remote ads service: each method packs its arguments into a Parcel
 * from obtainData and sends it under a fixed transaction code through the BaseProxy helpers. The
 * arguments go in the exact order the remote side reads them. Calls that return something go
 * through transactAndRead, read the answer from the reply Parcel and then recycle it. Calls with
 * no result hand the data to transactNoResult instead. Changing a code or the order of writes in
 * any method breaks the match with the receiving end.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AdsServiceProxy extends BaseProxy implements AdsService {
    /**
     * Binder, descriptor and flags are handed unchanged to BaseProxy, which performs the
     * transactions for every method below.
     */
    public AdsServiceProxy(IBinder binder, String descriptor, int flags) {
        super(binder, descriptor, flags);
    }

    @Override
    public final AdsCallback getCallback() {
        // Code 5 carries no arguments; the reply holds a strong binder that
        // AdsCallbackStub.asInterface turns into a callback, and the reply is recycled only after
        // that binder has been read.
        Parcel reply = transactAndRead(obtainData(), 5);
        AdsCallback callback = AdsCallbackStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return callback;
    }

    @Override
    public final void setParameter(String value) {
        // Code 19 carries a single string and reads no reply.
        Parcel data = obtainData();
        data.writeString(value);
        transactNoResult(data, 19);
    }

    @Override
    public final Version getAdapterVersion() {
        // Codes 2 here and 3 in getSdkVersion send an empty request and read one Version
        // parcelable back with Version.CREATOR; the two methods share this layout and differ only
        // in the code.
        Parcel reply = transactAndRead(obtainData(), 2);
        Version version = (Version) ParcelUtils.readParcelable(reply, Version.CREATOR);
        reply.recycle();
        return version;
    }

    @Override
    public final Version getSdkVersion() {
        Parcel reply = transactAndRead(obtainData(), 3);
        Version version = (Version) ParcelUtils.readParcelable(reply, Version.CREATOR);
        reply.recycle();
        return version;
    }

    @Override
    public final boolean showInterstitialAd(ObjectWrapper wrapper) {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, wrapper);
        Parcel reply = transactAndRead(data, 15);
        // The boolean comes back as an int: any nonzero value means true, so 1 and 2 both give
        // true and only 0 gives false.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override
    public final void collectSignals(ObjectWrapper wrapper, String value, Bundle bundle, Bundle bundle2, TabAdapter adapter, InitCallback callback) {
        // Code 1 layout is wrapper interface, string, two bundles, adapter parcelable, then
        // callback interface; the receiver must read them in this same sequence.
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, wrapper);
        data.writeString(value);
        ParcelUtils.writeParcelable(data, bundle);
        ParcelUtils.writeParcelable(data, bundle2);
        ParcelUtils.writeParcelable(data, adapter);
        ParcelUtils.writeStrongInterface(data, callback);
        transactNoResult(data, 1);
    }

    @Override
    public final void loadRewardedInterstitialAd(String payload, String extras, AdRequestParcel request, ObjectWrapper wrapper, ContentListener contentListener, LoadListener loadListener) {
        // Code 20 shares its argument order with loadRewardedAd under code 16: two strings, the
        // request parcelable, then the wrapper and the two listener interfaces.
        Parcel data = obtainData();
        data.writeString(payload);
        data.writeString(extras);
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, wrapper);
        ParcelUtils.writeStrongInterface(data, contentListener);
        ParcelUtils.writeStrongInterface(data, loadListener);
        transactNoResult(data, 20);
    }

    @Override
    public final void loadInterstitialAd(String payload, String extras, AdRequestParcel request, ObjectWrapper wrapper, AdListener adListener, LoadListener loadListener) {
        Parcel data = obtainData();
        data.writeString(payload);
        data.writeString(extras);
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, wrapper);
        ParcelUtils.writeStrongInterface(data, adListener);
        ParcelUtils.writeStrongInterface(data, loadListener);
        transactNoResult(data, 14);
    }

    @Override
    public final void loadNativeAd(String payload, String extras, AdRequestParcel request, ObjectWrapper wrapper, AppEventListener appEventListener, LoadListener loadListener, AdRequestOptions options) {
        // Code 22 follows the common load layout and then appends the options parcelable last,
        // after both listeners.
        Parcel data = obtainData();
        data.writeString(payload);
        data.writeString(extras);
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, wrapper);
        ParcelUtils.writeStrongInterface(data, appEventListener);
        ParcelUtils.writeStrongInterface(data, loadListener);
        ParcelUtils.writeParcelable(data, options);
        transactNoResult(data, 22);
    }

    @Override
    public final void loadRtbAd(String payload, String extras, AdRequestParcel request, ViewListener viewListener, ResultListener resultListener, LoadListener loadListener) {
        // Code 18 differs from the other load calls in that no wrapper is sent; the three listener
        // interfaces follow the request directly.
        Parcel data = obtainData();
        data.writeString(payload);
        data.writeString(extras);
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, viewListener);
        ParcelUtils.writeStrongInterface(data, resultListener);
        ParcelUtils.writeStrongInterface(data, loadListener);
        transactNoResult(data, 18);
    }

    @Override
    public final void loadAppOpenAd(String payload, String extras, AdRequestParcel request, ObjectWrapper wrapper, NativeListener nativeListener, LoadListener loadListener) {
        // Code 23 uses the common load layout with a native listener in the first listener slot.
        Parcel data = obtainData();
        data.writeString(payload);
        data.writeString(extras);
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, wrapper);
        ParcelUtils.writeStrongInterface(data, nativeListener);
        ParcelUtils.writeStrongInterface(data, loadListener);
        transactNoResult(data, 23);
    }

    @Override
    public final void loadRewardedAd(String payload, String extras, AdRequestParcel request, ObjectWrapper wrapper, ContentListener contentListener, LoadListener loadListener) {
        Parcel data = obtainData();
        data.writeString(payload);
        data.writeString(extras);
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, wrapper);
        ParcelUtils.writeStrongInterface(data, contentListener);
        ParcelUtils.writeStrongInterface(data, loadListener);
        transactNoResult(data, 16);
    }

    @Override
    public final void loadBannerAd(String payload, String extras, AdRequestParcel request, ObjectWrapper wrapper, RewardListener rewardListener, LoadListener loadListener, TabAdapter adapter) {
        // Code 13 here and code 21 in loadInterscrollerAd write identical seven-field data ending
        // with the adapter parcelable; the two methods differ only in the code.
        Parcel data = obtainData();
        data.writeString(payload);
        data.writeString(extras);
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, wrapper);
        ParcelUtils.writeStrongInterface(data, rewardListener);
        ParcelUtils.writeStrongInterface(data, loadListener);
        ParcelUtils.writeParcelable(data, adapter);
        transactNoResult(data, 13);
    }

    @Override
    public final void loadInterscrollerAd(String payload, String extras, AdRequestParcel request, ObjectWrapper wrapper, RewardListener rewardListener, LoadListener loadListener, TabAdapter adapter) {
        Parcel data = obtainData();
        data.writeString(payload);
        data.writeString(extras);
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, wrapper);
        ParcelUtils.writeStrongInterface(data, rewardListener);
        ParcelUtils.writeStrongInterface(data, loadListener);
        ParcelUtils.writeParcelable(data, adapter);
        transactNoResult(data, 21);
    }

    @Override
    public final boolean showRewardedAd(ObjectWrapper wrapper) {
        // Codes 15, 17 and 24, used by the three show methods, each send only the wrapper and read
        // a single int reply as the result.
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, wrapper);
        Parcel reply = transactAndRead(data, 17);
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override
    public final boolean showAppOpenAd(ObjectWrapper wrapper) {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, wrapper);
        Parcel reply = transactAndRead(data, 24);
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }
}
