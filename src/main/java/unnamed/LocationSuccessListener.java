package unnamed;

import android.location.Location;

import com.example.hmo.bns.LocationCalltoActionActivity;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The device's last known location for the location screen (kind 10), which resolves it to a city.
 */
public final class LocationSuccessListener implements OnSuccessListener {
    public final LocationCalltoActionActivity activity;
    public final int kind;

    public LocationSuccessListener(LocationCalltoActionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object location) {
        LocationCalltoActionActivity.handleLocation(activity, (Location) location);
    }
}
