package unnamed;

import android.os.SystemClock;

import com.example.hmo.bns.reels.ReelsActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives the reels screen's native ad: it is kept as the pending ad, which the screen places
 * behind a reel when an ad slot is due. An ad that arrives after the screen closed is let go.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final ReelsActivity activity;
    public final long requestStart;
    public final NativeAd[] pending;
    public final int[] retries;
    public final AdLoader[] loaderRef;

    public NativeAdListener(ReelsActivity activity, long requestStart, NativeAd[] pending, int[] retries, AdLoader[] loaderRef) {
        this.activity = activity;
        this.requestStart = requestStart;
        this.pending = pending;
        this.retries = retries;
        this.loaderRef = loaderRef;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        ReelsActivity activity = this.activity;
        this.pending[0] = nativeAd;
        activity.adLoading = false;
        if (activity.isFinishing() || activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        AdFunnelStats.recordLoaded(activity, "reels", "native", this.requestStart, nativeAd);
        BnAdUtils.logStat("loaded", "reels", "native");
        activity.pendingAd = nativeAd;
        activity.lastAdLoadAt = SystemClock.elapsedRealtime();
        activity.lastAdRequestAt = System.currentTimeMillis();
    }
}
