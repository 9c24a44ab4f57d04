package unnamed;

import android.util.Log;

import com.example.hmo.bns.NewsVideoActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Follows the Facebook interstitial that a video article loads for its exit, and counts each step
 * in the "inter_exit" funnel. The ad itself is shown by VideoAdHelper when the reader leaves.
 */
public final class ExitInterstitialListener implements InterstitialAdListener {
    public final NewsVideoActivity activity;
    // SystemClock.elapsedRealtime() when the ad was requested
    public final long requestTime;

    public ExitInterstitialListener(NewsVideoActivity activity, long requestTime) {
        this.activity = activity;
        this.requestTime = requestTime;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        AdFunnelStats.recordLoaded(activity.getApplicationContext(), "inter_exit", "inter", requestTime, ad);
        Log.d("BNAds", "interstitial loaded: facebook exit");
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        AdFunnelStats.recordFailureDetail(error.getErrorCode(), activity.getApplicationContext(), "inter_exit", "inter", error.getErrorMessage());
        // A failed ad is dropped so the exit does not wait for it.
        if (activity.facebookInterstitial == ad) {
            activity.facebookInterstitial = null;
        }
        Log.w("BNAds", "interstitial not loaded: facebook exit " + error.getErrorCode() + " " + error.getErrorMessage());
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        AdFunnelStats.recordShown(activity.getApplicationContext(), "inter_exit", "inter", ad);
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        AdFunnelStats.recordClosed(activity.getApplicationContext(), ad, "closed");
        activity.facebookInterstitial = null;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        AdFunnelStats.recordClicked(activity.getApplicationContext(), "inter_exit", "inter");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        Log.d("BNAds", "interstitial impression: facebook exit");
    }
}
