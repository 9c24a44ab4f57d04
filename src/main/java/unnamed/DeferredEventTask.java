/*
 * Packages one deferred measurement call as a task and replays it against the owner's
 * MeasurementService when execute runs. The three calls are setting a user property, reading user
 * properties and logging an event. The constructor that builds the task fixes type to 0, 1 or 2,
 * and both execute and cancel switch on that value. The payload field holds whatever that call
 * needs. Each branch checks that the service is non-null before calling it, and the timestamp and
 * elapsedTime it passes are inherited from BaseTask.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class DeferredEventTask extends BaseTask {
    public final int type;
    public final AnalyticsInstance owner;
    public final String eventName;
    /**
     * Holds a raw property value for type 0, a PropertyCallback for type 1, or a Bundle of event
     * parameters for type 2; execute and cancel cast it to match the type.
     */
    public final Object payload;
    public final String origin;
    public final boolean isPersistent;

    /**
     * Builds a type 0 task that sets a user property named eventName to the payload.
     */
    public DeferredEventTask(AnalyticsInstance analyticsInstance, String str, String str2, Object obj, boolean z) {
        super(analyticsInstance, true);
        this.type = 0;
        this.eventName = str;
        this.origin = str2;
        this.payload = obj;
        this.isPersistent = z;
        Objects.requireNonNull(analyticsInstance);
        this.owner = analyticsInstance;
    }

    @Override
    public final void execute() {
        switch (this.type) {
            case 0:
                AnalyticsInstance analyticsInstance = this.owner;
                MeasurementService measurementService = analyticsInstance.service;
                Checks.checkNotNull(measurementService);
                // The raw payload is wrapped in a ValueWrapper and stamped with the task's
                // inherited timestamp.
                measurementService.setUserProperty(this.eventName, this.origin, new ValueWrapper(this.payload), this.isPersistent, this.timestamp);
                return;
            case 1:
                AnalyticsInstance analyticsInstance2 = this.owner;
                MeasurementService measurementService2 = analyticsInstance2.service;
                Checks.checkNotNull(measurementService2);
                measurementService2.getUserProperties(this.eventName, this.origin, this.isPersistent, (PropertyCallback) this.payload);
                return;
            default:
                long j = this.timestamp;
                AnalyticsInstance analyticsInstance3 = this.owner;
                // Owners at version 157 or later get the elapsed-time variant, which also carries
                // elapsedTime; older owners get logEvent with the timestamp alone. Both calls pass
                // true as the fifth argument.
                if (analyticsInstance3.version >= 157) {
                    long j2 = this.elapsedTime;
                    MeasurementService measurementService3 = analyticsInstance3.service;
                    Checks.checkNotNull(measurementService3);
                    measurementService3.logEventWithElapsedTime(this.eventName, this.origin, (Bundle) this.payload, this.isPersistent, true, j, j2);
                    return;
                }
                MeasurementService measurementService4 = analyticsInstance3.service;
                Checks.checkNotNull(measurementService4);
                measurementService4.logEvent(this.eventName, this.origin, (Bundle) this.payload, this.isPersistent, true, j);
                return;
        }
    }

    @Override
    public void cancel() {
        // Only a type 1 task holds a callback, so cancelling it sets the PropertyCallback's inner
        // callback to null; types 0 and 2 have nothing to release.
        switch (this.type) {
            case 1:
                ((PropertyCallback) this.payload).setCallback(null);
                return;
            default:
                return;
        }
    }

    /**
     * Builds a type 2 task that logs an event, with the Bundle as its parameters.
     */
    public DeferredEventTask(AnalyticsInstance analyticsInstance, String str, String str2, Bundle bundle, boolean z) {
        super(analyticsInstance, true);
        this.type = 2;
        this.eventName = str;
        this.origin = str2;
        this.payload = bundle;
        this.isPersistent = z;
        this.owner = analyticsInstance;
    }

    /**
     * Builds a type 1 task that reads user properties and delivers them to the PropertyCallback.
     */
    public DeferredEventTask(AnalyticsInstance analyticsInstance, String str, String str2, boolean z, PropertyCallback propertyCallback) {
        super(analyticsInstance, true);
        this.type = 1;
        this.eventName = str;
        this.origin = str2;
        this.isPersistent = z;
        this.payload = propertyCallback;
        Objects.requireNonNull(analyticsInstance);
        this.owner = analyticsInstance;
    }
}
