/*
 * Binds one chat row showing the user's own picture sent as a reply. bind loads the picture with
 * Glide, sets a relative time, and prepares a media-message menu fragment that opens on a long
 * press. It also fills the quoted-message header when the message has a reply. The holder keeps
 * its adapter to reach the hosting activity, which provides the time formatting, the fragment
 * manager and the header binder.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.example.hmo.bns.rooms.model.GroupMessage;
import com.example.hmo.bns.rooms.presentation.chat.DialogueUserMediaMessageMenuFragment;

/**
 * An own picture sent as a reply (view types 11, 12): the quoted message above the picture, the
 * time below, and the own-media menu on a long press.
 */
public final class SystemMessageHolder extends RecyclerView.ViewHolder {
    public final GroupMessageAdapter adapter;
    public final Context context;
    public final View replyContainer;
    public final ImageView mediaView;
    public final TextView timeView;

    public SystemMessageHolder(GroupMessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.context = itemView.getContext();
        this.replyContainer = itemView.findViewById(R.id.room_msg_reply);
        this.mediaView = (ImageView) itemView.findViewById(R.id.room_msg_media);
        this.timeView = (TextView) itemView.findViewById(R.id.room_msg_time);
    }

    public final void bind(GroupMessage message) {
        try {
            // A failing load is swallowed, so the time, menu and reply header still bind.
            Glide.with(this.context).load(message.getMediaMessage()).into(this.mediaView);
        } catch (Exception e) {
        }
        this.timeView.setText(InterstitialAdManager.formatTimeAgo(message.getCreatedAt(), this.adapter.activity, Boolean.TRUE));
        // Each bind makes a new fragment carrying the message in its arguments, so a long press on
        // a recycled row opens the menu for the message bound last.
        DialogueUserMediaMessageMenuFragment fragment = new DialogueUserMediaMessageMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", message);
        fragment.setArguments(bundle);
        fragment.menuListener = new MessageMenuHandler(this.adapter, 5);
        this.mediaView.setOnLongClickListener(view -> {
            // The isAdded check keeps a second long press from showing the same fragment again
            // while it is up.
            if (!fragment.isAdded()) {
                fragment.show(this.adapter.activity.getSupportFragmentManager(), "DialogueUserMediaMessageMenuFragment");
            }
            // Returning true consumes the long press, so no click is also delivered.
            return true;
        });
        // Only a message with a reply fills the header container.
        if (message.getReplay() != null) {
            GroupMessageAdapter.bindMessageHeader(this.adapter, message.getReplay(), this.replyContainer);
        }
    }
}
