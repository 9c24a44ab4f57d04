/*
 * Holds the views of one post row for a RecyclerView adapter. The constructor only passes the item
 * view up, so every field stays null until the code that creates the holder assigns it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class PostViewHolder extends RecyclerView.ViewHolder
{
    public ImageView avatar;
    public ImageView icon;
    public View container;
    public TextView title;
    public TextView count;
    public TextView subtitle;
    public TextView date;
    public View divider;
    
    public PostViewHolder(final View view) {
        super(view);
    }
}
