package unnamed;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.R;
import com.example.hmo.bns.rooms.presentation.manager.invites.InviteFriendsActivity;
import com.example.hmo.bns.rooms.presentation.members.RoomMembersActivity;

/**
 * Toolbar menu and pull to refresh of a room's member list: the invite item opens the invite
 * screen of the room; a refresh loads the room and its members again.
 */
public final class MembersMenuHandler implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final RoomMembersActivity activity;

    public MembersMenuHandler(RoomMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        RoomMembersActivity activity = this.activity;
        if (menuItem.getItemId() != R.id.action_invite_members) {
            return false;
        }
        Intent intent = new Intent(activity, InviteFriendsActivity.class);
        intent.putExtra("Room ID", activity.roomId);
        activity.startActivity(intent);
        return true;
    }

    @Override
    public final void onRefresh() {
        RoomMembersActivity activity = this.activity;
        activity.textBuffer = new StringBuilder();
        new ActionTask2(activity, 19).execute(new Integer[]{activity.roomId});
        activity.swipeRefresh.setRefreshing(false);
    }
}
