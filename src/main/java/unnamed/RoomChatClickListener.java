/*
 * Handles every clickable control of the room chat screen with one listener class, using the
 * action code fixed at construction. Each case reads or changes fields of the shared
 * RoomChatActivity. Codes 0 and 11 send messages through the activity's message adapter. Codes 3
 * and 5 open other screens with the room id, and 4 shows a menu dialog. Codes 13 to 15 switch the
 * bottom area to GIF, emoji or sticker pickers, each building a new adapter and starting a
 * background load. Codes 16, 17 and any unknown code only hide the empty-state panel.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.hmo.bns.rooms.model.EmojiType;
import com.example.hmo.bns.rooms.model.GroupMessage;
import com.example.hmo.bns.rooms.presentation.chat.admin.DialogueChatMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;
import com.example.hmo.bns.rooms.presentation.manager.invites.InviteFriendsActivity;
import com.example.hmo.bns.rooms.presentation.manager.requests.RoomRequestsActivity;

/**
 * Click handler shared by the room chat screen; {@code action} selects which control was clicked.
 */
public final class RoomChatClickListener implements View.OnClickListener {
    public final int action;
    public final RoomChatActivity activity;
    /**
     * Used only by action 13. It is kept so a repeated click can remove the previous watcher
     * before adding a new one; without that, each click would stack another watcher on the input
     * field.
     */
    private MessageTextWatcher textWatcher;

