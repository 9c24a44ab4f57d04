/*
 * Holds the views of a room chat picture row: the image, the send time and the bubble, found once
 * when the row is created. The adapter passed in and the row's context are kept for the code that
 * binds the row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A member's picture inside a run (view types 42, 43).
 */
public final class MemberMediaHolder extends RecyclerView.ViewHolder {
    public final GroupMessageAdapter adapter;
    public final Context context;
    public final ImageView mediaView;
    public final TextView timeView;
    public final View bubbleView;

    public MemberMediaHolder(GroupMessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.context = itemView.getContext();
        // A layout without one of these ids leaves that field null.
        this.mediaView = (ImageView) itemView.findViewById(R.id.room_msg_media);
        this.timeView = (TextView) itemView.findViewById(R.id.room_msg_time);
        this.bubbleView = itemView.findViewById(R.id.room_msg_bubble);
    }
}
