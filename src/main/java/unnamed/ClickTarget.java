package unnamed;

import android.view.View;

/**
 * A view whose long press is detected by a GestureDetector (ReelsGestureListener kind 1) instead
 * of the view itself: the view and the listener its long press goes to.
 */
public final class ClickTarget {
    public final View view;
    public final View.OnLongClickListener longClickListener;

    public ClickTarget(View view, View.OnLongClickListener longClickListener) {
        this.view = view;
        this.longClickListener = longClickListener;
    }
}
