package unnamed;

import android.location.Location;

import com.example.hmo.bns.Favorite_locale;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The device's last known location for the town search screen (kind 7), which keeps the fix and
 * looks up the town.
 */
public final class SuccessListener implements OnSuccessListener {
    public final Favorite_locale activity;
    public final int kind;

    public SuccessListener(Favorite_locale activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object location) {
        Favorite_locale.applyLocation(activity, (Location) location);
    }
}
