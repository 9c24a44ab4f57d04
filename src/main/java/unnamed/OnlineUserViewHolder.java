/*
 * Holds the views of one online-user row; only itemView is set by the constructor, and all four
 * fields start null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a person online now (ContentListAdapter type 5).
 */
public final class OnlineUserViewHolder extends RecyclerView.ViewHolder {
    public ImageView photoView;
    public TextView nameView;
    public View containerView;
    public ImageButton onlineView;

    public OnlineUserViewHolder(View itemView) {
        super(itemView);
    }
}
