package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of a fixed header or footer view of a wrapped list (CityAdapter, view mode 0); it is
 * never bound or recycled.
 */
public final class FixedViewHolder extends RecyclerView.ViewHolder {
    public FixedViewHolder(View view) {
        super(view);
    }
}
