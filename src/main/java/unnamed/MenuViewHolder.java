/*
 * Holds the container, icon button, title and subtitle of one news option row. The constructor
 * looks up nothing, so every field stays null until the adapter assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a news item's option menu (ContentListAdapter mode 0).
 */
public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public ImageButton iconButton;
    public TextView titleView;
    public TextView subtitleView;

    public MenuViewHolder(View itemView) {
        super(itemView);
    }
}
