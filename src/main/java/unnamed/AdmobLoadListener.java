/*
 * Handles a native ad that has loaded for one slot. It always records the load with its start
 * time. Only when AdCacheManager.attachToActivity accepts the ad does it add a paid-event
 * listener, log a stat and place the ad in the caller's one-element holder. It then either drops
 * and destroys the ad or inflates it into the container at the given position.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.example.hmo.bns.util.SuperFeedUtils;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdmobLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final Context context;
    public final long startTime;
    public final NativeAd[] adHolder;
    public final LinearLayout container;
    public final int position;

    public AdmobLoadListener(Context context, long startTime, NativeAd[] adHolder, LinearLayout container, int position) {
        this.context = context;
        this.startTime = startTime;
        this.adHolder = adHolder;
        this.container = container;
        this.position = position;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        Context context = this.context;
        long j = this.startTime;
        AdFunnelStats.recordLoaded(context, "article_2", "native", j, ad);
        if (AdCacheManager.attachToActivity(this.context, ad)) {
            ad.setOnPaidEventListener(new IllegalStateChecker(6));
            BnAdUtils.logStat("load", "", "revshare");
            // The ad is stored before the drop check, so the holder still references this ad even
            // when it is destroyed just below.
            this.adHolder[0] = ad;
            if (LocaleUtils2.shouldDropAd(this.context, ad)) {
                AdFunnelStats.recordClosed(this.context, ad, "drop_other");
                try {
                    ad.destroy();
                    return;
                } catch (Exception unused) {
                    return;
                }
            }
            AdLoader2.inflateNativeAd(this.context, ad, this.container, this.position);
        }
    }
}
