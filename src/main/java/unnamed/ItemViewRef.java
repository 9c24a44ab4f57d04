package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A list with its extra views: the header and footer views around its items (city lists), or the
 * header view and layout manager of a comments list.
 */
public final class ItemViewRef {
    public Object itemView;
    public Object layoutManager;
    public final ArrayList headerViews = new ArrayList();
    public final ArrayList footerViews = new ArrayList();
    public final ArrayList items = new ArrayList();
    /** The list that shows the views, and the adapter (CityAdapter mode 0) that setAdapter gave it. */
    public Object recyclerView;
    public Object adapter;

    /**
     * Shows inner's rows between the header and footer views: the list gets a CityAdapter in
     * mode 0 around it, sized to inner's current count.
     */
    public final void setAdapter(RecyclerView.Adapter inner) {
        CityAdapter wrapper = new CityAdapter(this);
        wrapper.content = inner;
        wrapper.innerCountOrSelected = inner.getItemCount();
        this.adapter = wrapper;
        ((RecyclerView) this.recyclerView).setAdapter(wrapper);
    }
}
