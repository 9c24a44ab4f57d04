/*
 * Asks a subclass for the next page through onLoadMore when the last visible item comes near the
 * end of the list. It works with a PreCachingLayoutManager (kind 0, threshold of 7 items) or with
 * a StaggeredGridLayoutManager (kind 1, threshold of the given rows times the span count).
 * loading, previousTotal and currentPage persist between scroll events. A load request sets
 * loading until the item count grows, and a count that shrinks resets the paging.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.tools.PreCachingLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final int managerKind;
    public int currentPage = 0;
    public int previousTotal = 0;
    /**
     * Starting as true makes the first growth above a previousTotal of 0 count as the first page
     * arriving, not as a reason to load.
     */
    public boolean loading = true;
    public int visibleThreshold;
    public final RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(StaggeredGridLayoutManager staggeredGridLayoutManager, int i) {
        this.managerKind = 1;
        this.visibleThreshold = i;
        this.layoutManager = staggeredGridLayoutManager;
        // the threshold counts rows, so it is scaled by the span count
        this.visibleThreshold = i * staggeredGridLayoutManager.getSpanCount();
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        int i3 = this.managerKind;
        int i4 = this.visibleThreshold;
        RecyclerView.LayoutManager manager = this.layoutManager;
        switch (i3) {
            case 0:
                PreCachingLayoutManager preCachingLayoutManager = (PreCachingLayoutManager) manager;
                int totalItemCount = preCachingLayoutManager.getItemCount();
                int lastVisible = preCachingLayoutManager.findLastVisibleItemPosition();
                // A smaller count means the data was replaced. Paging restarts from the new count,
                // and an empty list waits for items to arrive before loading again.
                if (totalItemCount < this.previousTotal) {
                    this.currentPage = 0;
                    this.previousTotal = totalItemCount;
                    if (totalItemCount == 0) {
                        this.loading = true;
                    }
                }
                // Growth above the last seen total means the requested page has arrived, so
                // further loads are allowed again.
                if (this.loading && totalItemCount > this.previousTotal) {
                    this.loading = false;
                    this.previousTotal = totalItemCount;
                }
                // Positions are 0-based. With 20 items and a threshold of 7, position 13 gives 20
                // > 20, which is false; position 14 gives 21 > 20 and starts a load.
                if (!this.loading && lastVisible + i4 > totalItemCount) {
                    this.currentPage++;
                    onLoadMore();
                    this.loading = true;
                    return;
                }
                return;
            default:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) manager;
                int itemCount = staggeredGridLayoutManager.getItemCount();
                // Each span reports its own last visible position, and the loop keeps the largest
                // one. For example, [17, 19] gives 19.
                int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                int i5 = 0;
                for (int i6 = 0; i6 < lastPositions.length; i6++) {
                    if (i6 == 0) {
                        i5 = lastPositions[i6];
                    } else {
                        int i7 = lastPositions[i6];
                        if (i7 > i5) {
                            i5 = i7;
                        }
                    }
                }
                if (itemCount < this.previousTotal) {
                    this.currentPage = 0;
                    this.previousTotal = itemCount;
                    if (itemCount == 0) {
                        this.loading = true;
                    }
                }
                if (this.loading && itemCount > this.previousTotal) {
                    this.loading = false;
                    this.previousTotal = itemCount;
                }
                // Same test as kind 0, but the threshold already counts items, not rows. For
                // example, 3 rows across 2 spans gives 6.
                if (!this.loading && i5 + i4 > itemCount) {
                    this.currentPage++;
                    onLoadMore();
                    this.loading = true;
                    return;
                }
                return;
        }
    }

    public EndlessScrollListener(PreCachingLayoutManager preCachingLayoutManager) {
        this.managerKind = 0;
        this.layoutManager = preCachingLayoutManager;
        this.visibleThreshold = 7;
    }

    public abstract void onLoadMore();
}
