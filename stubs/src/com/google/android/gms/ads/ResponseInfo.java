// Stand-in for com.google.android.gms.ads.ResponseInfo (Google Mobile Ads), because play-services-ads with
// native ads is not served here. No ad response ever arrives, so this is only the type the callbacks name.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }
}
