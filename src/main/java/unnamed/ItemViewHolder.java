/*
 * Caches the child views of a list row that has an icon, two text lines, a menu button, a switch
 * and a divider, so that binding code can reach them without repeated lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public View container;
    public ImageView icon;
    public TextView titleView;
    public TextView subtitleView;
    public ImageButton menuButton;
    public SwitchCompat toggle;
    public View divider;
    /**
     * The constructor passes only the root view to RecyclerView.ViewHolder, so each field stays
     * null until the adapter assigns it.
     */
    public ItemViewHolder(View view) {
        super(view);
    }
}
