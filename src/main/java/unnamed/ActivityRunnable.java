package unnamed;

import com.example.hmo.bns.DashboardActivity;

/**
 * Kind 6 ends a feed load that had no scroll position to restore: the list starts from its top
 * and the daily debate card takes its place in the new feed.
 */
public final class ActivityRunnable implements Runnable {
    public final DashboardActivity activity;
    public final int kind;

    public ActivityRunnable(DashboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DashboardActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        try {
            activity.recyclerView.scrollToPosition(0);
        } catch (Exception ignored) {
        }
        activity.insertDebateCard(0, true);
    }
}
