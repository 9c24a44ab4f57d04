package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.DashboardActivity;

/**
 * Pull-to-refresh of the dashboard feed (kind 7): drops the prefetched feed, which belongs to the
 * old state, and loads the current tab again.
 */
public final class FeedPullListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DashboardActivity activity;
    public final int kind;

    public FeedPullListener(DashboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        DashboardActivity activity = this.activity;
        try {
            AnalyticsHelper.logEvent(activity, "feed_pull", "tab",
                    AnalyticsHelper.tabKey(activity.currentTab, activity.lockOvrelayAds, activity.selectedTab));
        } catch (Throwable ignored) {
        }
        synchronized (OfflineNewsLoader.class) {
            OfflineNewsLoader.prefetchTask = null;
        }
        activity.reloadFeed();
    }
}
