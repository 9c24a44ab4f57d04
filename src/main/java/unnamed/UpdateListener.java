package unnamed;

import com.example.hmo.bns.DashboardActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

/**
 * Answer of the dashboard's Play update check: kind 0 receives the update info and decides on a
 * prompt (DispatchRunnable2 kind 8) once the window has settled; kind 1 is the failure, which
 * falls back to the remote-config check.
 */
public final class UpdateListener implements OnSuccessListener<AppUpdateInfo>, OnFailureListener {
    public final DashboardActivity activity;
    public final int kind;

    public UpdateListener(DashboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        Checks.postDelayed(this.activity, 1500L, new DispatchRunnable2(8, this.activity, info));
    }

    @Override
    public final void onFailure(Exception e) {
        UpdateHelper.checkForUpdate(this.activity);
    }
}