    public RoomChatClickListener(RoomChatActivity roomChatActivity, int action) {
        this.action = action;
        this.activity = roomChatActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        final RoomChatActivity roomChatActivity = this.activity;
        switch (action) {
            case 0: {
                GroupMessage message;
                String text = roomChatActivity.inputField.getText().toString();
                // A link message is sent only when the extractor finds exactly one URL. No URLs,
                // or for example two, gives size 0 or 2 and sends plain text instead.
                int size = UrlExtractor.extract(text).size();
                GroupMessageAdapter groupMessageAdapter = roomChatActivity.messageAdapter;
                int userId = roomChatActivity.currentUserId;
                // May be null; action 7 clears it, and it is passed to the message factory as the
                // message being replied to.
                GroupMessage selectedMessage = roomChatActivity.selectedMessage;
                if (size != 1) {
                    message = GroupMessage.createText(userId, text, selectedMessage);
                } else {
                    message = GroupMessage.createLink(userId, text, selectedMessage);
                }
                groupMessageAdapter.sendMessage(message);
                // Runs only after the message has been handed to the adapter.
                roomChatActivity.clearInput();
                return;
            }
            case 1:
                // Index size - 1 is the newest message, the last one in the adapter's list.
                roomChatActivity.messageRecycler.scrollToPosition(roomChatActivity.messageAdapter.messages.size() - 1);
                return;
            case 2: {
                int mode = RoomChatActivity.initialMode;
                roomChatActivity.onBackPressed();
                return;
            }
            case 3: {
                int mode = RoomChatActivity.initialMode;
                Intent intent = new Intent(roomChatActivity, InviteFriendsActivity.class);
                // The same "Room ID" key is used by actions 4 and 5, so receiving screens read the
                // id under this exact string.
                intent.putExtra("Room ID", roomChatActivity.roomId);
                roomChatActivity.startActivity(intent);
                return;
            }
            case 4: {
                int roomId = roomChatActivity.roomId;
                DialogueChatMenuFragment dialogueChatMenuFragment = new DialogueChatMenuFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("Room ID", roomId);
                dialogueChatMenuFragment.setArguments(bundle);
                // The tag lets the fragment manager identify the dialog later.
                dialogueChatMenuFragment.show(roomChatActivity.getSupportFragmentManager(), "DialogueChatMenuFragment");
                return;
            }
            case 5: {
                int mode = RoomChatActivity.initialMode;
                Intent intent = new Intent(roomChatActivity, RoomRequestsActivity.class);
                intent.putExtra("Room ID", roomChatActivity.roomId);
                roomChatActivity.startActivity(intent);
                return;
            }
            case 6:
                roomChatActivity.messageRecycler.scrollToPosition(roomChatActivity.messageAdapter.messages.size() - 1);
                return;
            case 7:
                // After this, later sends from actions 0 and 11 carry no selected message.
                roomChatActivity.selectedMessage = null;
                ViewUtils.hide(roomChatActivity.selectionPanel);
                return;
            case 8: {
                int mode = RoomChatActivity.initialMode;
                roomChatActivity.loadMessages();
                return;
            }
            case 9: {
                int mode = RoomChatActivity.initialMode;
                roomChatActivity.clearInput();
                return;
            }
            case 10:
                ViewUtils.hide(roomChatActivity.menuPanel);
                return;
            case 11:
                // Sends a photo message with a fixed image address rather than user input, then
                // empties the text field before the usual clearInput.
                roomChatActivity.messageAdapter.sendMessage(GroupMessage.createPhoto(roomChatActivity.currentUserId, "https://blogger.googleusercontent.com/img/a/AVvXsEia5a22naM0r73haX-PLbs-eXg0xl_v1_pLpYmtqw8DY1Mj2uG6_9p2mhkYNod6HiXrOQoBK4rR-I2FI6j-YAV-Ep1YHDKd3GBxn0MyZQa7P1xpK6ACGZROZIu_ldxngIkLAolAcTpsgY27Vjf9QMpkwaY50LDpgiV-Z9JhyRxC5d_twoi36o23CLlT_A=s16000", roomChatActivity.selectedMessage));
                roomChatActivity.inputField.setText("");
                roomChatActivity.clearInput();
                return;
            case 12: {
                int mode = RoomChatActivity.initialMode;
                // The keyboard is hidden before the menu is toggled so the two do not overlap on
                // screen.
                ViewUtils.hideKeyboard(roomChatActivity);
                roomChatActivity.toggleMenu();
                return;
            }
            case 13: {
                int mode = RoomChatActivity.initialMode;
                ViewUtils.hideKeyboard(roomChatActivity);
                // Actions 13, 14 and 15 each show emptyStatePanel plus one of actionPanel,
                // bottomPanel or emptyPanel, hide the other two and always hide menuPanel.
                ViewUtils.hide(roomChatActivity.bottomPanel, roomChatActivity.emptyPanel);
                ViewUtils.show(roomChatActivity.emptyStatePanel, roomChatActivity.actionPanel);
                ViewUtils.hide(roomChatActivity.menuPanel);
                if (this.textWatcher != null) {
                    roomChatActivity.inputField.removeTextChangedListener(this.textWatcher);
                }
                this.textWatcher = new MessageTextWatcher(roomChatActivity, 1);
                roomChatActivity.inputField.addTextChangedListener(this.textWatcher);
                // The activity's menuAdapter is replaced on each click; the RoomChatListener mode
                // is 1 for GIFs, 3 for emoji and 2 for stickers.
                roomChatActivity.menuAdapter = new MultiTypeAdapter(new RoomChatListener(roomChatActivity, 1));
                // Orientation 0 is LinearLayoutManager's horizontal layout, and false keeps the
                // order unreversed.
                roomChatActivity.memberRecycler.setLayoutManager(new LinearLayoutManager(roomChatActivity, 0, false));
                roomChatActivity.memberRecycler.setAdapter(roomChatActivity.menuAdapter);
                // Loads the GIF items for this adapter on BackgroundTask4's executor, off the
                // click handler.
                new AdminEmojiLoadTask(roomChatActivity, EmojiType.GIF).execute(BackgroundTask4.executor, new Void[0]);
                return;
            }
            case 14: {
                int mode = RoomChatActivity.initialMode;
                ViewUtils.hideKeyboard(roomChatActivity);
                ViewUtils.hide(roomChatActivity.actionPanel, roomChatActivity.emptyPanel);
                ViewUtils.show(roomChatActivity.emptyStatePanel, roomChatActivity.bottomPanel);
                ViewUtils.hide(roomChatActivity.menuPanel);
                roomChatActivity.menuAdapter = new MultiTypeAdapter(new RoomChatListener(roomChatActivity, 3));
                roomChatActivity.pinnedRecycler.setLayoutManager(new LinearLayoutManager(roomChatActivity, 0, false));
                roomChatActivity.pinnedRecycler.setAdapter(roomChatActivity.menuAdapter);
                new AdminEmojiLoadTask(roomChatActivity, EmojiType.EMOJI).execute(BackgroundTask4.executor, new Void[0]);
                return;
            }
            case 15: {
                int mode = RoomChatActivity.initialMode;
                ViewUtils.hideKeyboard(roomChatActivity);
                ViewUtils.hide(roomChatActivity.actionPanel, roomChatActivity.bottomPanel);
                ViewUtils.show(roomChatActivity.emptyStatePanel, roomChatActivity.emptyPanel);
                ViewUtils.hide(roomChatActivity.menuPanel);
                roomChatActivity.menuAdapter = new MultiTypeAdapter(new RoomChatListener(roomChatActivity, 2));
                roomChatActivity.mediaRecycler.setLayoutManager(new LinearLayoutManager(roomChatActivity, 0, false));
                roomChatActivity.mediaRecycler.setAdapter(roomChatActivity.menuAdapter);
                new AdminEmojiLoadTask(roomChatActivity, EmojiType.STICKER).execute(BackgroundTask4.executor, new Void[0]);
                return;
            }
            case 16:
                // Actions 16, 17 and the default branch behave the same: they only hide the
                // empty-state panel.
                ViewUtils.hide(roomChatActivity.emptyStatePanel);
                return;
            case 17:
                ViewUtils.hide(roomChatActivity.emptyStatePanel);
                return;
            default:
                ViewUtils.hide(roomChatActivity.emptyStatePanel);
                return;
        }
    }
}
