// Stand-in for com.google.android.gms.ads.AdFormat (Google Mobile Ads), because play-services-ads with native
// ads is not served here: the format a preload configuration names.
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL
}
