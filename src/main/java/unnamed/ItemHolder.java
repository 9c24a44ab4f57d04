package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a person in a user list (ContentListAdapter, default type): photo, name, followers, label and follow / unfollow.
 */
public class ItemHolder extends RecyclerView.ViewHolder {
    public LinearLayout followButton;
    public LinearLayout unfollowButton;
    public View rowView;
    public ImageView photoView;
    public TextView nameView;
    public TextView followersView;
    public TextView labelView;
    public RelativeLayout containerView;
    public ImageView verifiedView;

    public ItemHolder(View itemView) {
        super(itemView);
    }
}
