// Stand-in for com.google.android.gms.ads.preload.PreloadCallbackV2 (Google Mobile Ads), because
// play-services-ads with native ads is not served here. Preloads of the stand-in only ever fail.
package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.ResponseInfo;

public abstract class PreloadCallbackV2 {
    public void onAdPreloaded(String preloadId, ResponseInfo responseInfo) {
    }

    public void onAdsExhausted(String preloadId) {
    }

    public void onAdFailedToPreload(String preloadId, AdError error) {
    }
}
