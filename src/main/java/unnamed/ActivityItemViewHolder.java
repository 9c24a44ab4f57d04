/*
 * Holds the views of one search-result story row; the constructor only passes the row view up, so
 * every field stays null until the binding code fills it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A story row of the search results. */
public final class ActivityItemViewHolder extends RecyclerView.ViewHolder {
    public NewsActionsHolder actionsHolder;
    public View headerView;
    public TextView titleView;
    public ImageView imageView;
    public TextView timeView;
    public TextView sourceView;
    public View breakingView;
    public View shareButton;
    public View videoView;
    public View extraView;

    public ActivityItemViewHolder(View itemView) {
        super(itemView);
    }
}
