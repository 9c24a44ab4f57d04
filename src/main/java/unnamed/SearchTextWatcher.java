/*
 * One text listener serves five room screens; kind selects which activity the owner is cast to and
 * which task runs. Every change trims the text and starts a new task on the shared
 * BackgroundTask4.executor, so each edit starts its own search. Kinds 0, 1 and 3 and the default
 * store the trimmed query on the activity and pass it to the task's constructor.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import com.example.hmo.bns.rooms.presentation.form.create.RoomCreateInvitesActivity;
import com.example.hmo.bns.rooms.presentation.groups.RoomsSearchActivity;
import com.example.hmo.bns.rooms.presentation.manager.group.ManageRoomActivity;
import com.example.hmo.bns.rooms.presentation.manager.invites.InviteFriendsActivity;
import com.example.hmo.bns.rooms.presentation.members.RoomMembersActivity;

import java.util.Locale;

public final class SearchTextWatcher implements TextChangeListener {
    public final int kind;
    public final AppCompatActivity owner;

    public SearchTextWatcher(AppCompatActivity compatActivity, int i) {
        this.kind = i;
        this.owner = compatActivity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.kind;
        AppCompatActivity compatActivity = this.owner;
        switch (i4) {
            case 0:
                InviteFriendsActivity inviteFriendsActivity = (InviteFriendsActivity) compatActivity;
                int i5 = InviteFriendsActivity.DEFAULT_VALUE;
                inviteFriendsActivity.query = charSequence.toString().trim();
                new InviteFriendsTask(inviteFriendsActivity, inviteFriendsActivity.query, 0).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                return;
            case 1:
                ManageRoomActivity manageRoomActivity = (ManageRoomActivity) compatActivity;
                int i6 = ManageRoomActivity.DEFAULT_VALUE;
                manageRoomActivity.query = charSequence.toString().trim();
                new ManageRoomTask(manageRoomActivity, manageRoomActivity.query, 0).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                return;
            case 2:
                RoomCreateInvitesActivity roomCreateInvitesActivity = (RoomCreateInvitesActivity) compatActivity;
                int i7 = RoomCreateInvitesActivity.DEFAULT_ROOM_ID;
                String trim = charSequence.toString().trim();
                // Empty text reloads in mode 0 with no arguments. Other text runs mode 1 and
                // passes the trimmed text as the execute argument instead of storing it on the
                // activity.
                if (trim.isEmpty()) {
                    new InvitesLoadTask(roomCreateInvitesActivity, 0).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                    return;
                } else {
                    new InvitesLoadTask(roomCreateInvitesActivity, 1).executeOnExecutor(BackgroundTask4.executor, new String[]{trim});
                    return;
                }
            case 3:
                RoomMembersActivity roomMembersActivity = (RoomMembersActivity) compatActivity;
                int i8 = RoomMembersActivity.DEFAULT_VALUE;
                roomMembersActivity.query = charSequence.toString().trim();
                new RoomMembersTask(roomMembersActivity, roomMembersActivity.query, 0).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                return;
            // Any kind besides 0 to 3 is treated as the rooms search. The activity keeps the
            // trimmed text as typed, but the task gets a lower-cased copy made with Locale.ROOT.
            // For example, " Chess " is stored as "Chess" and searched as "chess".
            default:
                RoomsSearchActivity roomsSearchActivity = (RoomsSearchActivity) compatActivity;
                int i9 = RoomsSearchActivity.defaultFilter;
                roomsSearchActivity.queryText = charSequence.toString().trim();
                new RoomSearchTask(roomsSearchActivity, roomsSearchActivity.queryText.toLowerCase(Locale.ROOT), 0).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                return;
        }
    }
}
