package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Follows the interstitial shown when a comments sheet closes: it counts the ad in the funnel
 * stats under "comments_exit" and clears the showing flag once the ad is gone or failed.
 */
public final class CommentsAdCallback extends FullScreenContentCallback {
    public final CommentsAdLoader loader;
    public final Context appContext;
    public final String source;

    public CommentsAdCallback(CommentsAdLoader loader, Context appContext, String source) {
        this.loader = loader;
        this.appContext = appContext;
        this.source = source;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdFunnelStats.recordShown(appContext, "comments_exit", source, null);
    }

    @Override
    public void onAdClicked() {
        AdFunnelStats.recordClicked(appContext, "comments_exit", source);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        CommentsAdLoader.exitAdShowing = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        CommentsAdLoader.exitAdShowing = false;
        AdFunnelStats.recordInterstitial(appContext, "comments_exit", "drop_other");
    }
}
