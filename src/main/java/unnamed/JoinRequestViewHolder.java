/*
 * Holds the views of one pending join request row, found once by id. JoinRequestClickListener uses
 * them to hide and restore the accept and decline buttons.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A pending join request of a room (MultiTypeAdapter mode 12): who asked, when, accept / decline.
 */
public final class JoinRequestViewHolder extends RecyclerView.ViewHolder {
    /**
     * This must be the MultiTypeAdapter showing the row. The click listener reads the host
     * activity from its context and removes the answered request from its items.
     */
    public final MultiTypeAdapter adapter;
    public final Context context;
    public final ImageView avatarImageView;
    public final TextView nameText;
    public final TextView timeText;
    public final View acceptButton;
    public final View declineButton;

    public JoinRequestViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.context = itemView.getContext();
        this.avatarImageView = (ImageView) itemView.findViewById(R.id.join_request_avatar);
        this.nameText = (TextView) itemView.findViewById(R.id.join_request_name);
        this.timeText = (TextView) itemView.findViewById(R.id.join_request_time);
        this.acceptButton = itemView.findViewById(R.id.join_request_accept);
        this.declineButton = itemView.findViewById(R.id.join_request_decline);
    }
}
