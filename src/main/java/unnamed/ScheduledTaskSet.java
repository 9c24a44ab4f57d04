/*
 * Carries a set of callback listeners and turns events into notifications to them, with an
 * optional timeout. scheduleTimeout runs a TimeoutTask after the configured number of
 * milliseconds. onGetAppInfo cancels that pending timeout and sends an ErrorNotification, unless
 * cancelled is set. Ad errors and video playback are passed on to the listeners directly.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskSet extends AdResult implements AppInfoListener {
    public boolean cancelled = false;
    public final ScheduledExecutorService executor;
    public ScheduledFuture timeoutFuture;

    public ScheduledTaskSet(CallbackDispatcher cache, Set callbackInfos,
                            ConfigValue config, ScheduledExecutorService executor) {
        super(callbackInfos);
        this.executor = executor;
        addListener(cache, config);
    }

    @Override
    public final void onGetAppInfo(ProfileException error) {
        if (this.cancelled) {
            return;
        }
        Future timeoutFuture = this.timeoutFuture;
        if (timeoutFuture != null) {
            // cancel(true) may interrupt the timeout task if it is already running; if
            // scheduleTimeout has not been called yet, the field is null and nothing is cancelled.
            timeoutFuture.cancel(true);
        }
        notifyListeners(new ErrorNotification(error, 3));
    }

    public final void scheduleTimeout() {
        ScheduledExecutorService executor = this.executor;
        // the delay in milliseconds is read from the configured flag
        SdkKeyWrapper timeoutFlag = ConfigKeys.timeoutMillis;
        Integer num = (Integer) ServiceLocator.instance.flags.get(timeoutFlag);
        TimeoutTask timeoutTask = new TimeoutTask(this, 23);
        this.timeoutFuture = executor.schedule(timeoutTask, num.intValue(), TimeUnit.MILLISECONDS);
    }

    @Override
    public final void onAdError(ResponseInfoParcel error) {
        notifyListeners(new AdErrorNotification(error, 8));
    }

    @Override
    public final void onVideoPlayed() {
        notifyListeners(DecorViewHelper.VIDEO_PLAYED);
    }
}
