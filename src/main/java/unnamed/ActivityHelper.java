/*
 * Receives location update batches and hands only the newest fix of each batch to the location
 * screen's static handler.
 */
package unnamed;

import android.location.Location;

import com.example.hmo.bns.LocationCalltoActionActivity;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/** Location updates of the location screen (kind 3): each new fix goes to the screen. */
public final class ActivityHelper extends LocationCallback {
    public final int kind;
    public final LocationCalltoActionActivity activity;

    public ActivityHelper(int kind, LocationCalltoActionActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        Location location = result.getLastLocation();
        // Other kinds, a batch without a last fix and a screen that is already finishing are all
        // dropped, so a closing screen gets no fix from here.
        if (this.kind == 3 && location != null && !this.activity.isFinishing()) {
            LocationCalltoActionActivity.handleLocation(this.activity, location);
        }
    }
}
