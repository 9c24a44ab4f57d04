/*
 * The rows live in items, which is public and is never filled in this class. Each bind shows the
 * invite's name and round photo, and picks the invite or undo button from isSent. Taps go to
 * InviteClickListener3 with the holder and the invite, kind 1 for invite and 0 for undo. The
 * sender key is read once, at construction, and is empty when no user is signed in.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.model.RoomFriendInvite;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends that can be invited to a room (room creation and invite-friends screens): one row per
 * RoomFriendInvite with the friend's name and picture, an invite button while not invited and an
 * undo button once invited. The invites are sent with the signed-in user's key for roomId.
 */
public final class FriendInviteList extends RecyclerView.Adapter<FriendInviteHolder> {
    public final Activity activity;
    public final int roomId;
    public final String senderPrivateKey;
    public final ArrayList<RoomFriendInvite> items = new ArrayList<>();

    public FriendInviteList(Activity activity, int roomId) {
        this.activity = activity;
        this.roomId = roomId;
        User user = User.loadCurrentUser(activity);
        this.senderPrivateKey = user == null ? "" : user.getPrivatekey();
    }

    /** Position of the row of the user with this id, or -1. */
    public static int indexOfUser(FriendInviteList adapter, List list, String userId) {
        // Scans the given list, not items, in order and returns the first id match; every entry
        // needs a user with a non-null id.
        for (int i = 0; i < list.size(); i++) {
            if (((RoomFriendInvite) list.get(i)).getUser().getId().equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final FriendInviteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendInviteHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_invite, parent, false));
    }

    @Override
    public final void onBindViewHolder(FriendInviteHolder holder, int position) {
        RoomFriendInvite invite = this.items.get(position);
        View view = holder.itemView;
        View inviteButton = view.findViewById(R.id.friend_invite_button);
        View undoButton = view.findViewById(R.id.friend_invite_undo_button);
        // Hidden on every bind so a recycled row does not keep the spinner of an earlier send.
        ViewUtils.hide(view.findViewById(R.id.friend_invite_progress));
        ((TextView) view.findViewById(R.id.friend_invite_name)).setText(invite.getUser().getName());
        // Any Glide failure, such as a load for an activity already destroyed, is swallowed so the
        // rest of the row still binds.
        try {
            Glide.with(this.activity).load(invite.getUser().getPhoto()).circleCrop()
                    .placeholder(R.drawable.ic_profile_default_space_large_164)
                    .into((ImageView) view.findViewById(R.id.friend_invite_photo));
        } catch (Exception e) {
        }
        if (invite.isSent()) {
            ViewUtils.hide(inviteButton);
            ViewUtils.show(undoButton);
        } else {
            ViewUtils.hide(undoButton);
            ViewUtils.show(inviteButton);
        }
        // Both listeners are replaced on every bind so they refer to this row's holder and its
        // current invite.
        undoButton.setOnClickListener(new InviteClickListener3(holder, invite, 0));
        inviteButton.setOnClickListener(new InviteClickListener3(holder, invite, 1));
    }
}
