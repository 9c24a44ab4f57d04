/*
 * Handles failures and events of one native ad request in the article's fallback chain. A failure
 * is logged with the SDK's code and message. Unless an ad already sits in adHolder[0], a primary
 * failure restarts loadAdWithFallback with the backup flag set, and a backup failure runs onFail
 * if one was given. Clicks and impressions are recorded under the caller's placement.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.example.hmo.bns.models.News;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Events of AdLoader2.loadAdWithFallback's request. A failed primary unit is tried again on the
 * backup unit; a failed backup unit ends in onFail.
 */
public final class AdmobFallbackFailListener extends AdListener {
    public final String loadFlag;
    public final Context context;
    public final String placement;
    public final NativeAd[] adHolder;
    public final Runnable onSuccess;
    public final int[] retriesLeft;
    /**
     * False for the primary request, whose failure leads to a backup request; true ends the chain
     * at this listener.
     */
    public final boolean wasBackup;
    public final News item;
    public final String prefKey;
    public final LinearLayout container;
    public final int layoutId;
    public final Runnable onFail;

    public AdmobFallbackFailListener(String loadFlag, Context context, String placement, NativeAd[] adHolder, Runnable onSuccess, int[] retriesLeft, boolean wasBackup, News item, String prefKey, LinearLayout container, int layoutId, Runnable onFail) {
        this.loadFlag = loadFlag;
        this.context = context;
        this.placement = placement;
        this.adHolder = adHolder;
        this.onSuccess = onSuccess;
        this.retriesLeft = retriesLeft;
        this.wasBackup = wasBackup;
        this.item = item;
        this.prefKey = prefKey;
        this.container = container;
        this.layoutId = layoutId;
        this.onFail = onFail;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        BnAdUtils.logStat("fail", "art", this.loadFlag);
        AdFunnelStats.recordFailureDetail(error.getCode(), this.context, this.placement, "native", error.getMessage());
        // A retry after a dropped ad that fails keeps the ad already shown.
        if (this.adHolder[0] != null) {
            return;
        }
        if (!this.wasBackup) {
            // Item, container, layout, callbacks and placement are passed on unchanged; only the
            // flag becomes Boolean.TRUE.
            AdLoader2.loadAdWithFallback(this.item, this.context, this.prefKey, this.container, this.layoutId, Boolean.TRUE, this.onSuccess, this.placement, this.onFail);
        } else if (this.onFail != null) {
            // With no onFail the chain simply stops and the container is left as it is.
            this.onFail.run();
        }
    }

    @Override
    public final void onAdClicked() {
        AdFunnelStats.recordClicked(this.context, this.placement, "native");
    }

    @Override
    public final void onAdImpression() {
        BnAdUtils.logStat("", "art", this.loadFlag);
        AdFunnelStats.recordShown(this.context, this.placement, "native", this.adHolder[0]);
    }
}
