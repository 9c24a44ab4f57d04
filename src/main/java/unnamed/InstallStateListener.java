package unnamed;

import android.app.Activity;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Follows a flexible in-app update: once it is downloaded the dashboard offers to restart with the
 * new version (UpdateHelper.showUpdateSnackbar); an installed, failed or cancelled update ends the
 * flow.
 */
public final class InstallStateListener implements InstallStateUpdatedListener {

    @Override
    public final void onStateUpdate(InstallState state) {
        int status = state.installStatus();
        if (status == InstallStatus.DOWNLOADED) {
            Object activity = UpdateHelper.activityRef.get();
            if (activity instanceof Activity && !((Activity) activity).isFinishing()) {
                UpdateHelper.showUpdateSnackbar((Activity) activity);
            }
        } else if (status == InstallStatus.INSTALLED || status == InstallStatus.FAILED
                || status == InstallStatus.CANCELED) {
            UpdateHelper.updateInProgress = false;
        } else if (status == InstallStatus.DOWNLOADING || status == InstallStatus.PENDING) {
            UpdateHelper.updateInProgress = true;
        }
    }
}
