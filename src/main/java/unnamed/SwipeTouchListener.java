package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Set on the chat list while a row is dragged. When the finger lifts (or the gesture is cancelled)
 * the row springs back; if it had been dragged at least 100dp, the row is handed to the swipe
 * listener as the message to reply to.
 */
public final class SwipeTouchListener implements View.OnTouchListener {
    public final SwipeRevealCallback callback;
    public final RecyclerView.ViewHolder viewHolder;

    public SwipeTouchListener(SwipeRevealCallback callback, RecyclerView.ViewHolder viewHolder) {
        this.callback = callback;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        SwipeRevealCallback callback = this.callback;
        int action = event.getAction();
        callback.skipNextClear = action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP;
        if (callback.skipNextClear && Math.abs(callback.itemView.getTranslationX()) >= callback.dpToPx(100)
                && callback.swipeListener != null) {
            callback.swipeListener.onMessageSelected(this.viewHolder.getAdapterPosition());
        }
        return false;
    }
}
