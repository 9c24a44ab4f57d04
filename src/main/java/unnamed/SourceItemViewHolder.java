package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A source row: name, address and the follow and unfollow buttons.
 */
public final class SourceItemViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView urlText;
    public ImageButton followButton;
    public ImageButton unfollowButton;
    public LinearLayout rowLayout;

    public SourceItemViewHolder(View itemView) {
        super(itemView);
    }
}
