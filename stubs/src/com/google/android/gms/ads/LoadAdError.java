// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads), because play-services-ads with
// native ads is not served here: every ad load of the stand-in fails with one of these.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain);
    }

    /** The failure every load gets here: there is no ad server to answer, so no ad fills the slot. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL,
                "No ad to show: the Google Mobile Ads service is not reachable here.", MobileAds.ERROR_DOMAIN, null, null);
    }
}
