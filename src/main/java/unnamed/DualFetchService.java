/*
 * Starts reads against two CacheStore instances, each on that store's own executor, and passes
 * each submitted future to eventLogger.log with a numeric code. fetchBoth and fetchSecondary then
 * run their reads through a ResultWrapper that gets this service and the settings; fetchBoth first
 * waits for both reads together. The store for fetchBoth's first read comes from storeProvider on
 * every call, not from primaryStore. Only runOnExecutor uses the shared executor.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;

public final class DualFetchService implements Fetcher {
    public final CacheStore primaryStore;
    public final CacheStore secondaryStore;
    public final ValueSupplier2 storeProvider;
    public final EventLogger eventLogger;
    public final ExecutorService executor;

    /**
     * The parameter order differs from the field order: the executor comes before the logger.
     */
    public DualFetchService(CacheStore a, CacheStore b, ValueSupplier2 c, ExecutorService e, EventLogger d) {
        this.primaryStore = a;
        this.secondaryStore = b;
        this.storeProvider = c;
        this.eventLogger = d;
        this.executor = e;
    }

    @Override // Fetcher
    public final ListenableFuture fetchBoth(SettingsMessage9 settings, byte[] key1, byte[] key2) {
        ValueSupplier2 provider = this.storeProvider;
        CacheStore store = (CacheStore) provider.getValue();

        // getClass() makes a null store from the provider fail here with a NullPointerException.
        store.getClass();
        FetchTask task = new FetchTask(13, store, key1);
        SubmittedFuture resolved = FutureUtils.submit(store.executor, task);

        EventLogger containingScope = this.eventLogger;
        containingScope.log(20307, resolved);

        CacheStore store2 = this.secondaryStore;
        store2.getClass();

        FetchTask task2 = new FetchTask(13, store2, key2);

        SubmittedFuture resolved2 = FutureUtils.submit(store2.executor, task2);
        containingScope.log(20305, resolved2);

        ListenableFuture[] futures = { resolved, resolved2 };
        // Both reads are combined into one future in key order, so the transform gets both
        // results.
        FutureHelper g = FutureHelper.wrap(new CollectedFuture(ImmutableSequence.copyOf(futures), true));

        // ResultWrapper gets mode 1 here and mode 0 in fetchSecondary.
        ResultWrapper h = new ResultWrapper(this, settings, 1);
        // InlineExecutor runs the transform on the thread that completes the input future, with no
        // extra hand-off.
        ListenableFuture nextStep = FutureUtils.transform(g, h, InlineExecutor.INSTANCE);

        return nextStep;
    }

    @Override // Fetcher
    public final ListenableFuture fetchSecondary(SettingsMessage9 settings, byte[] key) {
        CacheStore backend_s = this.secondaryStore;
        backend_s.getClass();

        FetchTask x = new FetchTask(13, backend_s, key);
        SubmittedFuture listenableFuture = FutureUtils.submit(backend_s.executor, x);

        EventLogger eh = this.eventLogger;
        eh.log(20305, listenableFuture);

        FutureHelper g = FutureHelper.wrap(listenableFuture);
        ResultWrapper h = new ResultWrapper(this, settings, 0);

        ListenableFuture nextStep = FutureUtils.transform(g, h, InlineExecutor.INSTANCE);
        return nextStep;
    }

    @Override // Fetcher
    public final ImmediateValueFuture isReady() {
        return FutureUtils.immediateFuture(Boolean.TRUE);
    }

    @Override // Fetcher
    public final SubmittedFuture fetchPrimary() {
        CacheStore a = this.primaryStore;

        a.getClass();
        LoadTask r = new LoadTask(a, 9);

        SubmittedFuture future = FutureUtils.submit(a.executor, r);
        this.eventLogger.log(20302, future);

        return future;
    }

    @Override // Fetcher
    public final ListenableFuture fetchSecondaryOnly() {
        CacheStore b = this.secondaryStore;

        b.getClass();
        LoadTask r = new LoadTask(b, 9);

        SubmittedFuture future = FutureUtils.submit(b.executor, r);
        this.eventLogger.log(20304, future);
        return future;
    }

    @Override // Fetcher
    public final SubmittedFuture runOnExecutor() {
        SubmittedFuture future = FutureUtils.submit(this.executor, Flusher.INSTANCE);
        this.eventLogger.log(20312, future);

        return future;
    }
}
