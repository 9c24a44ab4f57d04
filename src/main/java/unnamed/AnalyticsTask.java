/*
 * Records one analytics API call at construction and makes it when the base task runs execute().
 * Each constructor fixes the task type: 0 clears a conditional user property with a Bundle, 1
 * reads conditional user properties into a callback, and 2 sets the current screen. execute()
 * reads the api from the service at run time, so the api must be set by then. cancel() answers a
 * pending type-1 request with a null result so its callback still gets a reply.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

// Wraps one analytics service call, chosen by task type
public final class AnalyticsTask extends AnalyticsBaseTask {
    /**
     * Holds a Bundle, an EventCallback or a ScreenInfo, depending on taskType; execute and cancel
     * cast it to match.
     */
    public final Object payload;
    public final String eventName;
    public final int taskType;
    public final AnalyticsInstance service;
    public final String eventOrigin;

    public AnalyticsTask(AnalyticsInstance analyticsInstance, String method, String origin, Bundle params) {
        super(analyticsInstance, true);
        this.taskType = 0;
        this.eventName = method;
        this.eventOrigin = origin;
        this.payload = params;
        Objects.requireNonNull(analyticsInstance);
        this.service = analyticsInstance;
    }

    public AnalyticsTask(AnalyticsInstance analyticsInstance, String method, String origin, EventCallback cb) {
        super(analyticsInstance, true);
        this.taskType = 1;
        this.eventName = method;
        this.eventOrigin = origin;
        this.payload = cb;
        Objects.requireNonNull(analyticsInstance);
        this.service = analyticsInstance;
    }

    public AnalyticsTask(AnalyticsInstance analyticsInstance, ScreenInfo screenInfo, String screenName, String screenClass) {
        super(analyticsInstance, true);
        this.taskType = 2;
        this.payload = screenInfo;
        this.eventName = screenName;
        this.eventOrigin = screenClass;
        Objects.requireNonNull(analyticsInstance);
        this.service = analyticsInstance;
    }

    @Override
    public final void execute() {
        Object payload = this.payload;
        String method = this.eventName;
        String origin = this.eventOrigin;
        int taskType = this.taskType;
        AnalyticsInstance service = this.service;
        switch (taskType) {
            case 0:
                AnalyticsApi api = service.api;
                Checks.checkNotNull(api);
                api.clearConditionalUserProperty(method, origin, (Bundle) payload);
                return;
            case 1:
                AnalyticsApi api2 = service.api;
                Checks.checkNotNull(api2);
                api2.getConditionalUserProperties(method, origin, (EventCallback) payload);
                return;
            default:
                AnalyticsApi api3 = service.api;
                Checks.checkNotNull(api3);
                // timestamp is not declared in this class, so it comes from the base task.
                api3.setCurrentScreenByScionActivityInfo((ScreenInfo) payload, method, origin, timestamp);
                return;
        }
    }

    @Override
    public void cancel() {
        // Only the callback type has a receiver waiting for a result; other types ignore
        // cancellation.
        if (this.taskType != 1) return;
        ((EventCallback) this.payload).sendResult(null);
    }
}
