/*
 * Delays a dashboard callback by 500 ms through two steps. Step 0 posts a copy of itself as step 1
 * on DashboardScheduler's handler. Any other step hands pendingCallback to
 * DashboardScheduler.dispatch, but only if the activity is neither finishing nor destroyed.
 */
package unnamed;

import com.example.hmo.bns.DashboardActivity;

public final class DashboardTask implements Runnable {
    public final DashboardTask2 pendingCallback;
    public final DashboardActivity activity;
    public final int step;

    public DashboardTask(final DashboardActivity dashboardActivity, final DashboardTask2 pendingCallback, final int step) {
        this.step = step;
        this.activity = dashboardActivity;
        this.pendingCallback = pendingCallback;
    }

    @Override
    public final void run() {
        final int step = this.step;
        final DashboardTask2 pendingCallback = this.pendingCallback;
        final DashboardActivity activity = this.activity;
        switch (step) {
            case 0:
                DashboardScheduler.handler.postDelayed(new DashboardTask(activity, pendingCallback, 1), 500L);
                return;
            default:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    DashboardScheduler.dispatch(pendingCallback);
                }
                return;
        }
    }
}
