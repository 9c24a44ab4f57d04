package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.rooms.presentation.groups.RoomsSearchActivity;

/**
 * Reloads of the room search: 0 and 1 are the two pull-to-refresh layouts, 2 is handed to the
 * results adapter, which calls it after a row changed the results.
 */
public final class RoomsSearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final RoomsSearchActivity activity;

    public RoomsSearchRefreshListener(RoomsSearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        RoomsSearchActivity activity = this.activity;
        activity.searchGroups();
        switch (this.kind) {
            case 0:
                activity.resultsRefresh.setRefreshing(false);
                return;
            case 1:
                activity.recentRefresh.setRefreshing(false);
                return;
            default:
                return;
        }
    }
}
