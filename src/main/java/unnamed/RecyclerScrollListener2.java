package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.CityActivity;
import com.example.hmo.bns.DashboardActivity;

/**
 * Endless scrolling of a one-column list (the grid twin is ActivityCallbackTask): once fewer than 7
 * rows are left below the last visible one, the next page is asked for, once per page. Kind 0
 * loads the next page of CityActivity, kind 1 of the dashboard feed.
 */
public final class RecyclerScrollListener2 extends RecyclerView.OnScrollListener {
    public final BackgroundTask4 target;
    public final LinearLayoutManager layoutManager;
    public final int kind;
    public final int visibleThreshold = 7;
    public int previousTotal = 0;
    public boolean loading = true;

    public RecyclerScrollListener2(BackgroundTask4 task, LinearLayoutManager layoutManager, int kind) {
        this.target = task;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = this.layoutManager.getItemCount();
        int lastVisible = this.layoutManager.findLastVisibleItemPosition();
        // A shrunken list (a reload) starts counting again.
        if (totalItemCount < this.previousTotal) {
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        if (this.loading && totalItemCount > this.previousTotal) {
            this.loading = false;
            this.previousTotal = totalItemCount;
        }
        if (!this.loading && lastVisible + this.visibleThreshold > totalItemCount) {
            this.loading = true;
            onLoadMore();
        }
    }

    public final void onLoadMore() {
        switch (this.kind) {
            case 0: {
                CityActivity activity = (CityActivity) ((BackgroundTask3) this.target).target;
                if (activity.isLoading) return;
                activity.loadTask = new BackgroundTask2(activity);
                activity.loadTask.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                return;
            }
            default:
                DashboardActivity.loadMore(((FeedLoadTask) this.target).activity);
                return;
        }
    }
}
