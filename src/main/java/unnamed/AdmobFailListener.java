/*
 * Reports the revenue-share article ad's failure, clicks and impressions to the ad stats under the
 * article_2 placement. It reads the current ad from the one-slot holder array it was given.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/** Events of the source's revenue-share native ad in the article (AdLoader2.loadRevShareAd). */
public final class AdmobFailListener extends AdListener {
    public final Context context;
    /**
     * One-element holder; element 0 is read as the current ad and stays null until one arrives.
     */
    public final NativeAd[] adHolder;
    public final LinearLayout container;
    public final int layoutId;

    public AdmobFailListener(Context context, NativeAd[] adHolder, LinearLayout container, int layoutId) {
        this.context = context;
        this.adHolder = adHolder;
        this.container = container;
        this.layoutId = layoutId;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        BnAdUtils.logStat("fail", "", "revshare");
        AdFunnelStats.recordFailure(error.getCode(), this.context, "article_2", "native");
        // Nothing to show: the empty slot is hidden.
        if (this.adHolder[0] == null && this.container != null) {
            this.container.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdClicked() {
        AdFunnelStats.recordClicked(this.context, "article_2", "native");
    }

    @Override
    public final void onAdImpression() {
        // The impression is recorded with whatever ad the holder has at that moment, which may be
        // null.
        AdFunnelStats.recordShown(this.context, "article_2", "native", this.adHolder[0]);
    }
}
