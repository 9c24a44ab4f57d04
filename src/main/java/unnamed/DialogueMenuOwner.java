/*
 * Caches the row's adapter, context, and text, time and bubble views, looked up once when the
 * holder is built so binding code can reuse them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * An own text message row of the room chat (view types 1 to 3).
 */
public final class DialogueMenuOwner extends RecyclerView.ViewHolder {
    public final GroupMessageAdapter adapter;
    public final Context context;
    public final TextView textView;
    public final TextView timeView;
    public final View bubbleView;

    public DialogueMenuOwner(GroupMessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.context = itemView.getContext();
        // The casts throw ClassCastException if an id names a view that is not a TextView; an id
        // missing from the row leaves the field null.
        this.textView = (TextView) itemView.findViewById(R.id.room_msg_text);
        this.timeView = (TextView) itemView.findViewById(R.id.room_msg_time);
        this.bubbleView = itemView.findViewById(R.id.room_msg_bubble);
    }
}
