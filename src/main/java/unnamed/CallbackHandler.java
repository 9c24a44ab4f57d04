package unnamed;

import android.location.Location;

import com.example.hmo.bns.SelectLocalActivity;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Location updates of the local area screen (kind 4): each fix goes to the screen, which keeps the
 * first one and resolves it to a town.
 */
public final class CallbackHandler extends LocationCallback {
    public final int kind;
    public final SelectLocalActivity activity;

    public CallbackHandler(int kind, SelectLocalActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        Location location = result == null ? null : result.getLastLocation();
        SelectLocalActivity.handleLocation(activity, location);
    }
}
