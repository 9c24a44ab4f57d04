package unnamed;

import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.rooms.presentation.groups.ManageGroupsActivity;
import com.example.hmo.bns.rooms.presentation.groups.RoomManage;

import java.util.List;

/**
 * Loads the lists of the "my rooms" screen. kind 0 loads the rooms list afresh, kind 2 its next
 * page (the ids already shown go to the server in queryBuilder), kind 1 the user's room invites.
 */
public final class GroupJoinSearchTask extends BackgroundTask4 {
    public final int kind;
    public final ManageGroupsActivity activity;

    public GroupJoinSearchTask(ManageGroupsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        ManageGroupsActivity activity = this.activity;
        if (this.kind == 0) {
            ViewUtils.hide(activity.emptyStateView, activity.headerView);
            ViewUtils.show(activity.loadingBar);
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        ManageGroupsActivity activity = this.activity;
        switch (this.kind) {
            case 1:
                return RoomApi.getUserInvites(activity);
            default:
                StringBuilder ids = activity.queryBuilder;
                if (ids.length() > 0 && ids.charAt(ids.length() - 1) == ',') {
                    ids.deleteCharAt(ids.length() - 1);
                }
                return RoomApi.getRooms(activity, ids.toString());
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        ManageGroupsActivity activity = this.activity;
        List list = (List) result;
        switch (this.kind) {
            case 1:
                activity.joinedAdapter.requests.clear();
                if (list != null) {
                    activity.joinedAdapter.requests.addAll(list);
                }
                activity.joinedAdapter.notifyDataSetChanged();
                boolean noInvites = activity.joinedAdapter.requests.isEmpty();
                activity.joinedEmptyView.setVisibility(noInvites ? View.VISIBLE : View.GONE);
                activity.joinedRecycler.setVisibility(noInvites ? View.GONE : View.VISIBLE);
                return;
            case 0:
                ViewUtils.hide(activity.loadingBar);
                if (list == null || list.isEmpty()) {
                    ViewUtils.show(activity.emptyStateView, activity.headerView);
                    activity.emptyText.setText(list == null ? R.string.room_not_found : R.string.room_search_no_result);
                    activity.mainAdapter.setItems(new java.util.ArrayList());
                    return;
                }
                appendIds(activity, list);
                activity.mainAdapter.setItems(list);
                return;
            default:
                if (list != null && !list.isEmpty()) {
                    appendIds(activity, list);
                    activity.mainAdapter.addItems(list);
                }
                return;
        }
    }

    private static void appendIds(ManageGroupsActivity activity, List list) {
        for (Object item : list) {
            RoomManage room = (RoomManage) item;
            if (room.getGroup() != null && room.getGroup().getIdGroup() != 0) {
                if (activity.queryBuilder.length() > 0) {
                    activity.queryBuilder.append(",");
                }
                activity.queryBuilder.append(room.getGroup().getIdGroup());
            }
        }
    }
}
