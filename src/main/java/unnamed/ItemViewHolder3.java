/*
 * RecyclerView view holder with title, icon and container view fields that the constructor leaves
 * null for callers to fill.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder3 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public TextView titleView;
    public ImageView iconView;
    public View containerView;

	public ItemViewHolder3(View itemView) {
        super(itemView);
    }
}
