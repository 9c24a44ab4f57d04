package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.bnsingup.FollowActivity;

/**
 * Buttons of the sign-up follow screen: 0 skips it for the dashboard, 1 saves the chosen cities and
 * topics (FollowTask 3, which then opens the dashboard).
 */
public final class FollowActivityClickListener implements View.OnClickListener {
    public final FollowActivity activity;
    public final int kind;

    public FollowActivityClickListener(FollowActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FollowActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.startActivity(new Intent(activity, DashboardActivity.class));
                activity.finish();
                return;
            default:
                new FollowTask(activity, 3).executeOn(BackgroundTask4.executor, new Void[0]);
        }
    }
}
