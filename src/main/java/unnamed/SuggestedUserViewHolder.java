package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a person suggested to follow: photo, name, followers and the follow button.
 */
public final class SuggestedUserViewHolder extends RecyclerView.ViewHolder {
    public Button followButton;
    public View onlineIndicator;
    public ImageView photoImageView;
    public TextView nameTextView;
    public TextView followersTextView;

    public SuggestedUserViewHolder(View itemView) {
        super(itemView);
    }
}
