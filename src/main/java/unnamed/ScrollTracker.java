package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Hides the bottom bar while the screen's main list scrolls down and shows it on the way up. */
public final class ScrollTracker extends RecyclerView.OnScrollListener {
    public final BottomBarActivity activity;
    public final int kind;

    public ScrollTracker(BottomBarActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.activity.trackScroll(dy);
    }
}
