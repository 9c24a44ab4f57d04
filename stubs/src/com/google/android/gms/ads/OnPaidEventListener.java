// Stand-in for com.google.android.gms.ads.OnPaidEventListener (Google Mobile Ads), because play-services-ads
// with native ads is not served here. Never called: no ad is shown, so no ad earns.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
