package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.hmo.bns.reels.ReelsActivity;

/**
 * Kind 2: the strip over a reel's progress bar. Dragging along it scrubs: the bar grows and
 * follows the finger (the holder's flag stops the progress tick meanwhile), and lifting the finger
 * seeks the player there.
 */
public final class OverlayTouchListener implements View.OnTouchListener {
    public final ReelViewHolder holder;
    public final int kind;

    public OverlayTouchListener(ReelViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ReelViewHolder holder = this.holder;
        ReelsActivity activity = holder.activity;
        // Only the page that owns the player can be scrubbed.
        if (activity.activeHolder != holder || activity.player == null || view.getWidth() <= 0) return false;
        float fraction = Math.max(0f, Math.min(1f, event.getX() / view.getWidth()));
        long duration = activity.getDurationMs();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                holder.flag = true;
                activity.setProgressHeight(holder, true);
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the bar jumps to the finger at once
            case MotionEvent.ACTION_MOVE:
                holder.progressBar.setProgress((int) (fraction * 1000));
                if (holder.progressLabel instanceof TextView) {
                    ((TextView) holder.progressLabel).setText(ReelsActivity.formatDuration((long) (fraction * duration))
                            + " / " + ReelsActivity.formatDuration(duration));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (duration > 0) activity.player.seekTo((long) (fraction * duration));
                // fall through
            case MotionEvent.ACTION_CANCEL:
                holder.flag = false;
                activity.setProgressHeight(holder, false);
                return true;
            default:
                return false;
        }
    }
}
