/*
 * Fetches a request as a chain of futures. A filtered URL fails at once with FetchException(1);
 * otherwise a background FetchTask does the lookup. A FetchException then falls back to a client
 * adapter that carries the caller's Binder uid. The result is transformed and may get a timeout.
 * It is then traced, reported to the retry policy and watched by a FetchCallback before it is
 * returned.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

public final class HttpFetcher implements Fetcher {
    public static final Pattern httpErrorPattern = Pattern.compile("Received error HTTP response code: (.*)");
    public final Context context;
    public final TimeSource clock;
    public final FetchContext config;
    public final ListeningExecutor executors;
    public final ScheduledExecutorService scheduler;
    public final UrlReader urlReader;
    public final RetryPolicy retryPolicy;

    public HttpFetcher(Context context, TimeSource clock, FetchContext config, ListeningExecutor executors, ScheduledExecutorService scheduler, UrlReader urlReader, RetryPolicy retryPolicy) {
        this.context = context;
        this.clock = clock;
        this.config = config;
        this.executors = executors;
        this.scheduler = scheduler;
        this.urlReader = urlReader;
        this.retryPolicy = retryPolicy;
    }

    @Override
    public final ListenableFuture fetch(FetchRequest request) {
        FetchContext fetchContext = this.config;
        ListeningExecutor callbackExecutor = (ListeningExecutor) fetchContext.callbackExecutor;
        AbstractTaskItem lookup = UrlFilter.shouldSkip(request.url)
                ? FutureUtils.failed(new FetchException(1))
                : FutureUtils.catching(((ListeningExecutor) fetchContext.backgroundExecutor).submit(new FetchTask(8, fetchContext, request)),
                        ExecutionException.class, FallbackFunctions.onExecutionError, callbackExecutor);
        // This is read here, on the calling thread, because the calling uid only refers to the
        // caller during the incoming binder transaction.
        int callingUid = Binder.getCallingUid();
        CatchingFuture recovered = FutureUtils.catching(lookup, FetchException.class,
                new PhenotypeClientFactoryAdapter(fetchContext, request, callingUid, 0), callbackExecutor);
        TraceSpan trace = TraceSpan.start(this.context, 11);
        DelayedRunner.attachTrace(recovered, trace);
        // The transform runs on this fetcher's executors, while both catch steps run on the
        // context's callback executor.
        AbstractTaskItem response = FutureUtils.transform(recovered, new ResponseTransformer(this, 5), this.executors);
        if (((Boolean) ServiceLocator.instance.flags.get(ConfigKeys.fetchTimeoutEnabled)).booleanValue()) {
            // Both timeout flags are read again on every fetch. A TimeoutException is handled by
            // FallbackFunctions.onTimeout on the direct executor.
            long timeoutSeconds = ((Integer) ServiceLocator.instance.flags.get(ConfigKeys.fetchTimeoutSeconds)).intValue();
            response = FutureUtils.catching(FutureUtils.withTimeout(response, timeoutSeconds, TimeUnit.SECONDS, this.scheduler),
                    TimeoutException.class, FallbackFunctions.onTimeout, Qualifiers.directExecutor);
        }
        DelayedRunner.reportOutcome(response, this.retryPolicy, trace, false);
        // The callback runs on the direct executor, in whichever thread completes the response.
        response.addCallback(new FutureCallbackRunner(0, response, new FetchCallback(this, 12)), Qualifiers.directExecutor);
        return response;
    }
}
