package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.ExploreActivity;

/**
 * Explore's list (kind 3): loads the next page of the current tab when the last five rows come
 * into view, unless a load is running or the tab has no more pages.
 */
public final class FeedScrollListener extends RecyclerView.OnScrollListener {
    public final ExploreActivity activity;
    public final int kind;

    public FeedScrollListener(ExploreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ExploreActivity activity = this.activity;
        if (dy <= 0 || activity.loading || activity.endReached || "explore".equals(activity.currentTab)) {
            return;
        }
        LinearLayoutManager manager = activity.layoutManager;
        int last = manager.findLastVisibleItemPosition();
        if (last >= manager.getItemCount() - 5) {
            activity.loadFeed(false);
        }
    }
}
