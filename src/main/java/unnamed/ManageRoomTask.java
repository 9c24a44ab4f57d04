/*
 * Loads a room's members in the background and appends them to the activity's adapter. The
 * constructor resets the activity's comma-separated id list for a fresh load. doInBackground sends
 * that list with the request, and an empty query selects plain listing while any other query
 * selects search. onPostExecute adds the returned ids to the list and the returned users to the
 * rows. All tasks of one screen share that buffer through the activity.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.presentation.manager.group.ManageRoomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of a room on its management screen: kind 0 loads them afresh for the query (all members
 * when it is empty), kind 1 the next page. The ids already shown are kept in textBuffer.
 */
public final class ManageRoomTask extends BackgroundTask4 {
    public final int kind;
    public final ManageRoomActivity activity;
    public final String query;

    public ManageRoomTask(ManageRoomActivity activity, String query, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.query = query;
        // The reset happens before the task runs, so the request of a fresh load carries an empty
        // id list.
        if (kind == 0) {
            activity.textBuffer = new StringBuilder();
        }
    }

    @Override
    public final void onPreExecute() {
        // Only a fresh load hides the empty state and shows the progress bar; a next-page load
        // leaves the visible list as it is.
        if (this.kind == 0) {
            ViewUtils.hide(this.activity.emptyView, this.activity.placeholderView);
            ViewUtils.show(this.activity.progressBar);
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        ManageRoomActivity activity = this.activity;
        // The ids of rows already shown, such as "12,15,40", are passed to both calls.
        String ids = activity.textBuffer.toString();
        return this.query.isEmpty() ? RoomApi.getRoomMembers(activity, activity.roomId, ids)
                : RoomApi.searchRoomMembers(activity.roomId, activity, this.query, ids);
    }

    @Override
    public final void onPostExecute(Object result) {
        ManageRoomActivity activity = this.activity;
        List<User> list = (List<User>) result;
        ViewUtils.hide(activity.progressBar);
        ArrayList members = (ArrayList) activity.adapter.data;
        // A fresh load empties the adapter first. When nothing comes back, the no-result message
        // shows and the buffer stays empty.
        if (this.kind == 0) {
            members.clear();
            activity.adapter.notifyDataSetChanged();
            if (list.isEmpty()) {
                ViewUtils.show(activity.emptyView, activity.placeholderView);
                activity.emptyView.setText(R.string.room_search_no_result);
                return;
            }
        }
        // A comma goes before every id but the first, so after ids 12 and 15 the buffer reads
        // "12,15".
        for (User user : list) {
            if (activity.textBuffer.length() > 0) {
                activity.textBuffer.append(",");
            }
            activity.textBuffer.append(user.getId());
        }
        // Insertion is announced from the old size: 20 rows plus 10 new ones gives positions 20 to
        // 29. An empty next page inserts a zero-size range.
        int start = members.size();
        members.addAll(list);
        activity.adapter.notifyItemRangeInserted(start, list.size());
        activity.recyclerView.setVisibility(View.VISIBLE);
    }
}
