/*
 * Holds the views of one person row with a last seen time.
 */
package unnamed;

import android.view.View;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a person with their last seen time (ContentListAdapter type 4).
 */
public final class UserStatusViewHolder extends RecyclerView.ViewHolder {
    public ImageView photoView;
    public TextView nameView;
    public TextView lastSeenView;
    public RelativeLayout containerView;
    public ImageButton onlineView;
    public ImageView verifiedView;

    /**
     * The constructor assigns no fields, so whoever creates the holder must set them all before it
     * is bound.
     */
    public UserStatusViewHolder(View itemView) {
        super(itemView);
    }
}
