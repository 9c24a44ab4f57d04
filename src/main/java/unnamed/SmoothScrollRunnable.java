package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Second step of a scroll to the top: after the jump near the top, glides to the first row. */
public final class SmoothScrollRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int kind;

    public SmoothScrollRunnable(RecyclerView recyclerView, int kind) {
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.recyclerView.smoothScrollToPosition(0);
    }
}
