// Stand-in for com.google.android.gms.ads.nativead.NativeAdView (Google Mobile Ads), because
// play-services-ads with native ads is not served here. The layout a native ad is shown in: it keeps the
// asset views the app registers and the ad bound to them.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View advertiserView;
    private View storeView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public void setStoreView(View view) {
        storeView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
        if (view != null && nativeAd != null) view.setMediaContent(nativeAd.getMediaContent());
    }

    /** Binds the ad: its media goes to the registered media view. */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        if (mediaView != null) mediaView.setMediaContent(ad == null ? null : ad.getMediaContent());
    }

    public void destroy() {
        nativeAd = null;
    }
}
