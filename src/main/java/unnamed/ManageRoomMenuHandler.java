/*
 * Handles the room manager's toolbar menu and pull-to-refresh for one ManageRoomActivity. Delete
 * opens a delete dialog fragment, edit opens the update screen, and refresh starts a reload of the
 * room.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.R;

import com.example.hmo.bns.rooms.presentation.form.update.RoomUpdateActivity;
import com.example.hmo.bns.rooms.presentation.manager.group.DialogueDeleteRoomFragment;
import com.example.hmo.bns.rooms.presentation.manager.group.ManageRoomActivity;

public final class ManageRoomMenuHandler implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final ManageRoomActivity activity;

    public ManageRoomMenuHandler(ManageRoomActivity manageRoomActivity) {
        this.activity = manageRoomActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        ManageRoomActivity manageRoomActivity = this.activity;
        int defaultValue = ManageRoomActivity.DEFAULT_VALUE;
        int itemId = menuItem.getItemId();
        // Both delete and edit pass the activity's roomId under the key "Room ID", so the
        // receiving screens have to read that same key.
        if (menuItem.getItemId() == R.id.action_delete_room) {
            int roomId = manageRoomActivity.roomId;
            DialogueDeleteRoomFragment deleteFrag = new DialogueDeleteRoomFragment();
            Bundle args = new Bundle();
            args.putInt("Room ID", roomId);
            deleteFrag.setArguments(args);
            deleteFrag.show(manageRoomActivity.getSupportFragmentManager(), "DialogueDeleteRoomFragment");
            return true;
        } else if (itemId != R.id.action_edit_room) {
            return false;
        } else {
            Intent intent = new Intent(manageRoomActivity, RoomUpdateActivity.class);
            intent.putExtra("Room ID", manageRoomActivity.roomId);
            manageRoomActivity.startActivity(intent);
            return true;
        }
    }

    @Override
    public void onRefresh() {
        ManageRoomActivity activity = this.activity;
        int defaultValue = ManageRoomActivity.DEFAULT_VALUE;
        // A new empty StringBuilder replaces the old buffer before the reload, so text from the
        // previous load is not carried over.
        activity.textBuffer = new StringBuilder();
        new ActionTask2(activity, 5).execute(new Integer[]{Integer.valueOf(activity.roomId)});
        // The spinner is turned off as soon as execute returns, not when the task finishes its
        // work.
        activity.swipeRefresh.setRefreshing(false);
    }
}
