/*
 * Supplies one of four objects from nine injected providers. Each constructor fixes caseIndex (0
 * to 3) and stores its arguments in the same nine fields, in a different order per constructor.
 * get() switches on caseIndex, casts each field back to the type its constructor stored, pulls the
 * dependencies, and builds a ConnectionManager, Navigator, ProfileRepository or FeedLoader. Field
 * names do not say what a field holds in a given case; only the pairing of a constructor with its
 * switch branch does. Every get() call constructs a new result object.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class MultiProvider implements Supplier {

    public MultiProvider(MemoizingProvider memoizingProvider, ContextProvider contextProvider, ComponentHolder2 componentHolder2, MemoizingProvider memoizingProvider2, MemoizingProvider memoizingProvider3, MemoizingProvider memoizingProvider4, ClientProvider clientProvider, CollectionWrapperFactory collectionWrapperFactory, MemoizingProvider memoizingProvider5) {
        // Case 0 builds a ConnectionManager; get()'s case 0 reads these nine providers back under
        // the same casts.
        this.caseIndex = 0;
        this.primaryProvider = memoizingProvider;
        this.contextProvider = contextProvider;
        this.referenceProvider = componentHolder2;
        this.secondaryProvider = memoizingProvider2;
        this.tertiaryProvider = memoizingProvider3;
        this.quaternaryProvider = memoizingProvider4;
        this.heldProvider = clientProvider;
        this.setProvider = collectionWrapperFactory;
        this.quinaryProvider = memoizingProvider5;
    }

    /**
     * Read in every case through get(), as the first dependency the branch takes from a memoizing
     * provider.
     */
    public final MemoizingProvider primaryProvider;

    public MultiProvider(MemoizingProvider memoizingProvider, Provider2 provider2, SwitchProvider switchProvider, Provider2 provider22, Provider2 provider23, SupplierAdapter supplierAdapter, MemoizingProvider memoizingProvider2, Provider2 provider24, Provider2 provider25) {
        // Case 3 is served by the switch's default branch, which builds a FeedLoader; only this
        // constructor sets 3.
        this.caseIndex = 3;
        this.primaryProvider = memoizingProvider;
        this.tertiaryProvider = provider2;
        this.quaternaryProvider = switchProvider;
        this.quinaryProvider = provider22;
        this.contextProvider = provider23;
        this.referenceProvider = supplierAdapter;
        this.secondaryProvider = memoizingProvider2;
        this.heldProvider = provider24;
        this.setProvider = provider25;
    }

    public final Provider2 tertiaryProvider;

    public MultiProvider(ValueHolder valueHolder, ValueHolder valueHolder2, ValueHolder valueHolder3, MemoizingProvider memoizingProvider, MemoizingProvider memoizingProvider2, MemoizingProvider memoizingProvider3, ClientProvider clientProvider, MemoizingProvider memoizingProvider4, MemoizingProvider memoizingProvider5) {
        // Case 1 builds a Navigator; its first three arguments are ValueHolders whose value fields
        // are read directly rather than through get().
        this.caseIndex = 1;
        this.quaternaryProvider = valueHolder;
        this.quinaryProvider = valueHolder2;
        this.contextProvider = valueHolder3;
        this.primaryProvider = memoizingProvider;
        this.secondaryProvider = memoizingProvider2;
        this.tertiaryProvider = memoizingProvider3;
        this.referenceProvider = clientProvider;
        this.heldProvider = memoizingProvider4;
        this.setProvider = memoizingProvider5;
    }

    public final Provider2 quaternaryProvider;


    // Selects which object get() builds.
    public final int caseIndex;

    public MultiProvider(Provider2 provider2, SwitchProvider switchProvider, Provider2 provider22, MemoizingProvider memoizingProvider, MemoizingProvider memoizingProvider2, LazyResultHolder lazyResultHolder, MemoizingProvider memoizingProvider3, Provider2 provider23, Provider2 provider24) {
        // Case 2 builds a ProfileRepository; the SwitchProvider stored in quinaryProvider yields
        // the ProfileMessage whose details.name becomes the repository's first string.
        this.caseIndex = 2;
        this.quaternaryProvider = provider2;
        this.quinaryProvider = switchProvider;
        this.contextProvider = provider22;
        this.primaryProvider = memoizingProvider;
        this.secondaryProvider = memoizingProvider2;
        this.referenceProvider = lazyResultHolder;
        this.tertiaryProvider = memoizingProvider3;
        this.heldProvider = provider23;
        this.setProvider = provider24;
    }

    public final Provider2 quinaryProvider;


    public final Provider2 contextProvider;

    public final Provider2 referenceProvider;

    public final MemoizingProvider secondaryProvider;

    public final Provider2 heldProvider;

    public final Provider2 setProvider;

    @Override
    public final Object get() {
        // All fields are copied to locals first; each branch then casts them back to the concrete
        // types its matching constructor stored.
        int caseIndex = this.caseIndex;
        MemoizingProvider memoizingProvider = this.primaryProvider;
        Provider2 provider22 = this.contextProvider;
        Provider2 provider23 = this.referenceProvider;
        MemoizingProvider memoizingProvider2 = this.secondaryProvider;
        Provider2 provider24 = this.tertiaryProvider;
        Provider2 provider25 = this.quaternaryProvider;
        Provider2 provider26 = this.quinaryProvider;
        Provider2 provider27 = this.heldProvider;
        Provider2 provider28 = this.setProvider;

        switch (caseIndex) {
            case 0:
                Executor executor = (Executor) memoizingProvider.get();
                Context context = ((ContextProvider) provider22).getContext();
                WeakReference weakReference = ((ComponentHolder2) provider23).component.reference;
                // The weak reference and the shared CONFIG constant are each passed to
                // ReviewPrompter.checkProvided before being handed to ConnectionManager.
                ReviewPrompter.checkProvided(weakReference);
                ConfigValue connectionConfig = Qualifiers.CONFIG;
                ReviewPrompter.checkProvided(connectionConfig);
                SessionOptions logger = (SessionOptions) memoizingProvider2.get();
                ScheduledExecutorService heartbeatExecutor = (ScheduledExecutorService) ((MemoizingProvider) provider24).get();
                RetryPolicy backOff = (RetryPolicy) ((MemoizingProvider) provider25).get();
                DataSupplier cachedData = ((ClientProvider) provider27).getDataSupplier();
                Set currentItem = ((CollectionWrapperFactory) provider28).source.get();
                // A new LoggingSink wraps the Set on each get(), so every ConnectionManager built
                // here gets its own sink instance.
                LoggingSink loggingSink2 = new LoggingSink(currentItem);
                ConfigBundle configBundle = (ConfigBundle) ((MemoizingProvider) provider26).get();
                return new ConnectionManager(executor, context, weakReference, connectionConfig, logger, heartbeatExecutor, backOff, cachedData, loggingSink2, configBundle);

            case 1:
                // The context comes from quaternaryProvider, the TabAdapter from quinaryProvider
                // and the string from contextProvider, matching the case 1 constructor's
                // assignments.
                Context context2 = (Context) ((ValueHolder) provider25).value;
                TabAdapter tabAdapter = (TabAdapter) ((ValueHolder) provider26).value;
                String storage = (String) ((ValueHolder) provider22).value;
                Scheduler executor2 = (Scheduler) memoizingProvider.get();
                Formatter activityLogger = (Formatter) memoizingProvider2.get();
                CacheStore appDispatcher = (CacheStore) ((MemoizingProvider) provider24).get();
                DataSupplier networkClient = ((ClientProvider) provider23).getDataSupplier();
                CallbackHolder itemClickListener = (CallbackHolder) provider27.get();
                Analytics soundPlayer2 = (Analytics) provider28.get();
                return new Navigator(context2, tabAdapter, storage, executor2, activityLogger, appDispatcher, networkClient, itemClickListener, soundPlayer2);

            case 2:
                Context context3 = ((ContextProvider) provider25).getContext();
                // The profile message is fetched once; its details.name is both checked and passed
                // as the first name string, while profileName comes separately from
                // contextProvider.
                ProfileMessage profileMessage = (ProfileMessage) ((SwitchProvider) provider26).source.get();
                ReviewPrompter.checkProvided(profileMessage.details.name);
                String profileName = (String) provider22.get();
                ProfileMessage preferences = (ProfileMessage) memoizingProvider.get();
                ClockProvider clock = (ClockProvider) memoizingProvider2.get();
                ResultValue dispatcher = ((LazyResultHolder) provider23).getValue();
                Tracker preferences2 = (Tracker) ((MemoizingProvider) provider24).get();
                Resolver idProvider = (Resolver) provider27.get();
                // journalInterval is unboxed with longValue(), so the provider must yield a
                // non-null Long; null throws NullPointerException here.
                Long journalInterval = (Long) provider28.get();
                return new ProfileRepository(context3, profileMessage.details.name, profileName, preferences, clock, dispatcher, preferences2, idProvider, journalInterval.longValue());

            default:
                Dispatcher dispatcher2 = (Dispatcher) memoizingProvider.get();
                DataSupplier localSource = ((ClientProvider) provider24).getDataSupplier();
                // Only the profile message's name is kept here. feedManager reads the
                // SupplierAdapter's source.value field directly instead of calling a get method.
                String profileId = ((ProfileMessage) ((SwitchProvider) provider25).source.get()).details.name;
                ReviewPrompter.checkProvided(profileId);
                String serviceInfo = (String) provider26.get();
                Context database = ((ContextProvider) provider22).getContext();
                ImageSource feedManager = (ImageSource) ((SupplierAdapter) provider23).source.value;
                ImageCache db = (ImageCache) memoizingProvider2.get();
                Metrics appPreferences = (Metrics) provider27.get();
                CallbackHolder projectId = (CallbackHolder) provider28.get();
                return new FeedLoader(dispatcher2, localSource, profileId, serviceInfo, database, feedManager, db, appPreferences, projectId);

        }
    }

}
