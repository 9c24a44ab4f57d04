/*
 * Holds the views of a group chat row that opens a run of one member's messages, so the adapter
 * can bind them without searching the layout again. Every lookup runs once, in the constructor, by
 * id in the inflated item layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A member's text message that starts a run, with avatar and name (view types 20, 21).
 */
public final class MemberTextWithAvatarHolder extends RecyclerView.ViewHolder {
    public final GroupMessageAdapter adapter;
    public final Context context;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView messageTextView;
    public final TextView timeView;
    public final View headerView;

    /**
     * The casts require an ImageView under the avatar id and TextViews under the name, text and
     * time ids. Otherwise construction throws a ClassCastException.
     */
    public MemberTextWithAvatarHolder(GroupMessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.context = itemView.getContext();
        this.avatarView = (ImageView) itemView.findViewById(R.id.room_msg_avatar);
        this.nameView = (TextView) itemView.findViewById(R.id.room_msg_name);
        this.messageTextView = (TextView) itemView.findViewById(R.id.room_msg_text);
        this.timeView = (TextView) itemView.findViewById(R.id.room_msg_time);
        // The header is kept as a plain View, so the adapter can only show it, hide it or attach
        // listeners to it here.
        this.headerView = itemView.findViewById(R.id.room_msg_header);
    }
}
