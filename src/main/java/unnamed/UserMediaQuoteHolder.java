/*
 * Caches the views of a member's picture reply within a run of messages, with the reply area, the
 * picture and the time, looked up once by id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A member's picture sent as a reply, inside a run (view types 403, 404).
 */
public final class UserMediaQuoteHolder extends RecyclerView.ViewHolder {
    public final GroupMessageAdapter adapter;
    public final Context context;
    public final View replyContainer;
    public final ImageView mediaView;
    public final TextView timeView;

    public UserMediaQuoteHolder(GroupMessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.context = itemView.getContext();
        // The reply container is a separate view from the picture, so binding code can fill or
        // hide the quoted part on its own.
        this.replyContainer = itemView.findViewById(R.id.room_msg_reply);
        this.mediaView = (ImageView) itemView.findViewById(R.id.room_msg_media);
        this.timeView = (TextView) itemView.findViewById(R.id.room_msg_time);
    }
}
