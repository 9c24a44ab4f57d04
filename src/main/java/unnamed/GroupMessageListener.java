package unnamed;

import com.example.hmo.bns.rooms.model.GroupMessage;
import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;

/**
 * The chat screen's side of its message adapter: kind 17 the admin chat, kind 18 the member chat.
 * While the adapter changes its rows the screen's polling is paused, so a poll result does not
 * land in the middle of the change; a picked message becomes the message replied to.
 */
public final class GroupMessageListener implements AdapterListener {
    public final int kind;
    public final Object target;

    public GroupMessageListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beginUpdate() {
        if (this.kind == 17) {
            ((RoomChatActivity) this.target).pauseTask = true;
        } else {
            ((RoomChatMemberActivity) this.target).isPaused = true;
        }
    }

    @Override
    public final void endUpdate() {
        if (this.kind == 17) {
            ((RoomChatActivity) this.target).pauseTask = false;
        } else {
            ((RoomChatMemberActivity) this.target).isPaused = false;
        }
    }

    @Override
    public final void onMessageSelected(GroupMessage message) {
        if (this.kind == 17) {
            ((RoomChatActivity) this.target).bindMessageDetails(message);
        } else {
            ((RoomChatMemberActivity) this.target).bindMessage(message);
        }
    }
}
