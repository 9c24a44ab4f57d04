package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Result of the exit interstitial requested by a comments sheet: a loaded ad is kept on the
 * loader (with its arrival time) for when the sheet closes; either outcome is counted in the
 * funnel stats.
 */
public final class AdLoadListener extends InterstitialAdLoadCallback {
    public final CommentsAdLoader loader;
    public final Context appContext;
    public final long startTime;
    public final String unitId;

    public AdLoadListener(CommentsAdLoader loader, Context appContext, long startTime, String unitId) {
        this.loader = loader;
        this.appContext = appContext;
        this.startTime = startTime;
        this.unitId = unitId;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        CommentsAdLoader loader = this.loader;
        AdFunnelStats.recordLoaded(appContext, "comments_exit", "inter", startTime, ad);
        loader.requestTime = startTime;
        // A sheet closed while the ad was loading hands the ad over instead of keeping it.
        if (loader.closed) {
            loader.discardInterstitial(ad);
            return;
        }
        loader.cachedInterstitial = ad;
        loader.cachedAt = SystemClock.elapsedRealtime();
        loader.isLoaded = true;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdFunnelStats.recordFailure(error == null ? 0 : error.getCode(), appContext, "comments_exit", "inter");
    }
}
