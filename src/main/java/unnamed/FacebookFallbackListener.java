/*
 * Listens to one Audience Network NativeAd for an article slot and reports its life to
 * AdFunnelStats under the same placement and the "native" format. When that ad loads, it records
 * the load with the request time, inflates the native ad layout, binds the ad into it and swaps it
 * into the container. A load error records the error code and runs onFail. Clicks and impressions
 * are recorded, and media downloads are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.example.hmo.bns.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

/**
 * An Audience Network native ad for an article slot: shown in the container once it loads, and
 * onFail runs when it fails.
 */
public final class FacebookFallbackListener implements NativeAdListener {
    public final Context context;
    public final String placement;
    public final Runnable onFail;
    public final NativeAd nativeAd;
    /**
     * Passed with the load record to AdFunnelStats.recordLoaded.
     */
    public final long requestTime;
    public final LinearLayout container;
    public final int layoutId;

    public FacebookFallbackListener(Context context, String placement, Runnable onFail, NativeAd nativeAd, long requestTime, LinearLayout container, int layoutId) {
        this.context = context;
        this.placement = placement;
        this.onFail = onFail;
        this.nativeAd = nativeAd;
        this.requestTime = requestTime;
        this.container = container;
        this.layoutId = layoutId;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // Load events for another NativeAd object are not this slot's.
        if (this.nativeAd != ad) return;
        AdFunnelStats.recordLoaded(this.context, this.placement, "native", this.requestTime, this.nativeAd);
        // An exception from inflating or binding skips the two container calls, so the container
        // keeps what it showed.
        try {
            NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(this.context).inflate(R.layout.facebook_native_ad, null);
            AdLoader2.bindFacebookAd(this.context, this.nativeAd, adLayout);
            this.container.removeAllViews();
            this.container.addView(adLayout);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        // A null error is recorded with code -1. Errors are not filtered by ad identity, unlike
        // loads.
        AdFunnelStats.recordFailure(error == null ? -1 : error.getErrorCode(), this.context, this.placement, "native");
        // onFail may be null, in which case a failure is only recorded.
        if (this.onFail != null) {
            this.onFail.run();
        }
    }

    @Override
    public final void onAdClicked(Ad ad) {
        AdFunnelStats.recordClicked(this.context, this.placement, "native");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        // The impression is recorded with this slot's NativeAd, not the callback's ad argument.
        AdFunnelStats.recordShown(this.context, this.placement, "native", this.nativeAd);
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }
}
