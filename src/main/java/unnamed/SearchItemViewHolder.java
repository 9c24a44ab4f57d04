package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A town, source, topic or person row of the search results, with its follow buttons. */
public final class SearchItemViewHolder extends RecyclerView.ViewHolder {
    public View rowView;
    public TextView nameView;
    public TextView subtitleView;
    public ImageView thumbnail;
    public View followButton;
    public View unfollowButton;
    public View badge;

    public SearchItemViewHolder(View itemView) {
        super(itemView);
    }
}
