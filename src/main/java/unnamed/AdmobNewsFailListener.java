/*
 * Logs a feed native ad's failure, clicks and impressions, tagging log lines with the parent's
 * placement and callerId and stats with the source. On failure it hands the same news item,
 * adapter and unit id to the parent's loadBackupAd.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;

import com.example.hmo.bns.models.News;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Events of a feed native ad request (AdLoader2.loadNativeAd). A failure moves on to the next
 * stage of the chain: the backup unit.
 */
public class AdmobNewsFailListener extends AdListener {
    public final AdLoader2 parent;
    public final String callerId;
    public final Context context;
    public final String source;
    public final NativeAd[] adHolder;
    public final String unitId;
    public final News news;
    public final RecyclerView.Adapter adapter;

    public AdmobNewsFailListener(AdLoader2 parent, String callerId, Context context, String source, NativeAd[] adHolder, String unitId, News news, RecyclerView.Adapter adapter) {
        this.parent = parent;
        this.callerId = callerId;
        this.context = context;
        this.source = source;
        this.adHolder = adHolder;
        this.unitId = unitId;
        this.news = news;
        this.adapter = adapter;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        BnAdUtils.logStat("fail", this.parent.placement, this.callerId);
        // The detailed stats keep the SDK's error code and message before the chain moves on.
        AdFunnelStats.recordFailureDetail(error.getCode(), this.context, this.source, "native", error.getMessage());
        nextStage();
    }

    /**
     * Public and non-final, so a subclass can replace the next step. Here it forwards this
     * request's unitId unchanged.
     */
    public void nextStage() {
        this.parent.loadBackupAd(this.news, this.context, this.adapter, this.unitId);
    }

    @Override
    public final void onAdClicked() {
        AdFunnelStats.recordClicked(this.context, this.source, "native");
    }

    @Override
    public final void onAdImpression() {
        BnAdUtils.logStat("", this.parent.placement, this.callerId);
        AdFunnelStats.recordShown(this.context, this.source, "native", this.adHolder[0]);
    }
}
