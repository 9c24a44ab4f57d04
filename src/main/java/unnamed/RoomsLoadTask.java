/*
 * Runs one explore page request off the main thread and appends the returned rooms to the screen's
 * invite adapter. The builder's comma-separated room ids go with the request so that rooms already
 * shown are left out. A kind 0 task resets that builder when constructed and clears the adapter
 * when its result arrives; kind 1 keeps both.
 */
package unnamed;

import com.example.hmo.bns.R;
import com.example.hmo.bns.rooms.model.GroupJoinRequest;
import com.example.hmo.bns.rooms.presentation.explore.ExploreRoomsActivity;

import java.util.List;

/**
 * Loads the explore rooms list: kind 0 afresh, kind 1 the next page. The ids of the rooms shown are
 * kept in the screen's builder and sent so that a page brings new rooms only.
 */
public final class RoomsLoadTask extends BackgroundTask4 {
    public final int kind;
    public final ExploreRoomsActivity activity;

    public RoomsLoadTask(ExploreRoomsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
        if (kind == 0) {
            // The reset happens before execute, so the first request excludes nothing.
            activity.builder = new StringBuilder();
        }
    }

    @Override
    public final void onPreExecute() {
        if (this.kind == 0) {
            ViewUtils.hide(this.activity.statusText);
            ViewUtils.show(this.activity.progressBar);
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        return RoomApi.getRoomsExploreByPage(this.activity, this.activity.builder.toString());
    }

    @Override
    public final void onPostExecute(Object result) {
        ExploreRoomsActivity activity = this.activity;
        List<GroupJoinRequest> list = (List<GroupJoinRequest>) result;
        ViewUtils.hide(activity.progressBar);
        GroupInviteAdapter adapter = activity.inviteAdapter;
        if (this.kind == 0) {
            adapter.requests.clear();
            adapter.notifyDataSetChanged();
            // An empty first page shows the no-result text in statusText and returns; an empty
            // later page simply inserts nothing.
            if (list.isEmpty()) {
                ViewUtils.show(activity.statusText);
                activity.statusText.setText(R.string.room_search_no_result);
                return;
            }
        }
        for (GroupJoinRequest request : list) {
            if (activity.builder.length() > 0) {
                activity.builder.append(",");
            }
            // Each id is read from the request's group, with a comma before every id but the
            // first.
            activity.builder.append(request.getGroup().getId());
        }
        int start = adapter.requests.size();
        adapter.requests.addAll(list);
        adapter.notifyItemRangeInserted(start, list.size());
    }
}
