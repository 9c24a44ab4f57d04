package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Runs a feed refresh that arrived during a scroll once the list comes to rest. */
public final class ScrollSettleListener extends RecyclerView.OnScrollListener {
    public final Runnable task;
    public final int kind;

    public ScrollSettleListener(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.removeOnScrollListener(this);
            recyclerView.post(this.task);
        }
    }
}
