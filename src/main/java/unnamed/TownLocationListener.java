/*
 * Android location callback that passes each fix straight to Pop_TownStep.onLocationFound, on
 * whatever thread the updates are delivered.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.example.hmo.bns.pops.Pop_TownStep;

/**
 * Hands the town step the device's location fixes while it is locating.
 */
public final class TownLocationListener implements LocationListener {
    public final Pop_TownStep step;

    public TownLocationListener(Pop_TownStep step) {
        this.step = step;
    }

    @Override
    public final void onLocationChanged(Location location) {
        step.onLocationFound(location);
    }

    /**
     * Status and provider changes are ignored, so a provider being switched off never reaches the
     * step.
     */
    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }
}
