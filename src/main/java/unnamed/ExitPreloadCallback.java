package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.preload.PreloadCallbackV2;

/**
 * Results of the exit interstitial preload that InterstitialAdManager.preloadSpare starts: they
 * update the shared counters and timing kept on InterstitialAdManager.
 */
public final class ExitPreloadCallback extends PreloadCallbackV2 {
    public final Context context;

    public ExitPreloadCallback(Context context) {
        this.context = context;
    }

    /** Takes one pending exit request, if any; under the class lock, so two results can't take the same one. */
    private static boolean takePendingExit() {
        synchronized (InterstitialAdManager.class) {
            int pending = InterstitialAdManager.exitCount;
            if (pending > 0) {
                InterstitialAdManager.exitCount = pending - 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAdFailedToPreload(String adUnitId, AdError adError) {
        BnAdUtils.logStat("fail", "inter", "preload");
        // Exit-specific logging happens only when this callback consumed a pending exit.
        if (takePendingExit()) {
            AdFunnelStats.recordFailureDetail(adError.getCode(), context, "inter_exit", "inter", adError.getMessage());
        }
        InterstitialAdManager.preloadFailed = true;
        // Error code 3 is logged as "no_fill" and any other code as "fail".
        InterstitialAdManager.logPreloadLoad(context, "preload", adError.getCode() == 3 ? "no_fill" : "fail", false, InterstitialAdManager.lastPreloadTime);
        // The time is reset only after it has been logged.
        InterstitialAdManager.lastPreloadTime = 0L;
        Log.w("BNAds", "interstitial preload failed (" + adUnitId + "): " + adError.getCode() + " " + adError.getMessage());
    }

    @Override
    public void onAdPreloaded(String adUnitId, ResponseInfo responseInfo) {
        BnAdUtils.logStat("load", "inter", "preload");
        if (takePendingExit()) {
            AdFunnelStats.recordLoaded(context, "inter_exit", "inter", InterstitialAdManager.lastPreloadTime, null);
        }
        InterstitialAdManager.preloadFailed = false;
        InterstitialAdManager.logPreloadLoad(context, "preload", "ok", false, InterstitialAdManager.lastPreloadTime);
        InterstitialAdManager.lastPreloadTime = 0L;
        Log.d("BNAds", "interstitial preloaded (" + adUnitId + ")");
    }
}
