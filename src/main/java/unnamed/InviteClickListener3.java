/*
 * Handles a click on a friend-invite row by sending the invite on a background task. The request
 * data is taken from the holder's invite list at click time. Type 0 runs an AddCommentPopHolder
 * task with a room request that carries the sender's private key, the room id, the invite owner's
 * id and the invited user's public key. Every other type runs a BackgroundTask2 with a
 * FriendInvite that omits the owner id, on the shared BackgroundTask4 executor.
 */
package unnamed;

import unnamed.AddCommentPopHolder;
import android.view.View;

import com.example.hmo.bns.rooms.model.FriendInvite;
import com.example.hmo.bns.rooms.model.RoomFriendInvite;
import com.example.hmo.bns.rooms.model.RoomInviteRequest;

public final class InviteClickListener3 implements View.OnClickListener {
    public final FriendInviteHolder holder;
    public final RoomFriendInvite invite;
    public final int type;

    /**
     * Fields are copied to locals once, and the holder's list is read at click time, so a key or
     * room change made before the click is used.
     */
    public final void onClick(View view) {
        int i = this.type;
        RoomFriendInvite roomFriendInvite = this.invite;
        FriendInviteHolder friendInviteHolder = this.holder;
          switch (i) {
            case 0:
                ((BackgroundTask4) new AddCommentPopHolder(0, friendInviteHolder, roomFriendInvite.getUser())).execute(new RoomInviteRequest[]{new RoomInviteRequest(friendInviteHolder.inviteList.senderPrivateKey, friendInviteHolder.inviteList.roomId, roomFriendInvite.getOwnerId(), roomFriendInvite.getUser().getPublickey())});
                return;
            default:
                FriendInviteList list = friendInviteHolder.inviteList;
                BackgroundTask2 task = new BackgroundTask2(friendInviteHolder, roomFriendInvite.getUser(), new FriendInvite(list.senderPrivateKey, list.roomId, roomFriendInvite.getUser().getPublickey()), 9);
                Void[] params = new Void[0];
                task.executeOn(BackgroundTask4.EXECUTOR, params);
                return;
        }
    }

    public InviteClickListener3(FriendInviteHolder friendInviteHolder, RoomFriendInvite roomFriendInvite, int i) {
        this.type = i;
        this.holder = friendInviteHolder;
        this.invite = roomFriendInvite;
    }
}
