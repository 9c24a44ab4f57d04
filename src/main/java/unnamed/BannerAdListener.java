/*
 * Logs the ad SDK's load, failure, click and impression events for one banner through BnAdUtils
 * and AdFunnelStats, always under the "banner" format. A load or failure result goes one of two
 * ways. With no News item, the parent AdLoader2 gets it through deliverResult. Otherwise the
 * AdView, or an empty string on failure, is stored on the News item and the adapter redraws.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;

import com.example.hmo.bns.models.News;
import com.google.android.gms.ads.AdView;

/**
 * All fields are set once in the constructor; a null news selects the deliverResult path, and
 * callbackRunner is only used when news is present.
 */
public final class BannerAdListener extends com.google.android.gms.ads.AdListener {
    public final AdLoader2 parent;
    public final String adUnitId;
    public final Context context;
    public final String slotName;
    public final AdView adView;
    public final long loadStartTime;
    public final News news;
    public final RecyclerView.Adapter callbackRunner;

    public BannerAdListener(AdLoader2 adRequester, String adUnitId, Context context, String slotName, AdView adView, long loadStartTime, News news, RecyclerView.Adapter callbackRunner) {
        this.parent = adRequester;
        this.adUnitId = adUnitId;
        this.context = context;
        this.slotName = slotName;
        this.adView = adView;
        this.loadStartTime = loadStartTime;
        this.news = news;
        this.callbackRunner = callbackRunner;
    }

    /**
     * A failure records the SDK error code and message for this slot before choosing where to
     * report the empty result.
     */
    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
        AdLoader2 requester = this.parent;
        BnAdUtils.logStat("fail", requester.placement, this.adUnitId);
        AdFunnelStats.recordFailureDetail(loadAdError.getCode(), this.context, this.slotName, "banner", loadAdError.getMessage());
        RecyclerView.Adapter runner = this.callbackRunner;
        News news = this.news;
        if(news == null) {
            // An empty string signals failure on this path, whereas onAdLoaded passes null when
            // attaching the view fails.
            requester.deliverResult("");
            return;
        }
        // The item's content becomes an empty string, then a full adapter refresh redraws the rows
        // from it.
        news.setContentObject("");
        try {
            // Exceptions from the refresh are swallowed so they do not escape into the SDK
            // callback.
            runner.notifyDataSetChanged();
        }
        catch(Exception ignored) {
        }
    }

    @Override
    public final void onAdClicked() {
        Context v0 = this.context;
        String slotName = this.slotName;
        AdFunnelStats.recordClicked(v0, slotName, "banner");
    }

    @Override
    public final void onAdImpression() {
        AdLoader2 requester = this.parent;
        // Impressions are logged with an empty status label, unlike "fail" and "load", and the
        // shown event also receives the AdView.
        BnAdUtils.logStat("", requester.placement, this.adUnitId);
        AdFunnelStats.recordShown(this.context, this.slotName, "banner", this.adView);
    }

    @Override
    public final void onAdLoaded() {
        AdLoader2 requester = this.parent;
        BnAdUtils.logStat("load", requester.placement, this.adUnitId);
        AdFunnelStats.recordLoaded(this.context, this.slotName, "banner", this.loadStartTime, this.adView);
        // When attaching returns false, a request without News gets null and a News item is left
        // untouched.
        boolean attached = AdCacheManager.attachToActivity(this.context, this.adView);
        News news = this.news;
        if(!attached) {
            if(news == null) {
                requester.deliverResult(null);
            }
            return;
        }
        if(news == null) {
            requester.deliverResult(this.adView);
            return;
        }
        // Only a successful attach with a News item counts a banner slot and puts the AdView into
        // the feed item.
        BnAdUtils.logSlot("banner");
        news.setContentObject(this.adView);
        RecyclerView.Adapter runner = this.callbackRunner;
        try {
            runner.notifyDataSetChanged();
        }
        catch(Exception ignored) {
        }
    }
}
