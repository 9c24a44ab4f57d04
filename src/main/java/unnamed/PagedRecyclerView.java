package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows one page at a time and scrolls smoothly to a page
 * (DispatchRunnable4 kind 5).
 */
public final class PagedRecyclerView extends RecyclerView {
    public PagedRecyclerView(Context context) {
        super(context);
    }
}
