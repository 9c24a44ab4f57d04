/*
 * Produces a future holding an identifier signal, with each step gated by flags read from the
 * ServiceLocator's disk store. When the feature is disabled or blocked, or no Task is available,
 * the future completes at once with IdSignal(null, -1, 0). Otherwise a Task comes from the shared
 * UiHelpers source or the local em7 client, is turned into a future and mapped. Only the checked
 * path adds an optional timeout and a fallback for exceptions.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SignalsProvider implements SignalSource {
    public final Context context;
    public final SignalsConfig config;
    public final ScheduledExecutorService scheduler;
    public final ConfigValue executor;
    public em7 idClient;

    public SignalsProvider(Context context, SignalsConfig config, ScheduledExecutorService scheduler, ConfigValue executor) {
        // idClient exists only when the shared-client flag is off here. fetch yields the empty
        // signal when idClient is absent.
        if (!((Boolean) ServiceLocator.instance.diskStore.get(ConfigKeys.SHARED_CLIENT_ENABLED)).booleanValue()) {
            this.idClient = new em7(context, 21);
        }
        this.context = context;
        this.config = config;
        this.scheduler = scheduler;
        this.executor = executor;
    }

    public final ListenableFuture fetch() {
        if (((Boolean) ServiceLocator.instance.diskStore.get(ConfigKeys.SIGNAL_ENABLED)).booleanValue() &&
                !((Boolean) ServiceLocator.instance.diskStore.get(ConfigKeys.SIGNAL_BLOCKED)).booleanValue()) {

            // With checked fetch off, the local client's result is mapped by ClientSignalMapper,
            // with no timeout and no fallback.
            if (!((Boolean) ServiceLocator.instance.diskStore.get(ConfigKeys.CHECKED_FETCH_ENABLED)).booleanValue()) {
                if (this.idClient == null) {
                    return FutureUtils.immediate(new IdSignal(null, -1, 0));
                }
                return FutureUtils.chain(NewsStore.toFuture(this.idClient.a()), ClientSignalMapper.INSTANCE, Qualifiers.EXECUTOR);
            }

            Task task;
            if (((Boolean) ServiceLocator.instance.diskStore.get(ConfigKeys.SHARED_CLIENT_ENABLED)).booleanValue()) {
                // The shared fetch is started first, then its task is read under the same lock
                // object that guards appSetIdTask.
                UiHelpers.fetchAppSetId(context, false);
                synchronized (UiHelpers.LOCK) {
                    task = UiHelpers.appSetIdTask;
                }
            } else {
                task = this.idClient == null ? null : this.idClient.a();
            }

            if (task == null) {
                return FutureUtils.immediate(new IdSignal(null, -1, 0));
            }

            ListenableFuture listenableFuture = FutureUtils.transform(NewsStore.toFuture(task), SignalMapper.INSTANCE, Qualifiers.EXECUTOR);

            // With the timeout on, a future still running after TIMEOUT_MILLIS (for example 500)
            // is bounded on the scheduler.
            if (((Boolean) ServiceLocator.instance.diskStore.get(ConfigKeys.TIMEOUT_ENABLED)).booleanValue()) {
                long timeoutMillis = ((Long) ServiceLocator.instance.diskStore.get(ConfigKeys.TIMEOUT_MILLIS)).longValue();
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                ScheduledExecutorService scheduler = this.scheduler;
                listenableFuture = FutureUtils.withTimeout(listenableFuture, timeoutMillis, timeUnit, scheduler);
            }

            // Any Exception from the mapped or timed future is replaced by the value from
            // SignalFallback, run on the executor field.
            return FutureUtils.catching(listenableFuture, Exception.class, new SignalFallback(this, 5), executor);

        } else {
            return FutureUtils.immediate(new IdSignal(null, -1, 0));
        }
    }

    @Override
    public int getSignalType() {
        return 11;
    }
}
