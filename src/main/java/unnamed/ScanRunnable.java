package unnamed;

import com.example.hmo.bns.reels.ReelsActivity;

/**
 * Kind 1: tries again to play a reel whose page holder was not bound yet, one attempt later.
 */
public final class ScanRunnable implements Runnable {
    public final ReelsActivity activity;
    public final int position;
    public final int attempt;
    public final int kind;

    public ScanRunnable(ReelsActivity activity, int position, int attempt, int kind) {
        this.activity = activity;
        this.position = position;
        this.attempt = attempt;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ReelsActivity activity = this.activity;
        // The retry is dropped when the user has moved to another page meanwhile.
        if (activity.isDestroyed() || activity.currentIndex != this.position) return;
        activity.playItem(this.position, this.attempt + 1);
    }
}
