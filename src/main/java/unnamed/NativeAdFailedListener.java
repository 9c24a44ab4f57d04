/*
 * Handles a failed native ad load for one of two owners, chosen by kind. It clears that owner's
 * loading flag so that a later request can start, then records the error code and logs a fail stat
 * tagged with the screen and the ad format. Any other kind does nothing.
 */
package unnamed;

import com.example.hmo.bns.reels.ReelsActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A native ad request that got no ad: 0 the comments' ad slot, 1 the reels' ad page. The slot may
 * ask again later; the failure is counted.
 */
public final class NativeAdFailedListener extends AdListener {
    /**
     * The cast depends on kind: a CommentsAdLoader for 0 and a ReelsActivity for 1. An owner of
     * the wrong type throws ClassCastException.
     */
    public final Object owner;
    public final NativeAd[] loaded;
    public final int kind;

    public NativeAdFailedListener(Object owner, NativeAd[] loaded, int kind) {
        this.owner = owner;
        this.loaded = loaded;
        this.kind = kind;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        switch (this.kind) {
            case 0: {
                CommentsAdLoader loader = (CommentsAdLoader) this.owner;
                // This is cleared before the reporting calls, so the slot can ask again even if
                // one of those calls throws.
                loader.nativeLoading = false;
                AdFunnelStats.recordFailure(error.getCode(), loader.activity, "comments", "native");
                BnAdUtils.logStat("fail", "comments", "native");
                return;
            }
            case 1: {
                ReelsActivity activity = (ReelsActivity) this.owner;
                activity.adLoading = false;
                AdFunnelStats.recordFailure(error.getCode(), activity, "reels", "native");
                BnAdUtils.logStat("fail", "reels", "native");
                return;
            }
            default:
        }
    }
}
