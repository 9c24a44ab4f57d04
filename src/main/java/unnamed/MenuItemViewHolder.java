package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One entry of the side menu (MenuAdapter): the row, its icon, title and badge, and the divider
 * or bottom space that MenuAdapter shows depending on the row's place in its group.
 */
public final class MenuItemViewHolder extends RecyclerView.ViewHolder {
    public View rowView;
    public AppCompatImageView iconView;
    public TextView titleView;
    public TextView badgeView;
    public View dividerView;
    public View bottomSpaceView;

    public MenuItemViewHolder(View itemView) {
        super(itemView);
    }
}
