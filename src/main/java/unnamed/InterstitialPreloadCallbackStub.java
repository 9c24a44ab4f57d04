/*
 * Binder stub that receives interstitial preload callbacks from the ads service and turns them
 * into logging and shared InterstitialAdManager state. onTransact decodes incoming codes into
 * onPreloadSucceeded or onPreloadFailed. Both callbacks consume one pending exit request from
 * exitCount under a class lock. Both then log the outcome with the stored lastPreloadTime, set
 * preloadFailed and reset that time to zero.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.util.Log;

public final class InterstitialPreloadCallbackStub extends RemoteStub implements PreloadCallback {
    public final AdOwner owner;

    public InterstitialPreloadCallbackStub(AdLoaderConfig config, AdOwner owner) {
        super("com.google.android.gms.ads.internal.client.IAdPreloadCallbackV2");
        this.owner = owner;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1: {
                String adUnitId = data.readString();
                IBinder responseInfoBinder = data.readStrongBinder();
                IResponseInfo responseInfo;
                if (responseInfoBinder == null) {
                    responseInfo = null;
                } else {
                    // An in-process binder yields its local IResponseInfo directly; a remote one
                    // is wrapped in ResponseInfoProxy.
                    IInterface localInterface = responseInfoBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
                    responseInfo = localInterface instanceof IResponseInfo
                            ? (IResponseInfo) localInterface
                            : new ResponseInfoProxy(responseInfoBinder);
                }
                ParcelHelper.enforceNoDataAvail(data);
                onPreloadSucceeded(adUnitId, responseInfo);
                break;
            }
            case 2: {
                // Read and discarded; nothing is dispatched for this code.
                data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                break;
            }
            case 3: {
                String adUnitId = data.readString();
                ResponseInfoParcel adError = (ResponseInfoParcel) ParcelHelper.readParcelable(data, ResponseInfoParcel.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                onPreloadFailed(adUnitId, adError);
                break;
            }
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onPreloadStarted(String adUnitId) {
    }

    @Override
    public final void onPreloadFailed(String adUnitId, ResponseInfoParcel adError) {
        AdResponseInfo info = adError.toResponseInfo();
        BnAdUtils.logStat("fail", "inter", "preload");
        boolean hadPending = false;
        // The check and the decrement happen under the class lock, so concurrent callbacks cannot
        // both consume the same pending count: with exitCount 1, only one of two callbacks records
        // "inter_exit".
        synchronized (InterstitialAdManager.class) {
            int pending = InterstitialAdManager.exitCount;
            if (pending > 0) {
                InterstitialAdManager.exitCount = pending - 1;
                hadPending = true;
            }
        }
        if (hadPending) {
            AdEventLogger.recordFailureDetail(info.code, this.owner.context, "inter_exit", "inter", info.responseId);
        }
        InterstitialAdManager.preloadFailed = true;
        Context context = this.owner.context;
        // Error code 3 is logged as "no_fill" and any other code as "fail". The time is logged
        // before it is reset to 0.
        InterstitialAdManager.logPreloadLoad(context, "preload", info.code == 3 ? "no_fill" : "fail", false, InterstitialAdManager.lastPreloadTime);
        InterstitialAdManager.lastPreloadTime = 0L;
        Log.w("BNAds", "interstitial preload failed (" + adUnitId + "): " + info.code + " " + info.responseId);
    }

    @Override
    public final void onPreloadSucceeded(String adUnitId, IResponseInfo responseInfo) {
        if (responseInfo != null) {
            new ResponseInfoWrapper(responseInfo);
        }
        BnAdUtils.logStat("load", "inter", "preload");
        boolean hadPending = false;
        // This is the same consume-one-pending step as the failure path: exitCount 2 becomes 1 and
        // the load is recorded, while at 0 nothing is recorded.
        synchronized (InterstitialAdManager.class) {
            int pending = InterstitialAdManager.exitCount;
            if (pending > 0) {
                pending--;
                InterstitialAdManager.exitCount = pending;
                hadPending = true;
            }
        }
        if (hadPending) {
            AdEventLogger.recordLoaded(this.owner.context, "inter_exit", "inter", InterstitialAdManager.lastPreloadTime, null);
        }
        // Clearing preloadFailed here undoes the flag left by an earlier failed preload.
        InterstitialAdManager.preloadFailed = false;
        Context context = this.owner.context;
        InterstitialAdManager.logPreloadLoad(context, "preload", "ok", false, InterstitialAdManager.lastPreloadTime);
        InterstitialAdManager.lastPreloadTime = 0L;
        Log.d("BNAds", "interstitial preloaded (" + adUnitId + ")");
    }
}
