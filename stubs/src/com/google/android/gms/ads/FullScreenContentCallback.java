// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads), because
// play-services-ads with native ads is not served here. No full-screen ad is shown here, so it is never called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
