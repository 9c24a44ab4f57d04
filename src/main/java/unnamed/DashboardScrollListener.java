/*
 * Scroll listener for DashboardActivity whose behaviour is chosen by the mode given at
 * construction, with all state kept in fields of the activity that it reads and writes directly.
 * Mode 0 marks visible items as seen and sets resumeHandled once the list moves. Mode 1 adds up
 * how many items have scrolled past and records a ratio the first time the total reaches six while
 * scrolling down. Mode 2, on each scroll-state change, starts a ShareTask for an ad row that has
 * become the last visible item and is not yet marked reported.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Ratio;

import java.util.ArrayList;

public final class DashboardScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Selects the branch in both callbacks; onScrollStateChanged acts only for 0 and 2, onScrolled
     * only for 0 and 1, and any other value makes both do nothing.
     */
    public final int mode;
    public final DashboardActivity activity;

    public DashboardScrollListener(DashboardActivity act, int mode) {
        super();
        this.mode = mode;
        this.activity = act;
    }

    private final void handleScroll(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (mode) {
            case 0:
                // Any state other than idle (0), such as dragging or settling, counts as movement
                // and sets resumeHandled.
                if (newState != 0) {
                    activity.resumeHandled = true;
                }
                DailyDebate dailyDebate = DashboardActivity.dailyDebate;
                activity.markVisibleSeen();
                return;
            case 2:
                DashboardActivity dashboardActivity = activity;
                ArrayList arrayList = dashboardActivity.displayFeedbackup;
                try {
                    // A bad index, or a null ad on a view-type-88 row, throws here and the catch
                    // returns silently, leaving the ad unmarked.
                    int b1 = dashboardActivity.layoutManager.findLastVisibleItemPosition();
                    AdModel inappads = ((News) arrayList.get(b1)).getInappads();
                    // Only rows of view type 88 whose ad is not yet reported go on; reported is
                    // set right after starting the task, so each ad object starts at most one
                    // task.
                    if (((News) arrayList.get(b1)).getViewType() != 88 || inappads.reported) {
                        return;
                    }
                    boolean z = ServerApi.cacheEnabled;
                    new ShareTask(dashboardActivity, inappads, 1).start();
                    inappads.reported = true;
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int i = mode;
        DashboardActivity dashboardActivity = this.activity;
        switch (i) {
            case 0:
                DailyDebate dailyDebate = DashboardActivity.dailyDebate;
                dashboardActivity.markVisibleSeen();
                // Zero vertical movement leaves resumeHandled as it is; movement in either
                // direction sets it.
                if (dy == 0) {
                    return;
                }
                dashboardActivity.resumeHandled = true;
                return;
            case 1:
                // Counts the items scrolled past and reports a ratio once enough were seen while scrolling down
                try {
                    int first;
                    int last;
                    // One column uses the linear layout manager; more columns use the grid
                    // manager, which returns one position per span, and only span 0 is used.
                    if (dashboardActivity.columnCount <= 1) {
                        first = dashboardActivity.layoutManager.findFirstVisibleItemPosition();
                        last = dashboardActivity.layoutManager.findLastVisibleItemPosition();
                    } else {
                        first = 0;
                        try {
                            int[] firstPositions = dashboardActivity.gridLayoutManager.findFirstVisibleItemPositions(null);
                            if (firstPositions.length > 0) {
                                first = firstPositions[0];
                            } else {
                                first = 0;
                            }
                            // The first-positions array is reused as the output buffer; if either
                            // query throws, last becomes 0 while first keeps whatever was already
                            // assigned.
                            int[] lastPositions = dashboardActivity.gridLayoutManager.findLastVisibleItemPositions(firstPositions);
                            if (lastPositions.length > 0) {
                                last = lastPositions[0];
                            } else {
                                last = 0;
                            }
                        } catch (Exception e) {
                            last = 0;
                        }
                    }
                    int lastFirst = dashboardActivity.lastFirstVisible;
                    // A lastFirstVisible of -1 means no earlier sample, so the whole visible span
                    // is counted: first 3 and last 7 add 5.
                    if (lastFirst == -1) {
                        dashboardActivity.scrollDistance = last - first + 1 + dashboardActivity.scrollDistance;
                    } else {
                        int scrolled = dashboardActivity.scrollDistance;
                        // Later samples add only the shift of the edge facing the scroll: moving
                        // down with last going from 7 to 9 adds 2, while dy of zero or less adds
                        // the change in the first position.
                        if (dy > 0) {
                            dashboardActivity.scrollDistance = scrolled + Math.abs(last - dashboardActivity.lastLastVisible);
                        } else {
                            dashboardActivity.scrollDistance = scrolled + Math.abs(first - lastFirst);
                        }
                    }
                    dashboardActivity.lastLastVisible = last;
                    dashboardActivity.lastFirstVisible = first;
                    // Fires once the total reaches 6 during a downward scroll; tab 5 and tab 3
                    // record fixed ratios, other tabs record only when lockOvrelayAds is set, and
                    // scrollHandled is set in every case so this block does not run again while it
                    // stays set.
                    if (!dashboardActivity.scrollHandled && dashboardActivity.scrollDistance >= 6 && dy > 0) {
                        int feedType = dashboardActivity.currentTab;
                        if (feedType == 5) {
                            AppDatabase.trackRatio(Ratio.LATEST, -1, false);
                        } else if (feedType == 3) {
                            AppDatabase.trackRatio(Ratio.CITIES, -1, false);
                        } else if (dashboardActivity.lockOvrelayAds) {
                            AppDatabase.trackRatio(Ratio.TOPICS, -1, false);
                            try {
                                // The per-topic call has its own catch so that a failure there
                                // still lets scrollHandled be set below.
                                AppDatabase.trackTopicRatio(dashboardActivity.currentTab, -1, false);
                            } catch (Exception e) {
                            }
                        }
                        dashboardActivity.scrollHandled = true;
                    }
                } catch (Exception e) {
                }
                return;
            default:
                return;
        }
    }
}
