package unnamed;

import com.example.hmo.bns.NewsVideoActivity;

/**
 * Shows the video article's full-screen ad when it has one loaded and still valid.
 */
public abstract class VideoAdHelper {

    public static void show(NewsVideoActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        com.facebook.ads.InterstitialAd ad = activity.facebookInterstitial;
        try {
            if (ad != null && ad.isAdLoaded() && !ad.isAdInvalidated()) {
                ad.show();
            }
        } catch (Exception ignored) {
        }
    }
}
