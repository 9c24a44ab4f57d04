/*
 * Loads in pages the friends who can be invited to a room. Each request sends the comma-separated
 * ids already listed (activity.textBuffer), and each page's rows are appended to the activity's
 * FriendInviteList. Kind 0 resets that buffer, so a new search excludes nobody; kind 1 keeps it to
 * fetch what follows.
 */
package unnamed;

import com.example.hmo.bns.R;
import com.example.hmo.bns.rooms.model.RoomFriendInvite;
import com.example.hmo.bns.rooms.presentation.manager.invites.InviteFriendsActivity;

import java.util.List;

/**
 * Friends to invite to a room: kind 0 loads them afresh for the query (all friends when it is
 * empty), kind 1 the next page. The ids already shown are kept in textBuffer.
 */
public final class InviteFriendsTask extends BackgroundTask4 {
    public final int kind;
    public final InviteFriendsActivity activity;
    public final String query;

    public InviteFriendsTask(InviteFriendsActivity activity, String query, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.query = query;
        // The reset happens at construction, before execute, so doInBackground already reads an
        // empty buffer for a new search.
        if (kind == 0) {
            activity.textBuffer = new StringBuilder();
        }
    }

    @Override
    public final void onPreExecute() {
        if (this.kind == 0) {
            ViewUtils.hide(this.activity.emptyView, this.activity.placeholderView);
            ViewUtils.show(this.activity.progressBar);
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        InviteFriendsActivity activity = this.activity;
        return RoomApi.searchUserFriendsInvites(activity.roomId, activity, this.query, activity.textBuffer.toString());
    }

    @Override
    public final void onPostExecute(Object result) {
        InviteFriendsActivity activity = this.activity;
        List<RoomFriendInvite> list = (List<RoomFriendInvite>) result;
        ViewUtils.hide(activity.progressBar);
        FriendInviteList adapter = activity.adapter;
        if (this.kind == 0) {
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            // Only the first page of a search shows the empty message; an empty later page just
            // adds no rows.
            if (list.isEmpty()) {
                ViewUtils.show(activity.emptyView, activity.placeholderView);
                activity.emptyView.setText(R.string.room_search_no_result);
                return;
            }
        }
        // A comma goes only between ids. Rows for users 4 and 9 leave "4,9" in the buffer, and the
        // next request sends that to skip them.
        for (RoomFriendInvite invite : list) {
            if (activity.textBuffer.length() > 0) {
                activity.textBuffer.append(",");
            }
            activity.textBuffer.append(invite.getUser().getId());
        }
        // start is the size before addAll, so only the new range is announced. With 20 rows and 10
        // new ones, positions 20 to 29 are inserted.
        int start = adapter.items.size();
        adapter.items.addAll(list);
        adapter.notifyItemRangeInserted(start, list.size());
    }
}
