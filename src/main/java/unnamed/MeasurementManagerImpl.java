/*
 * Passes the platform MeasurementManager straight to its base class.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementManagerImpl extends MeasurementManagerBase {
    public MeasurementManagerImpl(MeasurementManager manager) {
        super(manager);
    }
}
