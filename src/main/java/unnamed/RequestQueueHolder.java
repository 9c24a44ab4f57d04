/*
 * Builds one process-wide NetworkQueue, lazily and under a static lock, the first time any holder
 * is constructed. Every instance then submits raw requests to that shared queue and gets back a
 * future per request. The queue comes either from QueueFactory or from a locally built
 * NetworkQueue that is started here, depending on a config flag.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class RequestQueueHolder {
    public static NetworkQueue queue;
    public static final Object lock = new Object();

    public RequestQueueHolder(Context context) {
        // The queue is static and outlives this instance, so it is built from the application
        // context when one is available.
        if (context.getApplicationContext() != null)
            context = context.getApplicationContext();
        // Locking lets concurrent constructors race safely: only the first to see a null queue
        // builds it.
        synchronized (lock) {

            // the shared queue is built only once
            if (queue == null) {

                ConfigKeys.init(context);

                ConfigFlag flag = ConfigKeys.ALTERNATE_QUEUE;
                NetworkQueue created;

                // When ALTERNATE_QUEUE is on, QueueFactory supplies the queue; otherwise a queue
                // is assembled from a cache-directory supplier and a frame holder.
                if ((Boolean) ServiceLocator.instance.flags.get(flag)) {
                    created = QueueFactory.create(context);
                } else {

                    FrameHolder cl = new FrameHolder(new BrandedRpcHelper(19));

                    Context applicationContext = context.getApplicationContext();
                    ReviewManager l = new ReviewManager(applicationContext);
                    CacheDirSupplier k = new CacheDirSupplier(l);

                    created = new NetworkQueue(k, cl);

                    // Only the locally built queue is started here.
                    created.start();
                }

                queue = created;
            }
        }
    }

    /**
     * Uses the static queue, so a holder must have been constructed first; the future goes to both
     * the request and its listener and is returned as soon as the request is enqueued.
     */
    public final ResponseFuture performRequest(int type, String url, HashMap headers, byte[] post) {

        ResponseFuture future = new ResponseFuture();

        ReviewManager listener = new ReviewManager(this, url, future, 16);

        RequestTracer tracer = new RequestTracer();
        RawRequest request = new RawRequest(this, type, url, future, listener, post, headers, tracer);

        // Headers are read only while tracing is enabled. A HeaderException is logged, and the
        // request is still enqueued.
        if (RequestTracer.isEnabled())
        {
            try {
                Map requestHeaders = request.getHeaders();
                if (RequestTracer.isEnabled()) {
                    tracer.report("onNetworkRequest", new TracedRequest(url, "GET", requestHeaders, post, 12, false));
                }
            } catch (HeaderException e) {
                String message = e.getMessage();
                int level = AdLogger2.level;
                AdLogger2.log(message);
            }
        }


        queue.enqueue(request);

        return future;
    }
}
