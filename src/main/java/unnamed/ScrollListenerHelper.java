package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that the feed and search adapters attach to their list. A scroll is not handled
 * inside the scroll callback: it is posted to the list (DispatchTask3 kind 0) and handled after the
 * current layout pass, where it runs the adapter's upkeep action (AdapterAction kind 15, which drops
 * the cached ads of rows far from the ones on screen). A bind of a row runs a posted scroll at once
 * (flushPendingExact), so the upkeep is done before the adapter's list is read again.
 * NewsFeedAdapter keeps the attached list in attachedRecycler, SearchResultAdapter in recyclerView.
 */
public final class ScrollListenerHelper extends RecyclerView.OnScrollListener {
    public final RecyclerView.Adapter adapter;
    public final Runnable action;
    public RecyclerView attachedRecycler;
    public RecyclerView recyclerView;
    /** The posted scroll not handled yet, with the list it was posted to. */
    public Runnable pending;
    public RecyclerView pendingList;

    public ScrollListenerHelper(RecyclerView.Adapter adapter, Runnable action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public final void onScrolled(RecyclerView list, int dx, int dy) {
        if (dx == 0 && dy == 0) {
            return;
        }
        if (this.pending != null && this.pendingList != null) {
            this.pendingList.removeCallbacks(this.pending);
        }
        this.pending = new DispatchTask3(this, dy, list, 0);
        this.pendingList = list;
        list.post(this.pending);
    }

    /** The posted scroll of amount dy, handled after the layout pass. */
    public final void onScrolled(RecyclerView list, int dy) {
        this.pending = null;
        this.pendingList = null;
        this.action.run();
    }

    /** Runs a posted scroll now instead of after the layout pass; nothing when none is waiting. */
    public final void flushPendingExact() {
        Runnable posted = this.pending;
        if (posted == null) {
            return;
        }
        if (this.pendingList != null) {
            this.pendingList.removeCallbacks(posted);
        }
        posted.run();
    }

    /** A row was bound (SearchResultAdapter). */
    public final void onItemBound() {
        flushPendingExact();
    }
}
