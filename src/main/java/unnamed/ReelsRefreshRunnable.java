/*
 * Runnable that runs one deferred ReelsActivity action chosen by index: reselecting a reel,
 * loading a native ad, hiding or laying out the comment panel, or making the system bars
 * transparent. It calls into the activity only when run, so each action sees the activity's state
 * at that moment, not when it was posted.
 */
package unnamed;

import com.example.hmo.bns.reels.ReelsActivity;

import java.util.HashMap;

public final class ReelsRefreshRunnable implements Runnable {
    public final ReelsActivity activity;
    public final int index;

    public ReelsRefreshRunnable(ReelsActivity reelsActivity, int i2) {
        this.index = i2;
        this.activity = reelsActivity;
    }

    @Override
    public final void run() {
        int i2 = this.index;
        ReelsActivity reelsActivity = this.activity;
        switch (i2) {
            case 0:
                // Indexes 0 and 4 reselect whichever page the pager shows at run time; index 1
                // uses the stored currentIndex instead, which may differ.
                reelsActivity.onItemSelected(reelsActivity.pager.getCurrentItem());
                return;
            case 1:
                reelsActivity.onItemSelected(reelsActivity.currentIndex);
                return;
            case 2:
                HashMap hashMap = ReelsActivity.glowCache;
                // The ad load is skipped once the activity is destroyed, because this may run
                // after the screen is gone.
                if (!reelsActivity.isDestroyed()) {
                    reelsActivity.loadNativeAd();
                    return;
                }
                return;
            case 3:
                HashMap hashMap2 = ReelsActivity.glowCache;
                reelsActivity.hideCommentPanel();
                return;
            case 4:
                reelsActivity.onItemSelected(reelsActivity.pager.getCurrentItem());
                return;
            case 5:
                HashMap hashMap3 = ReelsActivity.glowCache;
                reelsActivity.setSystemBarsTransparent();
                return;
            default:
                HashMap hashMap4 = ReelsActivity.glowCache;
                reelsActivity.layoutCommentPanel(false);
                return;
        }
    }
}
