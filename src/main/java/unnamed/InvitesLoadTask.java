/*
 * Loads a room's invitable friends in one request and replaces the whole list with them.
 * onPreExecute hides the list and status text and shows progress. doInBackground asks RoomApi with
 * no excluded ids, and onPostExecute shows either the list or a nothing-found message.
 */
package unnamed;

import com.example.hmo.bns.rooms.model.RoomFriendInvite;
import com.example.hmo.bns.rooms.presentation.form.create.RoomCreateInvitesActivity;

import com.example.hmo.bns.R;

import java.util.List;

/**
 * Friends to invite to a room just created: kind 0 lists them all, kind 1 those matching the
 * keyword given to execute.
 */
public final class InvitesLoadTask extends BackgroundTask4 {
    public final int kind;
    public final RoomCreateInvitesActivity activity;

    public InvitesLoadTask(RoomCreateInvitesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        ViewUtils.hide(this.activity.statusText, this.activity.invitesList);
        ViewUtils.show(this.activity.progressBar);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Kind 1 requires execute to get the keyword as its first argument; kind 0 ignores any
        // arguments and sends an empty query.
        String query = this.kind == 0 ? "" : (String) params[0];
        return RoomApi.searchUserFriendsInvites(this.activity.roomId, this.activity, query, "");
    }

    @Override
    public final void onPostExecute(Object result) {
        RoomCreateInvitesActivity activity = this.activity;
        List<RoomFriendInvite> list = (List<RoomFriendInvite>) result;
        ViewUtils.hide(activity.progressBar);
        FriendInviteList adapter = activity.inviteAdapter;
        // There is no paging here: items are cleared each time, so the adapter holds only the
        // latest result.
        adapter.items.clear();
        adapter.items.addAll(list);
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            ViewUtils.show(activity.statusText);
            activity.statusText.setText(R.string.nothing_found_title);
        } else {
            ViewUtils.show(activity.invitesList);
        }
    }
}
