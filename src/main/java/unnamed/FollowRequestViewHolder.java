package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a follow request: photo, name, followers, live mark, accept and reject.
 */
public final class FollowRequestViewHolder extends RecyclerView.ViewHolder {
    public View onlineIndicator;
    public ImageView photoImageView;
    public TextView nameTextView;
    public View rejectLayout;
    public View acceptButton;
    public View liveIcon;
    public TextView followersTextView;

    public FollowRequestViewHolder(View itemView) {
        super(itemView);
    }
}
