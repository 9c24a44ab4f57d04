package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose callers change its items in place and then ask for the whole list to be
 * drawn again.
 */
public abstract class ViewAdapter extends RecyclerView.Adapter {

    /** Redraws every row (the items list changed). */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
