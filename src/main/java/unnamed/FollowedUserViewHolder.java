package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Compact row of a person with a follow / followed switch: photo, name and followers.
 */
public final class FollowedUserViewHolder extends RecyclerView.ViewHolder {
    public View followLayout;
    public View followedLayout;
    public View onlineIndicator;
    public ImageView photoImageView;
    public TextView nameTextView;
    public TextView followersTextView;

    public FollowedUserViewHolder(View itemView) {
        super(itemView);
    }
}
