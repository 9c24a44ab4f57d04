package unnamed;

import android.view.View;

import com.example.hmo.bns.bnsingup.GoogleMigrateActivity;

/**
 * Buttons of GoogleMigrateActivity: 0 (the chosen address) moves the account to it, 1 picks a
 * Google account (again after an error), 2 closes the finished screen.
 */
public final class MigrateClickListener implements View.OnClickListener {
    public final GoogleMigrateActivity activity;
    public final int kind;

    public MigrateClickListener(GoogleMigrateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        GoogleMigrateActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                new AppActionRunnable(activity, 15).run();
                return;
            case 1:
                if (activity.busy) return;
                AnalyticsHelper.logEvent(activity, "phone_migrate_pick");
                activity.startMigration(true);
                return;
            default:
                activity.finish();
        }
    }
}
