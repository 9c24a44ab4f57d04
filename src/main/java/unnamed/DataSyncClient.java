package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class DataSyncClient {

    public final Context context;
    public final Executor executor;

    public final ResponseCache cache;

    public final CallbackHolder config;
    public final DataSupplier store;
    public final FrameHolder prefs;
    public final SchedulerProvider clock;
    public final HandlerAdapter retryPolicy;
    public final ListenerRegistry listeners;
    public final UsageTracker tracker;
    public final TaskQueue queue;
    public final EventSink sink;
    public final EventLogger logger;

    public SessionFuture session;

    /**
     * queue and sink are created fresh for each client; every other collaborator comes from the
     * builder.
     */
    public DataSyncClient(DataSyncClientBuilder builder) {
        context = builder.context;
        executor = builder.executor;
        config = builder.config;
        store = builder.store;
        prefs = builder.prefs;

        queue = new TaskQueue();
        clock = builder.clock;

        sink = new EventSink();
        tracker = builder.tracker;
        listeners = builder.listeners;
        cache = builder.cache;
        retryPolicy = builder.retryPolicy;
        logger = builder.logger;
    }

    /**
     * Runs on the instance lock. With no session yet this returns ImmediateFuture.NULL_RESULT at
     * once; otherwise the request is chained onto the session future and runs on executor after it
     * completes.
     */
    public final synchronized ListenableFuture fetchData(
            String query, JSONObject params) {
        if (session == null) {
            return ImmediateFuture.NULL_RESULT;
        }
        return FutureUtils.transformAsync(
                session,
                new JsonRequestFunction(this, query, params),
                executor);
    }

    /**
     * With no session the command is dropped silently. Otherwise the task is queued behind the
     * session future and runs on executor once that future is done.
     */
    public final synchronized void sendCommand(
            String method, Command cmd) {
        if (session == null) {
            return;
        }

        AbstractTaskItem future = session;

        ImmutableTask loadTask = new ImmutableTask(
                this, method, cmd, 3);

        future.addListener(
                new FutureCallbackRunner(0, future, loadTask),
                executor);
    }

    /**
     * Same rule as sendCommand: nothing happens until a session exists.
     */
    public final synchronized void sendWithCallback(
            String method, Command cmd) {
        if (session == null) {
            return;
        }

        AbstractTaskItem future = session;

        SetVerbositySourceTask loadTask = new SetVerbositySourceTask(this, method, cmd);

        future.addListener(
                new FutureCallbackRunner(0,
                        future,
                        loadTask),
                executor);
    }

    /**
     * Attributes passed before a session exists are dropped, not buffered.
     */
    public final synchronized void updateAttributes(Map attrs) {
        if (session == null) {
            return;
        }

        AbstractTaskItem future = session;
        ReportProgressTask loadTask = new ReportProgressTask(this, attrs);
        future.addListener(new FutureCallbackRunner(0, future, loadTask), executor);
    }
}
