/*
 * Starts an ad-load signal request when an event arrives (onEventReceived) or a retry fires
 * (onRetry), passing false or true through to the StructuredWriter callback. It returns early when
 * the scheduled-load config flag is off or the logging gate reports suppression. It also returns
 * early when pendingCount has reached the configured maximum; that count is static and guarded by
 * the static LOCK, so all instances share one budget.
 */
package unnamed;

import android.os.Bundle;

public final class AdLoadScheduler implements AdEventListener, RetryListener {
    public static final Object LOCK = new Object();
    public final RequestHelper requestHelper;
    public final LoggingGate clearcutLogger;
    public static int pendingCount;

    public AdLoadScheduler(RequestHelper requestHelper, LoggingGate clearcutLogger) {
        this.requestHelper = requestHelper;
        this.clearcutLogger = clearcutLogger;
    }

    @Override
    public final void onEventReceived(ResponseInfoParcel responseInfoParcel) {
        this.scheduleLoad(false);
    }

    public final void scheduleLoad(boolean z) {
        AdSdkKey adSdkKey = ConfigKeys.SCHEDULED_LOAD_ENABLED;
        ServiceLocator r = ServiceLocator.INSTANCE;
        if (!((Boolean) r.diskStore.get(adSdkKey)).booleanValue() || this.clearcutLogger.isSuppressed()) {
            return;
        }
        int count;
        int limit;
        synchronized (LOCK) {
            count = pendingCount;
            limit = (Integer) r.diskStore.get(ConfigKeys.MAX_SCHEDULED_LOADS);
            // count is read before the increment, so with limit 3 a call seeing 2 proceeds and
            // leaves pendingCount at 3, and every later call returns at the next check.
            if (count < limit) {
                pendingCount++;
            }
        }
        if (count >= limit) {
            return;
        }
        RequestHelper helper = this.requestHelper;
        PendingResult result = helper.signalSource.requestSignals(new Bundle());
        StructuredWriter callback = new StructuredWriter(helper, z, 13);
        TaskExecutor executor = Qualifiers.BACKGROUND;
        // The callback runs on the background executor once the signal request completes.
        result.addListener(new FutureCallbackRunnable(0, result, callback), executor);
    }

    @Override
    public final void onRetry() {
        this.scheduleLoad(true);
    }
}
