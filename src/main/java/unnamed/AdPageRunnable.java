package unnamed;

import com.example.hmo.bns.reels.ReelsActivity;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Kind 10: with auto-scroll on, leaves a reels ad page after its time is up, when the same ad is
 * still the page on screen and auto-advance is allowed.
 */
public final class AdPageRunnable implements Runnable {
    public final ReelsActivity activity;
    public final int position;
    public final NativeAd ad;
    public final int kind;

    public AdPageRunnable(ReelsActivity activity, int position, NativeAd ad, int kind) {
        this.activity = activity;
        this.position = position;
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ReelsActivity activity = this.activity;
        if (activity.isFinishing() || activity.currentIndex != this.position) return;
        if (this.position >= activity.items.size() || activity.items.get(this.position).adsData != this.ad) return;
        if (activity.canAutoAdvance() && this.position + 1 < activity.items.size()) {
            activity.autoAdvance(this.position);
        }
    }
}
