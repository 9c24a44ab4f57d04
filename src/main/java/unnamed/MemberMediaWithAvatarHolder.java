/*
 * Holds the views of a room chat picture row that shows the sender's avatar and name above the
 * picture, found once when the row is created. The adapter passed in and the row's context are
 * kept with the views for the binding code.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A member's picture that starts a run, with avatar and name (view types 40, 41).
 */
public final class MemberMediaWithAvatarHolder extends RecyclerView.ViewHolder {
    public final GroupMessageAdapter adapter;
    public final Context context;
    public final ImageView avatarView;
    public final TextView nameView;
    public final ImageView mediaView;
    public final TextView timeView;
    public final View bubbleView;

    public MemberMediaWithAvatarHolder(GroupMessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.context = itemView.getContext();
        // The casts require the avatar and media views to be ImageViews and the name and time
        // views to be TextViews. A mismatch throws when the holder is built.
        this.avatarView = (ImageView) itemView.findViewById(R.id.room_msg_avatar);
        this.nameView = (TextView) itemView.findViewById(R.id.room_msg_name);
        this.mediaView = (ImageView) itemView.findViewById(R.id.room_msg_media);
        this.timeView = (TextView) itemView.findViewById(R.id.room_msg_time);
        this.bubbleView = itemView.findViewById(R.id.room_msg_bubble);
    }
}
