package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.rooms.presentation.groups.ManageGroupsActivity;

/**
 * Reloads of the "my rooms" screen. kind 1 and 2 are the pull-to-refresh of the invites list and
 * of the rooms list; kind 0 is handed to the rooms adapter, which calls it after a row changed the
 * lists (invite answered, join request sent).
 */
public final class ManageGroupsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final ManageGroupsActivity activity;

    public ManageGroupsRefreshListener(ManageGroupsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        ManageGroupsActivity activity = this.activity;
        activity.refreshGroups();
        switch (this.kind) {
            case 1:
                activity.joinedRefresh.setRefreshing(false);
                return;
            case 2:
                activity.mainRefresh.setRefreshing(false);
                return;
            default:
                return;
        }
    }
}
