package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A row of the room's friend invite list (FriendInviteList): its invite button, the invited mark
 * (the undo button) and the progress shown while an invite is sent or withdrawn.
 */
public final class FriendInviteHolder extends RecyclerView.ViewHolder {
    public final FriendInviteList inviteList;
    public final View inviteButton;
    public final View invitedLabel;
    public final View progressBar;

    public FriendInviteHolder(FriendInviteList inviteList, View itemView) {
        super(itemView);
        this.inviteList = inviteList;
        this.inviteButton = itemView.findViewById(R.id.friend_invite_button);
        this.invitedLabel = itemView.findViewById(R.id.friend_invite_undo_button);
        this.progressBar = itemView.findViewById(R.id.friend_invite_progress);
    }
}
