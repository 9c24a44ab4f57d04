package unnamed;

import android.location.Location;

import com.example.hmo.bns.bnsingup.FollowActivity;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Location updates of the sign-up follow screen (kind 1): the newest location is kept on the
 * screen as its last known location.
 */
public final class RetryAction extends LocationCallback {
    public final int kind;
    public final FollowActivity activity;

    public RetryAction(int kind, FollowActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        Location location = result.getLastLocation();
        if (location != null) {
            this.activity.lastLocation = location;
        }
    }
}
