package unnamed;

import android.location.Location;

import com.example.hmo.bns.Favorite_locale;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Location updates of the town search screen (kind 0): each fix goes to the screen, which keeps
 * the first one and looks up the town.
 */
public final class LocationCallbackHandler extends LocationCallback {
    public final int kind;
    public final Favorite_locale activity;

    public LocationCallbackHandler(int kind, Favorite_locale activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        Location location = result == null ? null : result.getLastLocation();
        Favorite_locale.applyLocation(activity, location);
    }
}
