/*
 * Routes clicks on the member chat screen to one action per kind and works directly on the
 * activity's fields: its lists, adapters, input, selected message and panels. Send actions build a
 * GroupMessage from the user id, the content and the selected message, hand it to memberAdapter
 * and then call clearInput. Each drawer tab replaces optionsAdapter, so that field holds only the
 * adapter of the most recently opened tab.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.hmo.bns.rooms.model.EmojiType;
import com.example.hmo.bns.rooms.model.GroupMessage;
import com.example.hmo.bns.rooms.presentation.chat.member.DialogueChatMemberMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;
import com.example.hmo.bns.rooms.presentation.manager.invites.InviteFriendsActivity;

/**
 * Click handler of the member chat screen; kind selects which control was clicked. It does what
 * RoomChatClickListener does for the same controls of the admin chat, less the join requests.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final RoomChatMemberActivity activity;
    public final int kind;

    public ChatClickListener(RoomChatMemberActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RoomChatMemberActivity activity = this.activity;
        switch (this.kind) {
            // Kinds 0 and 4 are two controls that share one action.
            case 0:
            case 4:
                // Scrolls to the newest message.
                activity.memberList.scrollToPosition(activity.memberAdapter.messages.size() - 1);
                return;
            case 1: {
                // The invite screen gets the room under the key "Room ID", the same key the menu
                // fragment's bundle uses in case 3.
                Intent intent = new Intent(activity, InviteFriendsActivity.class);
                intent.putExtra("Room ID", activity.roomId);
                activity.startActivity(intent);
                return;
            }
            case 2:
                activity.onBackPressed();
                return;
            case 3: {
                // The member menu receives the room id through its arguments bundle and is shown
                // with its class name as the tag.
                DialogueChatMemberMenuFragment fragment = new DialogueChatMemberMenuFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("Room ID", activity.roomId);
                fragment.setArguments(bundle);
                fragment.show(activity.getSupportFragmentManager(), "DialogueChatMemberMenuFragment");
                return;
            }
            case 5:
                // Later sends carry no selected message.
                activity.selectedMessage = null;
                ViewUtils.hide(activity.overlayPanel);
                return;
            case 6:
                activity.reloadMembers();
                return;
            case 7:
                activity.clearInput();
                return;
            case 8:
                ViewUtils.hide(activity.drawerView);
                return;
            case 9: {
                // The text is read before anything else, and clearInput runs only after the
                // message has been handed to the adapter.
                String text = activity.messageInput.getText().toString();
                GroupMessage message;
                // Text with exactly one URL goes as a link message, anything else as plain text.
                if (UrlExtractor.extract(text).size() != 1) {
                    // For example, text holding two URLs, or none, goes this way as plain text.
                    message = GroupMessage.createText(activity.userId, text, activity.selectedMessage);
                } else {
                    message = GroupMessage.createLink(activity.userId, text, activity.selectedMessage);
                }
                activity.memberAdapter.sendMessage(message);
                activity.clearInput();
                return;
            }
            case 10:
                // Sends a photo message with a fixed image URL and the selected message, if any.
                // The input is then emptied and cleared as after a text send.
                activity.memberAdapter.sendMessage(GroupMessage.createPhoto(activity.userId, "https://blogger.googleusercontent.com/img/a/AVvXsEia5a22naM0r73haX-PLbs-eXg0xl_v1_pLpYmtqw8DY1Mj2uG6_9p2mhkYNod6HiXrOQoBK4rR-I2FI6j-YAV-Ep1YHDKd3GBxn0MyZQa7P1xpK6ACGZROZIu_ldxngIkLAolAcTpsgY27Vjf9QMpkwaY50LDpgiV-Z9JhyRxC5d_twoi36o23CLlT_A=s16000", activity.selectedMessage));
                activity.messageInput.setText("");
                activity.clearInput();
                return;
            case 11:
                ViewUtils.hideKeyboard(activity);
                activity.toggleDrawer();
                return;
            case 12:
                // Cases 12 to 14 open one tab of the drawer (GIF, emoji, sticker) with a fresh
                // adapter and load its items.
                ViewUtils.hideKeyboard(activity);
                // Each tab shows chipView plus one of hintView, dividerView and tipView and hides
                // the other two: the GIF tab shows hintView, emoji shows dividerView and sticker
                // shows tipView.
                ViewUtils.hide(activity.dividerView, activity.tipView);
                ViewUtils.show(activity.chipView, activity.hintView);
                ViewUtils.hide(activity.drawerView);
                // The SwipeActionListener kind differs per tab: 1 for GIF, 3 for emoji, 2 for
                // sticker. Each tab also fills its own list: top, second or third.
                activity.optionsAdapter = new MultiTypeAdapter(new SwipeActionListener(activity, 1));
                // Orientation 0 is horizontal, and false keeps the order unreversed.
                activity.topList.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                activity.topList.setAdapter(activity.optionsAdapter);
                // The EmojiType picks which items this tab's task loads on BackgroundTask4's
                // executor.
                new EmojiLoadTask(activity, EmojiType.GIF).execute(BackgroundTask4.executor, new Void[0]);
                return;
            case 13:
                ViewUtils.hideKeyboard(activity);
                ViewUtils.hide(activity.hintView, activity.tipView);
                ViewUtils.show(activity.chipView, activity.dividerView);
                ViewUtils.hide(activity.drawerView);
                activity.optionsAdapter = new MultiTypeAdapter(new SwipeActionListener(activity, 3));
                activity.secondList.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                activity.secondList.setAdapter(activity.optionsAdapter);
                new EmojiLoadTask(activity, EmojiType.EMOJI).execute(BackgroundTask4.executor, new Void[0]);
                return;
            case 14:
                ViewUtils.hideKeyboard(activity);
                ViewUtils.hide(activity.hintView, activity.dividerView);
                ViewUtils.show(activity.chipView, activity.tipView);
                ViewUtils.hide(activity.drawerView);
                activity.optionsAdapter = new MultiTypeAdapter(new SwipeActionListener(activity, 2));
                activity.thirdList.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                activity.thirdList.setAdapter(activity.optionsAdapter);
                new EmojiLoadTask(activity, EmojiType.STICKER).execute(BackgroundTask4.executor, new Void[0]);
                return;
            default:
                // 15 to 17 close the open tab.
                ViewUtils.hide(activity.chipView);
                return;
        }
    }
}
