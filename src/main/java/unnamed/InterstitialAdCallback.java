/*
 * Handles the result of one exit-interstitial load for a NewsVideoActivity and records stats for
 * it. On failure it clears the activity's request and exit-ad state and logs the error. Unless
 * finishOnFail is TRUE, it then asks the live activity to load the exit ad again. On success it
 * stores the ad on a live activity and attaches an ExitAdCallback. If the activity is finishing or
 * destroyed, it instead passes the ad to InterstitialAdManager.keepLateAd together with the
 * article id and placement.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.util.SuperFeedUtils;

/* unnamed.InterstitialAdCallback:
    - Poistumisvälimainoksen latauksen takaisinkutsu: kirjaa onnistumisen tai epäonnistumisen.
*/
public final class InterstitialAdCallback extends AdLoadListenerBase {

    public final String articleId;
    public final String placement;
    public final long startTime;
    public final Boolean finishOnFail;
    public final Context context;
    public final NewsVideoActivity activity;

    public InterstitialAdCallback(NewsVideoActivity activity, Context context, long start, String placement, Boolean finishOnFail, String articleId) {

        this.activity = activity;
        this.context = context;
        startTime = start;
        this.placement = placement;
        this.finishOnFail = finishOnFail;
        this.articleId = articleId;
    }

    @Override
    public final void onFailedToLoad(AdFailure error) {

        activity.adRequestInFlight = false;
        activity.adShowing = false;
        InterstitialAdManager.lastOpenArticleTime = 0L;

        BnAdUtils.logStat("fail","inter","article");
        String normalizedStatus = "fail";
        // Only code 3 is reported as "no_fill" in the preload log. Every other code, for example
        // 0, is logged as "fail".
        if (error.code == 3) {
            normalizedStatus = "no_fill";
        }
        AdFunnelStats.recordFailureDetail(error.code, context, "inter_exit","inter",error.message);
        // Boolean.TRUE.equals treats a null finishOnFail the same as false.
        InterstitialAdManager.logPreloadLoad(context, placement, normalizedStatus, Boolean.TRUE.equals(finishOnFail), startTime);
        Log.w("BNAds", "interstitial failed to load (" + articleId + "): " + error.code + " " + error.message);

        activity.exitAd = null;
        activity.exitAdReady = false;
        // The retry uses the activity's revSharePlacement, not this callback's placement, and runs
        // only while the activity is neither finishing nor destroyed.
        if (!Boolean.TRUE.equals(finishOnFail) && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.loadExitAd(activity.revSharePlacement, true);
        }
    }

    @Override
    public final void onLoaded(Object ad) {

        // The cast requires the loaded ad to be a b52. Any other type throws ClassCastException.
        b52 fullScreenAd = (b52) ad;
        activity.adRequestInFlight = false;
        BnAdUtils.logStat("load", "inter", "article");
        AdFunnelStats.recordLoaded(context, "inter_exit", "inter", startTime, null);
        InterstitialAdManager.logPreloadLoad(context, placement, "ok", Boolean.TRUE.equals(finishOnFail), startTime);
        Log.d("BNAds", "interstitial loaded (" + articleId + ")");
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.exitAdReady = true;
            activity.exitAdStartTime = SystemClock.elapsedRealtime();
            // Both timestamps get the same elapsedRealtime value, so the load time and the exit-ad
            // start time match.
            activity.adLoadTime = activity.exitAdStartTime;
            activity.interstitialPlacement = placement;
            activity.exitAd = fullScreenAd;
            fullScreenAd.b(new ExitAdCallback(activity));
            SuperFeedUtils.registerAd(activity.exitAd);
        } else {
            // Aktiviteetti on jo poistumassa: mainos jätetään talteen myöhempää käyttöä varten.
            activity.adShowing = false;
            // The article-open time is reset to 0, the same as on failure, before the ad is stored
            // for later use.
            InterstitialAdManager.lastOpenArticleTime = 0L;
            InterstitialAdManager.keepLateAd(activity.getApplicationContext(), fullScreenAd, articleId, SystemClock.elapsedRealtime(), placement);
        }
    }
}
