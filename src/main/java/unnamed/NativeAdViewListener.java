/*
 * Receives the ads SDK's callbacks for one native ad and records each funnel event under the
 * article_2 and native labels. When that ad loads, a render task bound to the container and slot
 * index is built and the renderer draws the ad into the container. startTime is passed only to the
 * loaded event, and a failure logs the SDK error code.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * FB 原生广告加载结果监听，负责埋点、加载成功后触发渲染。
 */
public final class NativeAdViewListener implements NativeAdListener {
    public final Context context;
    public final NativeAd nativeAd;
    public final long startTime;
    public final LinearLayout container;
    public final int slotIndex;

    public NativeAdViewListener(Context context, NativeAd nativeAd, long startTime, LinearLayout container, int slotIndex) {
        this.context = context;
        this.nativeAd = nativeAd;
        this.startTime = startTime;
        this.container = container;
        this.slotIndex = slotIndex;
    }

    /**
     * Media download needs no handling here.
     */
    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AdFunnelStats.recordShown(context,"article_2","native", nativeAd);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Reference identity means load callbacks for any other ad object are ignored, so nothing
        // is recorded or rendered for them.
        if (nativeAd != ad) return;
        AdFunnelStats.recordLoaded(context,"article_2","native", startTime, nativeAd);
        NativeAdRenderTask task = new NativeAdRenderTask(context,nativeAd,container,slotIndex,1);
        NativeAdRenderer.render(context,container,nativeAd,task);
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdFunnelStats.recordClick(context,"article_2","native");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A null error is recorded with code -1.
        AdFunnelStats.recordFailure(adError==null?-1:adError.getErrorCode(),context,"article_2","native");
    }
}
