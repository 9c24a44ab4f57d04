package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.example.hmo.bns.reels.ReelsActivity;

/**
 * The drag handle of the reels comment panel. Dragging resizes the panel (its share of the
 * screen, panelRatio); a fast fling down or a panel dragged very low closes it. start holds the
 * finger's first y and the ratio at that moment; tracker holds the velocity tracker of the drag.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final ReelsActivity activity;
    public final float[] start;
    public final VelocityTracker[] tracker;

    public DragTouchListener(ReelsActivity activity, float[] start, VelocityTracker[] tracker) {
        this.activity = activity;
        this.start = start;
        this.tracker = tracker;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ReelsActivity activity = this.activity;
        View root = activity.findViewById(com.example.hmo.bns.R.id.reelsRoot);
        int height = root == null ? 0 : root.getHeight();
        if (height <= 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start[0] = event.getRawY();
                start[1] = activity.panelRatio;
                if (tracker[0] != null) tracker[0].recycle();
                tracker[0] = VelocityTracker.obtain();
                tracker[0].addMovement(event);
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (tracker[0] != null) tracker[0].addMovement(event);
                float ratio = start[1] - (event.getRawY() - start[0]) / height;
                // The panel keeps between 20% and 92% of the screen while dragged.
                activity.panelRatio = Math.max(0.2f, Math.min(0.92f, ratio));
                activity.layoutCommentPanel(false);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float velocity = 0f;
                if (tracker[0] != null) {
                    tracker[0].addMovement(event);
                    tracker[0].computeCurrentVelocity(1000);
                    velocity = tracker[0].getYVelocity();
                    tracker[0].recycle();
                    tracker[0] = null;
                }
                // A fling down faster than 1500 px/s, or a panel left under 30%, closes it.
                if (velocity > 1500f || activity.panelRatio < 0.3f) {
                    activity.hideCommentPanel();
                }
                return true;
            }
            default:
                return false;
        }
    }
}
