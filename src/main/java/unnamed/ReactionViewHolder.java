package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a person who reacted to a comment: photo, name, time, the reaction and follow-request
 * buttons.
 */
public final class ReactionViewHolder extends RecyclerView.ViewHolder {
    public View itemLayout;
    public TextView nameTextView;
    public ImageView photoImageView;
    public View acceptButton;
    public View declineButton;
    public View actionsLayout;
    public ImageButton reactionButton;
    public TextView timeTextView;

    public ReactionViewHolder(View itemView) {
        super(itemView);
    }
}
