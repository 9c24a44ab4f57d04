package unnamed;

import android.location.Location;

import com.example.hmo.bns.bnsingup.FollowActivity;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Location steps of the sign-up follow screen. Kind 0: the location settings check; when location
 * is on, the last known location is asked for, when it can be switched on the system dialog is shown
 * (answered in onActivityResult, request 2), else the top cities of the country are listed. Kind 1:
 * the last known location is kept and the top cities of the country are listed.
 */
public final class LocationResultListener implements OnCompleteListener {
    public final FollowActivity activity;
    public final int kind;

    public LocationResultListener(FollowActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        FollowActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        switch (this.kind) {
            case 0:
                if (task.isSuccessful()) {
                    try {
                        activity.locationClient.getLastLocation().addOnCompleteListener(activity, new LocationResultListener(activity, 1));
                        return;
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                } else if (task.getException() instanceof ResolvableApiException) {
                    try {
                        ((ResolvableApiException) task.getException()).startResolutionForResult(activity, 2);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                new FollowTask(activity, 0).executeOn(BackgroundTask4.executor, new Void[0]);
                return;
            default:
                if (task.isSuccessful() && task.getResult() != null) {
                    activity.lastLocation = (Location) task.getResult();
                }
                new FollowTask(activity, 0).executeOn(BackgroundTask4.executor, new Void[0]);
        }
    }
}
