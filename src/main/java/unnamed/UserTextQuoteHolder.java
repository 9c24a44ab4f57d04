/*
 * Holds the views of one own-reply row so binding code reads them from fields; the constructor
 * looks up the reply block, message text, time and bubble once, when the row is created.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * An own reply to a message (view types 4 to 6).
 */
public final class UserTextQuoteHolder extends RecyclerView.ViewHolder {
    public final GroupMessageAdapter adapter;
    public final Context context;
    public final View replyContainer;
    public final TextView messageTextView;
    public final TextView timeView;
    public final View bubbleView;

    public UserTextQuoteHolder(GroupMessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The context comes from the row view, so it is the one the list inflated the row with.
        this.context = itemView.getContext();
        this.replyContainer = itemView.findViewById(R.id.room_msg_reply);
        this.messageTextView = (TextView) itemView.findViewById(R.id.room_msg_text);
        this.timeView = (TextView) itemView.findViewById(R.id.room_msg_time);
        this.bubbleView = itemView.findViewById(R.id.room_msg_bubble);
    }
}
