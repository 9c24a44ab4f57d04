/*
 * EndlessScrollListener for a staggered grid whose load-more hook is empty.
 */
package unnamed;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredSpanHelper extends EndlessScrollListener {
    public StaggeredSpanHelper(StaggeredGridLayoutManager layoutManager, int i) {
        super(layoutManager, i);
    }

    public final void onLoadMore() {}
}
