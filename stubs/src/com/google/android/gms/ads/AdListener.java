// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads), because play-services-ads with
// native ads is not served here. Listeners of the stand-in's banners and loaders only ever get onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
