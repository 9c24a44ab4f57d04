/*
 * Callback for the room chat screen: picking an emoji or GIF sends its URL as a photo message from
 * the current user, together with the screen's selected message, then toggles the menu and clears
 * the input, and picking a message shows its details. Every viewType value runs the same emoji
 * steps.
 */
package unnamed;

import com.example.hmo.bns.rooms.model.BnEmoji;
import com.example.hmo.bns.rooms.model.GroupMessage;
import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;

public final class RoomChatListener implements SwipeListener, EmojiListener {

    public final int viewType;
    /**
     * The screen whose adapter, user id, selected message and controls both callbacks use.
     */
    public final RoomChatActivity view;

    public RoomChatListener(RoomChatActivity activity,int type) { this.viewType= type; this.view = activity; }

    @Override
    public void onEmojiSelected(BnEmoji emoji) {
        int type = this.viewType;
        RoomChatActivity view = this.view;
        // Send the chosen emoji's URL as a message
        switch(type){
            case 1: {
                int q = RoomChatActivity.initialMode;
                BnEmoji selected = emoji;
                // An empty URL sends nothing and leaves the menu and input as they are; a null URL
                // throws.
                if(!selected.getUrl().isEmpty())
                {
                    view.messageAdapter.sendMessage(GroupMessage.createPhoto(view.currentUserId, selected.getUrl(),view.selectedMessage));
                    view.toggleMenu();view.clearInput();
                }
                return;
            }
            case 2: {
                int qi = RoomChatActivity.initialMode;
                BnEmoji item = emoji;
                if(!item.getUrl().isEmpty())
                {
                    view.messageAdapter.sendMessage(GroupMessage.createPhoto(view.currentUserId, item.getUrl(),view.selectedMessage));
                    view.toggleMenu();view.clearInput();
                }
                return;
            }
            default: {
                int current = RoomChatActivity.initialMode;
                BnEmoji gif = emoji;
                if(!gif.getUrl().isEmpty())
                {
                    view.messageAdapter.sendMessage(GroupMessage.createPhoto(view.currentUserId, gif.getUrl(),view.selectedMessage));
                    view.toggleMenu();view.clearInput();
                }
                return;
            }
        }
    }

    @Override public void onMessageSelected(int position) {
        RoomChatActivity view = this.view;
        // position must index the adapter's message list, whose entries are cast to GroupMessage.
        view.bindMessageDetails((GroupMessage) view.messageAdapter.messages.get(position));
    }
}
