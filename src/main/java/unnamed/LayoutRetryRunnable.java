package unnamed;

import com.example.hmo.bns.reels.ReelsActivity;

/**
 * Kind 3: sizes the reels comment panel again once the root has been laid out.
 */
public final class LayoutRetryRunnable implements Runnable {
    public final ReelsActivity activity;
    public final boolean animate;
    public final int kind;

    public LayoutRetryRunnable(ReelsActivity activity, boolean animate, int kind) {
        this.activity = activity;
        this.animate = animate;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.activity.layoutCommentPanel(this.animate);
    }
}
