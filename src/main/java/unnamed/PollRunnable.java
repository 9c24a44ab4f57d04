package unnamed;

import android.os.SystemClock;
import android.widget.TextView;

import com.example.hmo.bns.FavoriteTopicsActivity;
import com.example.hmo.bns.live.LiveBreakingActivity;
import com.example.hmo.bns.reels.ReelsActivity;

/**
 * Kind 11 fills the favourite topics page with the followed topics; kind 16 polls the live page
 * (a refresh, then again 60 s later); kind 22 moves the reels progress bar and time label along
 * with the player, four times a second.
 */
public final class PollRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public PollRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11: {
                FavoriteTopicsActivity activity = (FavoriteTopicsActivity) this.target;
                activity.topics.clear();
                activity.topics.addAll(AppDatabase.getFollowedTopics(0, Boolean.TRUE));
                return;
            }
            case 16: {
                LiveBreakingActivity activity = (LiveBreakingActivity) this.target;
                if (activity.isFinishing()) return;
                // resumedAt marks the last poll; onResume uses it to keep polls 60 s apart.
                activity.resumedAt = SystemClock.elapsedRealtime();
                activity.refresh(false);
                activity.handler.postDelayed(this, 60000);
                return;
            }
            default: {
                ReelsActivity activity = (ReelsActivity) this.target;
                if (activity.isDestroyed()) return;
                ReelViewHolder holder = activity.activeHolder;
                // While the user drags the bar (flag set) it shows the drag position instead.
                if (holder != null && activity.player != null && !holder.flag) {
                    long duration = activity.getDurationMs();
                    long position = Math.max(0L, activity.player.getCurrentPosition());
                    // The bar runs from 0 to 1000.
                    holder.progressBar.setProgress(duration > 0 ? (int) Math.min(1000L, position * 1000L / duration) : 0);
                    if (holder.progressLabel instanceof TextView) {
                        ((TextView) holder.progressLabel).setText(ReelsActivity.formatDuration(position) + " / "
                                + ReelsActivity.formatDuration(duration));
                    }
                }
                activity.handler.postDelayed(this, 250);
                return;
            }
        }
    }
}
