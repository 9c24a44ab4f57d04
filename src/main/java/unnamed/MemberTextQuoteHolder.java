/*
 * Holds the views of one quoted-reply row of the group chat so the adapter can bind them without
 * searching the layout again. Every lookup happens once, in the constructor, by id in the inflated
 * item layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A member's reply to a message inside a run (view types 32, 33).
 */
public final class MemberTextQuoteHolder extends RecyclerView.ViewHolder {
    public final GroupMessageAdapter adapter;
    public final Context context;
    public final View replyContainer;
    public final TextView messageTextView;
    public final TextView timeView;
    public final View actionView;

    /**
     * The TextView casts require views of that type under those ids, or construction throws a
     * ClassCastException. The reply container and the action view stay plain Views.
     */
    public MemberTextQuoteHolder(GroupMessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The context comes from the item view, so it is the one the row layout was inflated with.
        this.context = itemView.getContext();
        this.replyContainer = itemView.findViewById(R.id.room_msg_reply);
        this.messageTextView = (TextView) itemView.findViewById(R.id.room_msg_text);
        this.timeView = (TextView) itemView.findViewById(R.id.room_msg_time);
        this.actionView = itemView.findViewById(R.id.room_msg_action);
    }
}
