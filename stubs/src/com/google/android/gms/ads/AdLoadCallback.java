// Stand-in for com.google.android.gms.ads.AdLoadCallback (Google Mobile Ads), because play-services-ads with
// native ads is not served here. Full-screen loads of the stand-in only ever end in onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
