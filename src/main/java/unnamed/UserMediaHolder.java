/*
 * Caches the views of one own picture message, the picture, its bubble and its time, looked up
 * once by id for the adapter to fill when binding.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * An own picture message (view types 9, 10).
 */
public final class UserMediaHolder extends RecyclerView.ViewHolder {
    public final GroupMessageAdapter adapter;
    public final Context context;
    public final ImageView mediaView;
    public final View bubbleView;
    public final TextView timeView;

    public UserMediaHolder(GroupMessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.context = itemView.getContext();
        // If the inflated layout has no view with that id, the field stays null.
        this.mediaView = (ImageView) itemView.findViewById(R.id.room_msg_media);
        this.bubbleView = itemView.findViewById(R.id.room_msg_bubble);
        this.timeView = (TextView) itemView.findViewById(R.id.room_msg_time);
    }
}
