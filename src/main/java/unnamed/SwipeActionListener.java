package unnamed;

import com.example.hmo.bns.rooms.model.BnEmoji;
import com.example.hmo.bns.rooms.model.GroupMessage;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;

/**
 * Member chat. Kind 0: a message row swiped to reply is shown in the reply panel. Kinds 1 to 3:
 * the GIF, sticker or emoji tapped in a tab of the drawer is sent as a picture message (tied to the
 * selected message, if any); the drawer then closes and the input is cleared.
 */
public final class SwipeActionListener implements SwipeListener, EmojiListener {
    public final RoomChatMemberActivity activity;
    public final int kind;

    public SwipeActionListener(RoomChatMemberActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onMessageSelected(int position) {
        RoomChatMemberActivity activity = this.activity;
        activity.bindMessage((GroupMessage) activity.memberAdapter.messages.get(position));
    }

    @Override
    public void onEmojiSelected(BnEmoji emoji) {
        RoomChatMemberActivity activity = this.activity;
        // An empty URL sends nothing and leaves the drawer open.
        if (!emoji.getUrl().isEmpty()) {
            activity.memberAdapter.sendMessage(GroupMessage.createPhoto(activity.userId, emoji.getUrl(), activity.selectedMessage));
            activity.toggleDrawer();
            activity.clearInput();
        }
    }
}
