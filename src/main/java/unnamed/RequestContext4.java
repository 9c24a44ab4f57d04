/*
 * Bundles the collaborators of one request with timing and flag values read once from the network
 * config. startTime is the wall-clock time at construction.
 */
package unnamed;

public final class RequestContext4 {
    public final RequestEngine engine;
    public final EventLogger tracker;
    public final boolean secure;
    public final RequestCodec codec;
    public final ValueSupplier2 scheduler;
    public final RequestStore store;
    public final RequestRouter router;
    public final long startTime;
    public final long connectTimeout;
    public final long maxBytes;
    public final long readTimeout;
    public final boolean compressed;

    public RequestContext4(RequestEngine engine, RequestRouter router, RequestStore store, EventLogger tracker, RequestCodec codec, ValueSupplier2 scheduler, NetworkConfig config) {
        this.engine = engine;
        this.router = router;
        this.store = store;
        this.tracker = tracker;
        this.codec = codec;
        // The values are copied as follows: connectTimeout gets the config's max delay,
        // readTimeout its min delay and maxBytes its request timeout. secure gets the report flag
        // and compressed the log flag.
        this.connectTimeout = config.getMaxDelayMs();
        this.scheduler = scheduler;
        this.readTimeout = config.getMinDelayMs();
        this.startTime = System.currentTimeMillis();
        this.secure = config.isReportEnabled();
        this.maxBytes = config.getRequestTimeoutMs();
        this.compressed = config.isLogEnabled();
    }
}
