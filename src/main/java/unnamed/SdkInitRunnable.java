/*
 * Runnable that logs SDK startup events through a measurement runtime's event recorder, using the
 * timestamp captured at construction. The constructor used sets kind. The one taking the service
 * gives 0, where configuration flags gate each event; the two-argument one gives 1, which always
 * records the timed event.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class SdkInitRunnable implements Runnable {
    public final MeasurementRuntime appMeasurement;
    public final long timestamp;
    public final int kind;

    public SdkInitRunnable(MeasurementRuntime appMeasurement, long timestamp) {
        this.kind = 1;
        this.appMeasurement = appMeasurement;
        this.timestamp = timestamp;
    }

    public SdkInitRunnable(AppMeasurementDynamiteService service, MeasurementRuntime appMeasurement, long timestamp) {
        this.kind = 0;
        this.appMeasurement = appMeasurement;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MeasurementRuntime runtime = this.appMeasurement;
                MeasurementConfig config = runtime.config;
                EventRecorder recorder = runtime.eventRecorder;
                if (config.isEnabled(null, MeasurementFlags.LEGACY_INITIALIZE_EVENT)) {
                    // The recorder is checked for initialization before each recording call.
                    MeasurementRuntime.ensureInitialized(recorder);
                    recorder.recordEvent("legacy_initialize");
                }
                // The timed sdk_init event needs both flags, so either one disabled skips it; the
                // legacy event depends only on its own flag.
                if (config.isEnabled(null, MeasurementFlags.SDK_INIT_EVENT) && config.isEnabled(null, MeasurementFlags.SDK_INIT_TIMING)) {
                    MeasurementRuntime.ensureInitialized(recorder);
                    recorder.recordTimedEvent("sdk_init", this.timestamp);
                }
                return;
            }
            default: {
                EventRecorder recorder = this.appMeasurement.eventRecorder;
                MeasurementRuntime.ensureInitialized(recorder);
                recorder.recordTimedEvent("sdk_init", this.timestamp);
                return;
            }
        }
    }
}
