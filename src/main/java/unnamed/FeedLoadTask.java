/*
 * Loads one page of the dashboard feed off the main thread and then rebuilds the visible list.
 * onPreExecute clears the failure flag `activity.debateEnabled`, marks the activity as loading and
 * stamps the start time. If nothing is shown yet, it displays cached news at once and sets
 * `cacheFirst`. doInBackground fills `activity.spareFeedItems` from a prefetched feed or a server
 * call, and any exception sets `debateEnabled`. onPostExecute branches on that flag: on failure it
 * falls back to cached news or schedules a retry, on success it writes the items to cache, and
 * then it merges items, restores scroll, logs analytics and shows empty states. The three methods
 * share state only through activity fields and this task's two flags, so they depend on running in
 * the order onPreExecute, doInBackground, onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.util.SuperFeedUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class FeedLoadTask extends BackgroundTask4 {
    public final DashboardActivity activity;
    /**
     * Set in onPreExecute when cached items were shown before the network load; onPostExecute then
     * skips the cache fallback on failure and tries to restore the scroll position after a
     * success.
     */
    public boolean cacheFirst = false;
    /**
     * True after doInBackground finds the location ready or applies the last known city;
     * onPostExecute shows the popup menu and promo once and then clears it.
     */
    public boolean locationPending = false;

    public FeedLoadTask(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        ArrayList<News> cached = null;
        try {
            // Both lists start empty, so a load that fails before adding anything leaves
            // spareFeedItems empty for onPostExecute.
            activity.pendingNews.clear();
            activity.spareFeedItems.clear();
            // Home tab with nothing queued: set up the location and try the prefetched feed
            boolean bg = activity.currentTab == 1
                    && !activity.lockOvrelayAds
                    && activity.spareFeedItems.isEmpty()
                    && !(activity.selectedTab != null && activity.selectedTab.isCustomTab());
            if (bg) {
                try {
                    boolean ready = LocationHelper.isReady(activity);
                    boolean pending = true;
                    City last;
                    // Example: location not ready, a last known city exists and no followed cities
                    // are stored, so that city is applied and pending stays true; in every other
                    // case pending just mirrors ready.
                    if (!ready && (last = LocationHelper.lastKnownCity()) != null
                            && City.loadFollowedCities(activity.getApplicationContext(), 0).isEmpty()) {
                        LocationHelper.applyCity(activity, last, true, false);
                    } else {
                        pending = ready;
                    }
                    // An exception in the location set-up is swallowed and leaves locationPending
                    // unchanged.
                    locationPending = pending;
                } catch (Exception ignored) {
                }
            }
            // The prefetched feed is consumed only when no location is pending; otherwise cached
            // stays null and the server is asked instead.
            if (bg && !locationPending) cached = OfflineNewsLoader.consumePrefetch(
                    activity.getApplicationContext());
        } catch (Exception e) {
            activity.debateEnabled = true;
            return null;
        }
        // temp is the same list as spareFeedItems, and it is also passed to loadNewsList, so the
        // results land directly in the activity's spare list.
        ArrayList<News> temp = activity.spareFeedItems;
        try {
            if (cached != null) temp.addAll(cached);
            else temp.addAll(ServerApi.loadNewsList(
                    activity, activity.currentTab, temp,
                    activity.lockOvrelayAds, activity.selectedTab));
            // Reached only if filling the list did not throw; it lifts the insertion block that
            // onPreExecute sets when it showed cached items first.
            activity.insertionsBlocked = false;
            activity.paginator.prefetchAd(activity, activity.adConfig);
        } catch (Exception e) {
            // A server or ad error marks the load failed, but any items already added to
            // spareFeedItems stay there.
            activity.debateEnabled = true;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        activity.progressBar.setVisibility(View.GONE);
        // debateEnabled is true here only when doInBackground hit an exception.
        if (activity.debateEnabled) {
            boolean customTab = false;
            try {
                customTab = activity.selectedTab.isCustomTab();
            } catch (Exception ignored) {
            }
            try {
                // The cache fallback runs only when countFlaggedNews is under 2, the tab is not
                // custom and cached items were not already shown by onPreExecute.
                if (activity.countFlaggedNews() < 2 && !customTab && !cacheFirst) {
                    ArrayList<News> die = activity.loadCachedNews(activity.getFeedType());
                    activity.displayFeedbackup.addAll(die);
                    activity.scheduleFeedInit();
                }
            } catch (Exception ignored) {
            }
        } else {
            // The new items are copied so the writer running on the executor keeps this snapshot
            // even though spareFeedItems is changed below; feed type 1008 is never written to
            // cache.
            ArrayList<News> cacheGuard = new ArrayList<>(activity.spareFeedItems);
            int feedMode = activity.getFeedType();
            // feedPosition holds the epoch-seconds stamp taken in onPreExecute.
            int loadAfter = activity.feedPosition;
            Context context = activity.getApplicationContext();
            if (feedMode != 1008) {
                executor.execute(new FeedCacheWriter(context, cacheGuard, feedMode, loadAfter, 0));
            }
        }
        try {
            // A RefreshTask is started after every load, whether it failed or succeeded.
            activity.rdata_nor = new RefreshTask(activity, 1);
            activity.rdata_nor.execute(executor, new String[0]);
        } catch (Exception ignored) {
        }
        if (locationPending) {
            locationPending = false;
            try {
                activity.showPopupMenu(activity.mPopUp);
            } catch (Exception ignored) {
            }
            try {
                activity.schedulePlusPromo();
            } catch (Exception ignored) {
            }
        }
        // ssScroll holds {anchor id, pixel offset, position}, taken before the list is replaced;
        // null means no scroll restore and leads to scheduleFeedInit below.
        int[] ssScroll = null;
        // Capture is done only when cached items were shown first, the network load succeeded and
        // the list has a single column.
        if (cacheFirst && !activity.debateEnabled) {
            DashboardActivity dashboardActivity2 = activity;
            ArrayList<News> feedItems = dashboardActivity2.displayFeedbackup;
            try {
                if (dashboardActivity2.columnCount <= 1 && dashboardActivity2.layoutManager != null) {
                    int firstPos = dashboardActivity2.layoutManager.findFirstVisibleItemPosition();
                    // 0xFFFFFFFF is -1 as an int, the value findFirstVisibleItemPosition returns
                    // when no item is laid out.
                    if (firstPos != 0xFFFFFFFF) {
                        int topPad = dashboardActivity2.recyclerView.getPaddingTop();
                        android.view.View firstView = dashboardActivity2.layoutManager.findViewByPosition(firstPos);
                        int firstItemOffset = firstView == null ? 0 : firstView.getTop() - topPad;
                        // A list resting at its very top (position 0 with offset 0 or more)
                        // records {0,0,0}, so it returns to the top.
                        if (firstPos != 0 || firstItemOffset < 0) {
                            int restorePos = firstPos;
                            int restoreOff = firstItemOffset;
                            int restoreId = 0;
                            // Prefer a nearby item with a valid id as the scroll anchor
                            for (int k = firstPos; k < feedItems.size() && k <= firstPos + 3; k++) {
                                News kn = feedItems.get(k);
                                if (kn == null || kn.getId() <= 0 || !kn.isNewsItem()) continue;
                                restorePos = k;
                                restoreId = kn.getId();
                                android.view.View kv = dashboardActivity2.layoutManager.findViewByPosition(k);
                                restoreOff = kv == null ? 0 : kv.getTop() - topPad;
                                break;
                            }
                            ssScroll = new int[]{restoreId, restoreOff, restorePos};
                        } else {
                            ssScroll = new int[]{0, 0, 0};
                        }
                    } else {
                        ssScroll = new int[]{0, 0, 0};
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // bind is a snapshot of the displayed items taken before the list is cleared, used to
        // clear pending news and passed to postDropNews.
        ArrayList<News> bind = new ArrayList<>(activity.displayFeedbackup);
        // Both branches clear the displayed list and advance currentIndex; when no new items
        // arrived and the tab is not 3, the old displayed items move to spareFeedItems so the
        // merge below re-adds them.
        if (activity.spareFeedItems.size() > 0 || activity.currentTab == 3) {
            activity.displayFeedbackup.clear();
            activity.currentIndex++;
            activity.currentSeen.clear();
        } else {
            activity.spareFeedItems.addAll(activity.displayFeedbackup);
            activity.displayFeedbackup.clear();
            activity.currentIndex++;
            activity.currentSeen.clear();
        }
        activity.paginator.clearPendingNews(bind);
        AdCacheManager.postDropNews(activity.recyclerView, bind, activity.displayFeedbackup,
                activity.spareFeedItems);
        activity.refreshUserHeader();
        try {
            DashboardActivity.mergeFetchedNews(activity, activity.spareFeedItems, true);
        } catch (Exception ignored) {
        }
        DashboardActivity.insertHeaderRow(activity);
        activity.postRecyclerRefresh();
        activity.insertReelsRail(false);
        try {
            Context ctx = activity.getApplicationContext();
            // A reels sync starts only if none is running, the feature is enabled, and there was
            // no sync yet or the last one is at least 30 minutes (1,800,000 ms) old. fetching is
            // set before submitting, so another load in the meantime skips it.
            if (ctx != null && !NewsSyncState.fetching
                    && ReelsGate.isEnabled(ctx)
                    && (NewsSyncState.lastSync == null
                    || System.currentTimeMillis() - NewsSyncState.lastSyncMillis >= 30 * 60 * 1000L)) {
                NewsSyncState.fetching = true;
                ctx = ctx.getApplicationContext();
                executor.execute(new StartupTask(ctx, 0x13));
            }
        } catch (Exception ignored) {
        }
        try {
            activity.dynamicGridAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.loading = false;
        // The saved anchor id is looked up in the rebuilt list; a restore that throws falls back
        // to scheduleFeedInit, just as when nothing was captured.
        if (ssScroll != null) {
            DashboardActivity dashboardActivity3 = activity;
            ArrayList<News> f2 = dashboardActivity3.displayFeedbackup;
            try {
                int ti = -1;
                if (ssScroll[0] > 0) {
                    for (int k = 0; k < f2.size(); k++) {
                        News kn = f2.get(k);
                        if (kn != null && kn.getId() == ssScroll[0] && kn.isNewsItem()) {
                            ti = k;
                            break;
                        }
                    }
                }
                // Without a matching id the saved position is clamped: saved 12 in an 8-item list
                // gives 7, and an empty list gives max(0, -1) = 0.
                if (ti < 0) ti = Math.max(0, Math.min(ssScroll[2], f2.size() - 1));
                // The offset is dropped only when returning to position 0 with no anchor id.
                int opx = ti == 0 && ssScroll[0] == 0 ? 0 : ssScroll[1];
                dashboardActivity3.layoutManager.scrollToPositionWithOffset(ti, opx);
            } catch (Exception ignored) {
                activity.scheduleFeedInit();
            }
        } else {
            activity.scheduleFeedInit();
        }
        // A first draw from the network is reported only after a successful load that has items.
        if (!activity.debateEnabled && DashboardActivity.countAvailableNews(activity) > 0) {
            LaunchTracker.reportFirstDraw(activity.recyclerView, "network");
        }
        // Report the outcome of this load to analytics
        String tabKey = AnalyticsHelper.tabKey(activity.currentTab, activity.lockOvrelayAds, activity.selectedTab);
        int visCount = DashboardActivity.countAvailableNews(activity);
        boolean isDb = activity.debateEnabled; // true when the load failed
        try {
            // feedMs is -1 when no start time was recorded; resetting the start to 0 means the
            // duration is reported only once.
            long feedMs = AnalyticsHelper.feedStartUptime > 0
                    ? SystemClock.uptimeMillis() - AnalyticsHelper.feedStartUptime : -1;
            AnalyticsHelper.feedStartUptime = 0;
            // A failure counts as "offline" when the active network lacks internet capability, and
            // as "server" otherwise or if the check throws; a success with zero items is logged as
            // an "empty" error.
            if (isDb) {
                String cType = "server";
                try {
                    ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(
                            Context.CONNECTIVITY_SERVICE);
                    android.net.Network net = cm.getActiveNetwork();
                    NetworkCapabilities caps = cm.getNetworkCapabilities(net);
                    if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
                        cType = "offline";
                } catch (Throwable t) { /* keep default */ }
                AnalyticsHelper.logEvent(activity, "feed_error",
                        "tab", tabKey, "type", cType, "ms", feedMs, "cache_first", cacheFirst);
            } else if (visCount == 0) {
                AnalyticsHelper.logEvent(activity, "feed_error",
                        "tab", tabKey, "type", "empty", "ms", feedMs, "cache_first", cacheFirst);
            } else {
                AnalyticsHelper.logEvent(activity, "feed_load",
                        "tab", tabKey, "src", "network", "stories", visCount, "ms", feedMs,
                        "cache_first", cacheFirst);
            }
        } catch (Throwable e) {
        }
        String getScroll = "";
        try {
            getScroll = activity.selectedTab.getLinkweb();
        } catch (Exception ignored) {
        }
        boolean visit = false;
        // A retry is scheduled only after a failure with fewer than 3 retries so far, and only if
        // it is the first retry or there is no connection. Example: retryCount 1 with a working
        // connection gives no retry.
        if (activity.debateEnabled) {
            if (activity.retryCount < 3
                    && (activity.retryCount == 0 || !activity.hasInternetConnection())) {
                visit = true;
            }
        }
        // On failure step 26 is recorded, then step 27 if the active network is blocked or step 28
        // if it is not blocked but there is no internet. The next successful load records step 29
        // once and resets retryCount.
        if (activity.debateEnabled) {
            activity.scrollPending = true;
            try {
                SuperFeedUtils.markStep(activity, 26);
                ConnectivityManager getScrollUp = (ConnectivityManager) activity.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                NetworkInfo dieOk = getScrollUp.getActiveNetworkInfo();
                if (dieOk == null || dieOk.getDetailedState() != NetworkInfo.DetailedState.BLOCKED) {
                    if (!activity.hasInternetConnection()) {
                        SuperFeedUtils.markStep(activity, 28);
                    }
                } else {
                    SuperFeedUtils.markStep(activity, 27);
                }
            } catch (Exception ignored) {
            }
        } else {
            if (activity.scrollPending) {
                SuperFeedUtils.markStep(activity, 29);
                activity.scrollPending = false;
            }
            activity.retryCount = 0;
        }
        String error = getScroll;
        // The empty state needs four things: the tab has no web link, no retry is pending,
        // countFlaggedNews is under 2, and no displayed row has view type 0x7ff or 0x800.
        if (error.isEmpty() && !visit && activity.countFlaggedNews() < 2) {
            DashboardActivity dashboardActivity4 = activity;
            boolean loadRow = false;
            try {
                loadRow = dashboardActivity4.displayFeedbackup.stream().filter(News.class::isInstance).map(News.class::cast).anyMatch(news6 -> news6.getViewType() == 0x7ff || news6.getViewType() == 0x800);
            } catch (Exception ignored) {
            }
            if (!loadRow) {
                activity.recyclerView.setVisibility(View.GONE);
                // Tab 3 uses the local wording for the no-news text; any failure shows the error
                // text with the refresh image.
                if (activity.currentTab == 3) {
                    if (activity.debateEnabled) {
                        DashboardActivity.showEmptyState(activity,
                                activity.getResources().getString(R.string.error_title),
                                activity.getResources().getString(R.string.error_first_load),
                                R.drawable.no_news_refresh);
                    } else {
                        DashboardActivity.showEmptyState(activity,
                                activity.getResources().getString(R.string.no_news_title),
                                activity.getResources().getString(R.string.no_local_loadnews),
                                R.drawable.no_news);
                    }
                } else if (activity.debateEnabled) {
                    DashboardActivity.showEmptyState(activity,
                            activity.getResources().getString(R.string.error_title),
                            activity.getResources().getString(R.string.error_first_load),
                            R.drawable.no_news_refresh);
                } else {
                    DashboardActivity.showEmptyState(activity,
                            activity.getResources().getString(R.string.no_news_title),
                            activity.getResources().getString(R.string.no_loadnews),
                            R.drawable.no_news);
                }
            }
        }
        if (visit) {
            try {
                if (activity.countFlaggedNews() < 2) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                } else {
                    activity.swipeRefreshLayout.setRefreshing(true);
                }
            } catch (Exception ignored) {
            }
            // Retry delays grow with the count: the 1st retry waits 1500 ms, the 2nd 4000 ms and
            // the 3rd 9000 ms. If posting throws, the offline banner is shown instead.
            int sal = ++activity.retryCount;
            long sol = sal == 1 ? 1500L : sal == 2 ? 4000L : 9000L;
            try {
                activity.recyclerView.postDelayed(new DashboardTask2(activity, 7), sol);
            } catch (Exception ignored) {
                activity.updateOfflineBanner(true);
            }
        } else {
            // With no retry pending, the banner simply reflects whether this load failed.
            activity.updateOfflineBanner(activity.debateEnabled);
        }
        // The scroll listener follows the layout, using the grid manager for several columns; a
        // new listener is added on every load.
        if (activity.columnCount > 1) {
            activity.recyclerView.addOnScrollListener(new ActivityCallbackTask(this,
                    activity.gridLayoutManager, 1));
        } else {
            activity.recyclerView.addOnScrollListener(new RecyclerScrollListener2(this,
                    activity.layoutManager, 1));
        }
        try {
            // When no topics are stored for the current country and language, a
            // BackgroundTaskThread is started.
            if (Topic.loadTopics(activity, 0xa, 1, 0,
                    LocaleUtils2.countryId(activity),
                    LocaleUtils2.languageId(activity)).size() == 0) {
                boolean pad = ServerApi.cacheEnabled;
                new BackgroundTaskThread(activity, 1).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity.lockOvrelayAds && activity.currentTab == 6) {
            SettingItem.readSetting(0x58, activity, false);
        }
        try {
            boolean ts = false;
            // On tab 3 without lockOvrelayAds, a view-type 0x7ec row is put at the top unless a
            // 0x7fb row is already shown; a null item makes the loop throw, and the error is
            // swallowed.
            for (News n : activity.displayFeedbackup) {
                if (n.getViewType() == 0x7fb) {
                    ts = true;
                    break;
                }
            }
            if (activity.currentTab == 3 && !activity.lockOvrelayAds && !ts) {
                News die = new News();
                die.setViewType(0x7ec);
                activity.displayFeedbackup.add(0, die);
                activity.dynamicGridAdapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
        try {
            // On the home tab the activity is handed to FeedRefresher through a weak reference
            // before pending news is delivered.
            if (activity.currentTab == 1 && !activity.lockOvrelayAds) {
                Handler handler = FeedRefresher.mainHandler;
                FeedRefresher.activityRef = new WeakReference<>(activity);
                FeedRefresher.deliverPendingNews();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onPreExecute() {
        // Tab 7 without lockOvrelayAds shows the swipe spinner instead of the progress bar.
        boolean progWheel = activity.currentTab == 7 && !activity.lockOvrelayAds;
        activity.progressBar.setVisibility(progWheel ? View.GONE : View.VISIBLE);
        if (progWheel) {
            try {
                activity.swipeRefreshLayout.setRefreshing(true);
            } catch (Exception ignored) {
            }
        }
        // The failure flag must start false, because doInBackground only ever sets it to true.
        activity.debateEnabled = false;
        activity.loading = true;
        try {
            // This epoch-seconds stamp is later passed to FeedCacheWriter as loadAfter.
            activity.feedPosition = (int)(System.currentTimeMillis() / 1000L);
        } catch (Exception ignored) {
        }
        // Remember when this tab's load started
        String tabKey = AnalyticsHelper.tabKey(activity.currentTab, activity.lockOvrelayAds, activity.selectedTab);
        // onPostExecute subtracts this uptime to report the load duration in ms.
        AnalyticsHelper.feedStartUptime = SystemClock.uptimeMillis();
        AnalyticsHelper.defaultTab = tabKey;
        try {
            // The ad placement follows the tab: local for tab 3 without lockOvrelayAds, alerts for
            // the alerts tab, feed otherwise; an ad is prefetched only when a config exists.
            if (!activity.lockOvrelayAds && activity.currentTab == 3) activity.paginator.placement = "local";
            else if (activity.isAlertsTab()) activity.paginator.placement = "alerts";
            else activity.paginator.placement = "feed";
            if (activity.adConfig != null) activity.paginator.prefetchAd(activity, activity.adConfig);
        } catch (Exception ignored) {}
        activity.emptyView.setVisibility(View.GONE);
        if (activity.localEmptyView != null) {
            activity.localEmptyView.setVisibility(View.GONE);
        }
        activity.recyclerView.setVisibility(View.VISIBLE);
        // With an empty screen, cached items are shown at once and insertions stay blocked until
        // doInBackground completes its server step; cacheFirst changes how onPostExecute handles
        // failure and scroll.
        if (DashboardActivity.countAvailableNews(activity) == 0) {
            try {
                ArrayList<News> gonePencil = activity.loadCachedNews(activity.getFeedType());
                if (!gonePencil.isEmpty()) {
                    activity.insertionsBlocked = true;
                    cacheFirst = true;
                    activity.displayFeedbackup.addAll(gonePencil);
                    activity.dynamicGridAdapter.notifyDataSetChanged();
                    activity.progressBar.setVisibility(View.GONE);
                    activity.swipeRefreshLayout.setRefreshing(true);
                    LaunchTracker.reportFirstDraw(activity.recyclerView, "cache");
                    String cacheTabKey = AnalyticsHelper.tabKey(activity.currentTab, activity.lockOvrelayAds, activity.selectedTab);
                    AnalyticsHelper.trackFeedLoad(activity, DashboardActivity.countAvailableNews(activity), cacheTabKey);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
