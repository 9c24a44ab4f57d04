/*
 * Receives each ad the fallback loader delivers, records it and ties it to the activity before
 * anything else. The one-element arrays adHolder, shown, retriesLeft and loaderRef are mutable
 * state held across deliveries. An ad the filter drops is destroyed, and then either another
 * request is made or onFail runs. An accepted ad is inflated into the container once, after which
 * onSuccess runs.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A native ad for AdLoader2.loadAdWithFallback arrived: it is shown in the container once. An ad
 * the filter drops is destroyed and, while retries are left, the same loader asks for another.
 */
public final class AdmobFallbackListener implements NativeAd.OnNativeAdLoadedListener {
    public final Context context;
    public final String placement;
    public final long requestTime;
    public final String loadFlag;
    public final NativeAd[] adHolder;
    public final boolean[] shown;
    public final Runnable onSuccess;
    public final int[] retriesLeft;
    public final AdLoader[] loaderRef;
    public final Runnable onFail;
    public final LinearLayout container;
    public final int layoutId;

    public AdmobFallbackListener(Context context, String placement, long requestTime, String loadFlag, NativeAd[] adHolder, boolean[] shown, Runnable onSuccess, int[] retriesLeft, AdLoader[] loaderRef, Runnable onFail, LinearLayout container, int layoutId) {
        this.context = context;
        this.placement = placement;
        this.requestTime = requestTime;
        this.loadFlag = loadFlag;
        this.adHolder = adHolder;
        this.shown = shown;
        this.onSuccess = onSuccess;
        this.retriesLeft = retriesLeft;
        this.loaderRef = loaderRef;
        this.onFail = onFail;
        this.container = container;
        this.layoutId = layoutId;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        AdFunnelStats.recordLoaded(this.context, this.placement, "native", this.requestTime, ad);
        BnAdUtils.logStat("load", "art", this.loadFlag);
        // When attachToActivity refuses, the ad is neither stored nor shown, and neither callback
        // runs.
        if (!AdCacheManager.attachToActivity(this.context, ad)) {
            return;
        }
        this.adHolder[0] = ad;
        if (LocaleUtils2.shouldDropAd(this.context, ad)) {
            AdFunnelStats.recordClosed(this.context, ad, "drop_other");
            try {
                ad.destroy();
            } catch (Exception ignored) {
            }
            // Cleared after destroy, so the holder reads empty instead of pointing at a destroyed
            // ad.
            this.adHolder[0] = null;
            // With retriesLeft[0] = 2, two dropped ads each trigger one more request, and a third
            // dropped ad runs onFail. With no loader in loaderRef[0], onFail runs at once.
            if (this.retriesLeft[0] > 0 && this.loaderRef[0] != null) {
                this.retriesLeft[0]--;
                this.loaderRef[0].loadAd(new AdRequest.Builder().build());
            } else if (this.onFail != null) {
                this.onFail.run();
            }
            return;
        }
        // Only the first ad is shown, even when the loader delivers another one later.
        if (this.shown[0]) {
            return;
        }
        this.shown[0] = true;
        AdLoader2.inflateNativeAd(this.context, ad, this.container, this.layoutId);
        if (this.onSuccess != null) {
            this.onSuccess.run();
        }
    }
}
