/*
 * Every delivered ad is logged and stored in adHolder[0] before any check. An ad the filter drops,
 * or one attachToActivity refuses, ends a refill with deliverResult(null), while an item-bound
 * request just leaves its item without an ad. An accepted ad either goes to deliverResult or
 * becomes the item's content, after which the adapter is refreshed.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;

import com.example.hmo.bns.models.News;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A feed native ad arrived (AdLoader2.loadNativeAd). The waiting item takes it; with no item
 * (a refill) it goes to the loader's queue. An ad the filter drops ends the refill.
 */
public class AdmobNewsLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdLoader2 parent;
    public final String callerId;
    public final Context context;
    public final String source;
    public final long requestTime;
    public final NativeAd[] adHolder;
    public final News news;
    public final RecyclerView.Adapter adapter;
    public final String unitId;

    public AdmobNewsLoadListener(AdLoader2 parent, String callerId, Context context, String source, long requestTime, NativeAd[] adHolder, News news, RecyclerView.Adapter adapter, String unitId) {
        this.parent = parent;
        this.callerId = callerId;
        this.context = context;
        this.source = source;
        this.requestTime = requestTime;
        this.adHolder = adHolder;
        this.news = news;
        this.adapter = adapter;
        this.unitId = unitId;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        AdLoader2 requester = this.parent;
        BnAdUtils.logStat("load", requester.placement, this.callerId);
        AdFunnelStats.recordLoaded(this.context, this.source, "native", this.requestTime, ad);
        // Stored before the checks, so adHolder[0] still names the ad even when it is then
        // destroyed or refused.
        this.adHolder[0] = ad;
        News news = this.news;
        if (LocaleUtils2.shouldDropAd(this.context, ad)) {
            AdFunnelStats.recordClosed(this.context, ad, "drop_other");
            try {
                ad.destroy();
            } catch (Exception ignored) {
            }
            if (news == null) {
                requester.deliverResult(null);
            }
            return;
        }
        // The filter runs first, so a dropped ad never reaches attachToActivity.
        if (!AdCacheManager.attachToActivity(this.context, ad)) {
            if (news == null) {
                requester.deliverResult(null);
            }
            return;
        }
        if (news == null) {
            requester.deliverResult(ad);
            return;
        }
        BnAdUtils.logSlot("native");
        news.setContentObject(ad);
        try {
            // The whole data set is marked changed because the item's row position is not known
            // here; any exception, for example from a null adapter, is swallowed.
            this.adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }
}
