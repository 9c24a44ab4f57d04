package unnamed;

import com.example.hmo.bns.DashboardActivity;

/** Deferred work of the home screen: 7 tries loading the feed again after a failed load. */
public final class DashboardTask2 implements Runnable {
    public final DashboardActivity activity;
    public final int kind;

    public DashboardTask2(DashboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 7 && !this.activity.isFinishing()) {
            this.activity.reloadFeed();
        }
    }
}
