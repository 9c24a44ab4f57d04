/*
 * Request processor that runs when the ad config carries a payload. Two constructors differ only
 * in the factory type: an AdLoaderFactory sets kind 0 and an AdLoaderProvider sets kind 1. process
 * starts from an already-completed empty future, hands the work to an IntegrityFeature that
 * receives this handler, the config and the request, runs it on the executor and attaches a
 * LoggingCallback. All collaborators are final and fixed at construction.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class RequestHandler implements RequestProcessor {
    public final Context context;
    public final Executor executor;
    /**
     * Typed as Object because it holds either factory type; kind records which one.
     */
    public final Object factory;
    public final int kind;
    public final RequestConfig config;
    public final Clock clock;
    public final ResponseStore store;
    public final EventLogger logger;
    public final boolean enabled;
    public final RenderPolicy policy;
    public final ImpressionTracker tracker;
    public final TaskScheduler scheduler;

    public RequestHandler(Context context, Clock clock, RequestConfig config, Executor executor, AdLoaderFactory factory, ResponseStore store, EventLogger logger, RenderPolicy policy, ImpressionTracker tracker, TaskScheduler scheduler) {
        this.kind = 0;
        this.context = context;
        this.config = config;
        this.factory = factory;
        this.executor = executor;
        this.clock = clock;
        this.store = store;
        this.logger = logger;
        // The flag is read once per handler, so a later flag change needs a new handler.
        this.enabled = ((Boolean) AdSettings.INSTANCE.flags.read(Flags.HANDLER_ENABLED)).booleanValue();
        this.policy = policy;
        this.tracker = tracker;
        this.scheduler = scheduler;
    }

    @Override
    public final boolean isApplicable(RequestInfo requestInfo, AdConfig adConfig) {
        boolean z;
        ConfigDetails details = adConfig.details;
        // Returns true only when the config's details and their payload are both present.
        if (details == null || details.payload == null) {
            z = false;
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public final ListenableFuture process(RequestInfo requestInfo, AdConfig adConfig) {
        switch (kind) {
            case 0: {
                IntegrityFeature integrityFeature = new IntegrityFeature(this, adConfig, requestInfo, new IndexedFunction(29), 8);
                // Starting from ImmediateFuture.EMPTY lets the feature's async step run on the
                // executor and not on the calling thread.
                AbstractTaskItem task = FutureUtils.transformAsync(ImmediateFuture.EMPTY, integrityFeature, this.executor);
                task.addCallback(new LoggingCallback(9), this.executor);
                return task;
            }
            default: {
                // Kind 1 passes 10 both to the feature and to the logging callback, where kind 0
                // passes 8 and 9.
                IntegrityFeature integrityFeature = new IntegrityFeature(this, adConfig, requestInfo, new IndexedFunction(29), 10);
                AbstractTaskItem task = FutureUtils.transformAsync(ImmediateFuture.EMPTY, integrityFeature, this.executor);
                task.addCallback(new LoggingCallback(10), this.executor);
                return task;
            }
        }
    }

    public RequestHandler(Context context, Clock clock, RequestConfig config, Executor executor, AdLoaderProvider factory, ResponseStore store, EventLogger logger, RenderPolicy policy, ImpressionTracker tracker, TaskScheduler scheduler) {
        this.kind = 1;
        this.context = context;
        this.config = config;
        this.factory = factory;
        this.executor = executor;
        this.clock = clock;
        this.store = store;
        this.logger = logger;
        this.enabled = ((Boolean) AdSettings.INSTANCE.flags.read(Flags.HANDLER_ENABLED)).booleanValue();
        this.policy = policy;
        this.tracker = tracker;
        this.scheduler = scheduler;
    }
}
