/*
 * Routes row taps of six room bottom sheets by kind. The fragment is cast to the sheet class the
 * kind names. Room menus read its roomId and start a report, a stored toggle, a background leave
 * or a room screen. Message menus pass the tapped row to onMessageRow with the sheet's message and
 * listeners. Every branch dismisses the sheet after acting.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.example.hmo.bns.rooms.model.GroupMessage;
import com.example.hmo.bns.rooms.presentation.chat.DialogueMemberMediaMessageMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.DialogueMemberTextMessageMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.DialogueUserMediaMessageMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.DialogueUserTextMessageMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.admin.DialogueChatMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.member.DialogueChatMemberMenuFragment;
import com.example.hmo.bns.rooms.presentation.form.update.RoomUpdateActivity;
import com.example.hmo.bns.rooms.presentation.manager.invites.InviteFriendsActivity;
import com.example.hmo.bns.rooms.presentation.manager.group.ManageRoomActivity;
import com.example.hmo.bns.rooms.presentation.members.RoomMembersActivity;

/**
 * Row taps of the room sheets. Kind 21: the member chat's room menu, 22: the admin chat's room
 * menu (both keyed by their "Room ID"). Kinds 23 to 26: the message menus (member media, member
 * text, own media, own text); "reply" runs the sheet's actionListener and every other row goes to
 * its menuListener. The sheet closes after each tap.
 */
public final class MenuItemClickCallback implements MenuActionHandler {
    /**
     * Kept untyped because one class serves six sheets. A kind that doesn't match the fragment's
     * class throws a ClassCastException at the cast.
     */
    public final Object fragment;
    /**
     * Any value other than 21 to 25 falls to the default branch and is treated as the own-text
     * menu.
     */
    public final int kind;

    public MenuItemClickCallback(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void handleMenuAction(ShareHeader item) {
        // The row type means something different in each sheet. The same number can report in one
        // menu and reply in another.
        int type = item.type;
        switch (this.kind) {
            case 21: {
                DialogueChatMemberMenuFragment fragment = (DialogueChatMemberMenuFragment) this.fragment;
                FragmentActivity activity = fragment.requireActivity();
                int roomId = fragment.roomId;
                // Member room menu: 1 reports, 2 and 3 toggle stored flags, 7 lists the members.
                // Every other value, not only 4 to 6, starts background task 8.
                switch (type) {
                    case 1:
                        new ReportSender(activity, roomId).start();
                        break;
                    case 2:
                        // The toggle flips the stored state, so a second tap undoes the first.
                        AppDatabase.toggleRoomMuted(roomId);
                        break;
                    case 3:
                        AppDatabase.toggleRoomNotificationDisabled(roomId);
                        break;
                    case 7:
                        openRoomScreen(activity, RoomMembersActivity.class, roomId);
                        break;
                    default:
                        // 4 leaves the room, 5 and 6 delete it from the user's rooms, which also
                        // means leaving it; the screen closes when the server confirms.
                        new BackgroundTask3(8, fragment, activity).executeOnExecutor(BackgroundTask4.EXECUTOR, new Void[0]);
                        break;
                }
                // Dismissal comes after the action, so the fragment's activity and roomId are
                // still available to it.
                fragment.dismiss();
                return;
            }
            case 22: {
                DialogueChatMenuFragment fragment = (DialogueChatMenuFragment) this.fragment;
                FragmentActivity activity = fragment.requireActivity();
                int roomId = fragment.roomId;
                // Admin room menu: 4 invites, 5 manages the room. Every other value, including 6
                // and unknown ones, falls to default and opens the room editor.
                switch (type) {
                    case 1:
                        new ReportSender(activity, roomId).start();
                        break;
                    case 2:
                        AppDatabase.toggleRoomMuted(roomId);
                        break;
                    case 3:
                        AppDatabase.toggleRoomNotificationDisabled(roomId);
                        break;
                    case 4:
                        openRoomScreen(activity, InviteFriendsActivity.class, roomId);
                        break;
                    case 5:
                        // the admin's room management: members (remove), edit, delete
                        openRoomScreen(activity, ManageRoomActivity.class, roomId);
                        break;
                    default:
                        openRoomScreen(activity, RoomUpdateActivity.class, roomId);
                        break;
                }
                fragment.dismiss();
                return;
            }
            case 23: {
                DialogueMemberMediaMessageMenuFragment fragment = (DialogueMemberMediaMessageMenuFragment) this.fragment;
                // In the member media menu row 1 is the reply. Every other row number goes
                // unchanged to the menu listener, which interprets it.
                onMessageRow(type == 1, type, fragment.message, fragment.menuListener, fragment.actionListener);
                fragment.dismiss();
                return;
            }
            case 24: {
                DialogueMemberTextMessageMenuFragment fragment = (DialogueMemberTextMessageMenuFragment) this.fragment;
                // In the member text menu the reply is row 6 rather than 1.
                onMessageRow(type == 6, type, fragment.message, fragment.menuListener, fragment.actionListener);
                fragment.dismiss();
                return;
            }
            case 25: {
                DialogueUserMediaMessageMenuFragment fragment = (DialogueUserMediaMessageMenuFragment) this.fragment;
                // The user's own messages get no reply row: reply is always false and no action
                // listener is passed.
                onMessageRow(false, type, fragment.message, fragment.menuListener, null);
                fragment.dismiss();
                return;
            }
            default: {
                DialogueUserTextMessageMenuFragment fragment = (DialogueUserTextMessageMenuFragment) this.fragment;
                onMessageRow(false, type, fragment.message, fragment.menuListener, null);
                fragment.dismiss();
                return;
            }
        }
    }

    /**
     * A reply row runs only the action listener and never reaches the menu listener, even when the
     * action listener is null. In the same way, a missing menu listener makes every other row do
     * nothing.
     */
    private static void onMessageRow(boolean reply, int type, GroupMessage message, MessageMenuHandler menuListener, Runnable actionListener) {
        if (reply) {
            if (actionListener != null) {
                actionListener.run();
            }
        } else if (menuListener != null) {
            menuListener.onMenuAction(type, message);
        }
    }

    /**
     * Every room screen started here gets the room id as an int under the same "Room ID" key.
     */
    private static void openRoomScreen(Context context, Class screen, int roomId) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("Room ID", roomId);
        context.startActivity(intent);
    }
}
