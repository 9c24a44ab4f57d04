/*
 * Builds one of seven components from eleven shared provider slots, chosen by the variant each
 * constructor fixes (0 to 6). Every constructor stores its arguments in the same fields, typed
 * only as ValueProvider or MemoizingProvider. get() switches on variant and casts each slot back
 * to the concrete type that constructor accepted, and every variant reads all eleven slots. A slot
 * holding another type fails with ClassCastException when get() runs, not at construction.
 * Variants 1 and 2 delegate to createServices and createConfig, and variant 0 also calls
 * createConfig on its scopeProvider.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

// Each variant builds a different component from the same provider slots.
public final class ModuleProvider implements Supplier {
    /**
     * Fixed by whichever constructor ran and final, so one instance always builds the same kind of
     * object.
     */
    public final int variant;
    /**
     * These three slots take a MemoizingProvider in every constructor. The other eight accept any
     * ValueProvider, and variant 6 passes MemoizingProvider instances there too.
     */
    public final MemoizingProvider dataProvider;
    public final MemoizingProvider lifecycleProvider;
    public final MemoizingProvider packageProvider;
    /**
     * Slot names do not describe contents: appProvider, for instance, holds a SwitchingProvider in
     * variant 0 and a CoreModule in variant 1.
     */
    public final ValueProvider appProvider;
    public final ValueProvider contextProvider;
    public final ValueProvider prefsProvider;
    public final ValueProvider configProvider;
    public final ValueProvider storageProvider;
    public final ValueProvider sessionProvider;
    public final ValueProvider scopeProvider;
    public final ValueProvider networkProvider;

    /**
     * Variant 0 constructor. scopeProvider is typed ModuleProvider because get() calls
     * createConfig on it. prefsProvider, sessionProvider and networkProvider are ProviderPairs
     * whose first and second halves get() reads separately.
     */
    public ModuleProvider(SwitchingProvider appProvider, LazyResultHolder contextProvider, MemoizingProvider dataProvider, ProviderPair prefsProvider, ReportBuilderFactory configProvider, MemoizingProvider lifecycleProvider, ValueHolder storageProvider, ProviderPair sessionProvider, ModuleProvider scopeProvider, ProviderPair networkProvider, MemoizingProvider packageProvider) {
        this.variant = 0;
        this.appProvider = appProvider;
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.prefsProvider = prefsProvider;
        this.configProvider = configProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.storageProvider = storageProvider;
        this.sessionProvider = sessionProvider;
        this.scopeProvider = scopeProvider;
        this.networkProvider = networkProvider;
        this.packageProvider = packageProvider;
    }

    /**
     * Casts the slots to the types the variant-2 constructor accepts, so a slot holding anything
     * else fails with ClassCastException. Most values come from get() or a factory getter. The
     * exceptions are lifecycleProvider, which is wrapped by MemoizingProvider.lazy instead of
     * being read, and the package name, which comes from the Context behind configProvider's
     * source.
     */
    public AppConfig createConfig() {
        SignalStore signalStore = (SignalStore) this.dataProvider.get();
        DeviceInfo deviceInfo = ((DeviceInfoFactory) appProvider).getDeviceInfo();
        ApplicationInfo applicationInfo = (ApplicationInfo) prefsProvider.get();
        String packageName = ((ContextHolder) ((SessionStateFactory) configProvider).source).getContext().getPackageName();
        // A null package name stops here, before any config is created.
        NullChecks.checkNotNull(packageName);
        DefaultValue defaultValue = Defaults.VALUE;
        ArrayList entries = Registry.shared.entries.toList();
        PackageInfo packageInfo = (PackageInfo) storageProvider.get();
        LazyValue lazyConfig = MemoizingProvider.lazy(lifecycleProvider);
        TimeProvider timeProvider = ((TimeProviderFactory) sessionProvider).get();
        String label = (String) packageProvider.get();
        StorageHelper storageHelper = ((StorageHelperFactory) scopeProvider).getStorageHelper();
        WorkScheduler scheduler = ((LazyResultHolder) contextProvider).getScheduler();
        PolicyConfig policyConfig = (PolicyConfig) ((MemoizingProvider) networkProvider).get();
        // Built with argument 0, then filled field by field; each of the twelve fields set below
        // comes from one of the reads above.
        AppConfig config = new AppConfig(0);
        config.signalStore = signalStore;
        config.deviceInfo = deviceInfo;
        config.applicationInfo = applicationInfo;
        config.packageName = packageName;
        config.entries = entries;
        config.packageInfo = packageInfo;
        config.lazyConfig = lazyConfig;
        config.label = label;
        config.storageHelper = storageHelper;
        config.timeProvider = timeProvider;
        config.scheduler = scheduler;
        config.policyConfig = policyConfig;
        return config;
    }

    /**
     * Casts the slots to the variant-1 constructor's types. The eleven results go to ServiceBundle
     * by position, so their order must match its constructor's parameters.
     */
    public ServiceBundle createServices() {
        TimeSource timeSource = ((CoreModule) appProvider).getTimeSource();
        EventLogger eventLogger = ((CoreModule) contextProvider).getLogger();
        RequestCache requestCache = (RequestCache) dataProvider.get();
        ResponseCache responseCache = (ResponseCache) prefsProvider.get();
        // The loader is read directly from the held component's field rather than through a
        // getter.
        ResourceLoader loader = ((ComponentHolder) configProvider).component.loader;
        Controller controller = ((ControllerFactory) this.storageProvider).getController();
        StateTracker stateTracker = (StateTracker) lifecycleProvider.get();
        Set set = ((SetSource) sessionProvider).setProvider.get();
        // The set from sessionProvider's inner setProvider is wrapped in a new CallbackGroup on
        // every call.
        CallbackGroup callbacks = new CallbackGroup(set);
        Dispatcher dispatcher = (Dispatcher) packageProvider.get();
        QueueManager queueManager = (QueueManager) ((MemoizingProvider) scopeProvider).get();
        Monitor monitor = (Monitor) networkProvider.get();
        return new ServiceBundle(timeSource, eventLogger, requestCache, responseCache, loader, controller, stateTracker, callbacks, dispatcher, queueManager, monitor);
    }

    @Override
    public final Object get() {
        // Copies every slot to a local once. Each case then casts the locals to its own types, and
        // every case uses all eleven.
        int variant = this.variant;
        ValueProvider networkProvider = this.networkProvider;
        ValueProvider scopeProvider = this.scopeProvider;
        ValueProvider sessionProvider = this.sessionProvider;
        ValueProvider storageProvider = this.storageProvider;
        ValueProvider configProvider = this.configProvider;
        ValueProvider prefsProvider = this.prefsProvider;
        ValueProvider contextProvider = this.contextProvider;
        ValueProvider appProvider = this.appProvider;
        MemoizingProvider packageProvider = this.packageProvider;
        MemoizingProvider lifecycleProvider = this.lifecycleProvider;
        MemoizingProvider dataProvider = this.dataProvider;
        switch (variant) {
            case 0:
                {
                    // Variant 0 assembles a RequestCoordinator from the twelve values gathered
                    // below, passed in the order they are read.
                    EventPipeline pipeline = ((SwitchingProvider) appProvider).getPipeline();
                    WorkScheduler scheduler = ((LazyResultHolder) contextProvider).getScheduler();
                    SignalStore signalStore = (SignalStore) dataProvider.get();
                    // Each half of the prefsProvider pair yields a Map, and the two maps are
                    // combined into one MapRegistry.
                    ProviderPair mapPair = (ProviderPair) prefsProvider;
                    Map firstMap = (Map) ((MapFactory) mapPair.first).get();
                    Map secondMap = (Map) ((MapFactory) mapPair.second).get();
                    MapRegistry registry = new MapRegistry(firstMap, secondMap);
                    ReportBuilder reportBuilder = ((ReportBuilderFactory) configProvider).getReportBuilder();
                    FlagStore flagStore = (FlagStore) lifecycleProvider.get();
                    // storageProvider is read through ValueHolder's value field, not through
                    // get().
                    TimeSource timeSource = (TimeSource) ((ValueHolder) storageProvider).value;
                    ProviderPair sessionPair = (ProviderPair) sessionProvider;
                    // The one BackgroundExecutors.DEFAULT instance is shared by the composite
                    // task, the request dispatcher and the coordinator.
                    BackgroundExecutor executor = BackgroundExecutors.DEFAULT;
                    NullChecks.checkNotNull(executor);
                    SessionState sessionState = ((SessionStateFactory) sessionPair.first).getSessionState();
                    // The pair's second half is handed to MemoizingProvider.lazy as a ConfigSource
                    // instead of being read now.
                    LazyValue lazyConfig = MemoizingProvider.lazy((ConfigSource) sessionPair.second);
                    CompositeTask task = new CompositeTask(executor, sessionState, lazyConfig, 24, (byte) 0);
                    // Delegates to the provider in scopeProvider, which builds its own AppConfig
                    // from its own slots. That slot therefore needs a provider whose slots match
                    // createConfig's casts, as an instance from the variant-2 constructor does.
                    AppConfig config = ((ModuleProvider) scopeProvider).createConfig();
                    NullChecks.checkNotNull(executor);
                    ProviderPair dispatchPair = (ProviderPair) networkProvider;
                    // The first half of the networkProvider pair supplies the handler map from its
                    // map field. The second half supplies a set that becomes the ObserverGroup.
                    // Both go into a new RequestDispatcher together with the executor.
                    Map handlers = (Map) ((MapHolder) dispatchPair.first).map;
                    NullChecks.checkNotNull(executor);
                    Set set = ((SetSource) dispatchPair.second).setProvider.get();
                    ObserverGroup observers = new ObserverGroup(set);
                    RequestDispatcher dispatcher = new RequestDispatcher(handlers, executor, observers);
                    CacheStore cacheStore = (CacheStore) packageProvider.get();
                    return new RequestCoordinator(pipeline, scheduler, signalStore, registry, reportBuilder, flagStore, timeSource, task, config, executor, dispatcher, cacheStore);
                }
            case 1:
                return createServices();
            case 2:
                return createConfig();
            case 3:
                {
                    // Variant 3 takes one handle from the source of each of three SourceHolders,
                    // reads the rest through get() and factory getters, and builds a
                    // SessionManager.
                    PrimaryHandle primary = (PrimaryHandle) ((SourceHolder) appProvider).source.primary;
                    SecondaryHandle secondary = (SecondaryHandle) ((SourceHolder) prefsProvider).source.secondary;
                    TertiaryHandle tertiary = (TertiaryHandle) ((SourceHolder) configProvider).source.tertiary;
                    SettingsStore settings = (SettingsStore) dataProvider.get();
                    NetworkState networkState = (NetworkState) lifecycleProvider.get();
                    FeatureStore features = (FeatureStore) packageProvider.get();
                    GateKeeper gateKeeper = (GateKeeper) ((MemoizingProvider) storageProvider).get();
                    Context context = (Context) sessionProvider.get();
                    EventLogger eventLogger = ((CoreModule) scopeProvider).getLogger();
                    DeviceInfo deviceInfo = ((DeviceInfoFactory) networkProvider).getDeviceInfo();
                    WorkScheduler scheduler = ((LazyResultHolder) contextProvider).getScheduler();
                    return new SessionManager(primary, secondary, tertiary, settings, networkState, features, gateKeeper, context, eventLogger, deviceInfo, scheduler);
                }
            case 4:
                {
                    // Variant 4 builds a WorkController. Apart from the scheduler taken from the
                    // LazyResultHolder, each value comes from a get() call cast to its type.
                    WorkScheduler scheduler = ((LazyResultHolder) contextProvider).getScheduler();
                    Executor executor = (Executor) appProvider.get();
                    BatchLoader batchLoader = (BatchLoader) dataProvider.get();
                    Context context = (Context) lifecycleProvider.get();
                    SyncManager syncManager = (SyncManager) prefsProvider.get();
                    ExecutionContext executionContext = (ExecutionContext) configProvider.get();
                    RetryPolicy retryPolicy = (RetryPolicy) storageProvider.get();
                    OperationTracker operationTracker = (OperationTracker) packageProvider.get();
                    QueueMonitor queueMonitor = (QueueMonitor) ((MemoizingProvider) sessionProvider).get();
                    Monitor monitor = (Monitor) scopeProvider.get();
                    NotificationCenter notificationCenter = (NotificationCenter) networkProvider.get();
                    return new WorkController(scheduler, executor, batchLoader, context, syncManager, executionContext, retryPolicy, operationTracker, queueMonitor, monitor, notificationCenter);
                }
            case 5:
                {
                    // Variant 5 builds a BatchLoader. Its config key comes from
                    // ModuleConfig.defaultKey(), and configProvider is read through
                    // Supplier.get().
                    Context context = (Context) dataProvider.get();
                    DataSource dataSource = (DataSource) appProvider.get();
                    OptionsLoader optionsLoader = (OptionsLoader) lifecycleProvider.get();
                    DeviceInfo deviceInfo = ((DeviceInfoFactory) contextProvider).getDeviceInfo();
                    HandleRef handle = ((ModuleConfig) prefsProvider).handle;
                    ConfigKey configKey = ModuleConfig.defaultKey();
                    PlatformInfo platformInfo = (PlatformInfo) packageProvider.get();
                    SessionEncoder sessionEncoder = (SessionEncoder) ((Supplier) configProvider).get();
                    ProfileRepository profileRepository = (ProfileRepository) storageProvider.get();
                    RequestClient requestClient = (RequestClient) sessionProvider.get();
                    SyncManager syncManager = (SyncManager) scopeProvider.get();
                    StatsCollector statsCollector = (StatsCollector) networkProvider.get();
                    return new BatchLoader(context, dataSource, optionsLoader, deviceInfo, configKey, platformInfo, sessionEncoder, profileRepository, requestClient, syncManager, statsCollector);
                }
            default:
                {
                    // Any variant other than 0 to 5 lands here, which with these constructors
                    // means only 6. Several slots are cast to MemoizingProvider before get(), and
                    // the results build an AggregateComponent.
                    FeatureStore features = (FeatureStore) dataProvider.get();
                    GateKeeper gateKeeper = (GateKeeper) lifecycleProvider.get();
                    SettingsStore settings = (SettingsStore) packageProvider.get();
                    ValidationRules validationRules = (ValidationRules) ((MemoizingProvider) appProvider).get();
                    ResponseCache responseCache = (ResponseCache) ((MemoizingProvider) contextProvider).get();
                    DirectoryIndex directoryIndex = (DirectoryIndex) ((MemoizingProvider) prefsProvider).get();
                    FilterSet filterSet = (FilterSet) configProvider.get();
                    OutputGate outputGate = (OutputGate) ((MemoizingProvider) storageProvider).get();
                    InputEvents inputEvents = (InputEvents) ((MemoizingProvider) sessionProvider).get();
                    KeyIndex keyIndex = (KeyIndex) ((MemoizingProvider) scopeProvider).get();
                    DataFormatter dataFormatter = (DataFormatter) ((MemoizingProvider) networkProvider).get();
                    return new AggregateComponent(features, gateKeeper, settings, validationRules, responseCache, directoryIndex, filterSet, outputGate, inputEvents, keyIndex, dataFormatter);
                }
        }
    }

    /**
     * Variant 1 constructor, read by createServices. The two CoreModule slots supply the time
     * source and the logger, and sessionProvider is a SetSource for the callback set.
     */
    public ModuleProvider(CoreModule appProvider, CoreModule contextProvider, MemoizingProvider dataProvider, ValueProvider prefsProvider, ComponentHolder configProvider, ControllerFactory storageProvider, MemoizingProvider lifecycleProvider, SetSource sessionProvider, MemoizingProvider packageProvider, MemoizingProvider scopeProvider, MemoizingProvider networkProvider) {
        this.variant = 1;
        this.appProvider = appProvider;
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.prefsProvider = prefsProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.sessionProvider = sessionProvider;
        this.packageProvider = packageProvider;
        this.scopeProvider = scopeProvider;
        this.networkProvider = networkProvider;
    }

    /**
     * Variant 4 constructor. contextProvider must be a LazyResultHolder because get() takes the
     * scheduler from its getScheduler().
     */
    public ModuleProvider(LazyResultHolder contextProvider, ValueProvider appProvider, MemoizingProvider dataProvider, MemoizingProvider lifecycleProvider, ValueProvider prefsProvider, ValueProvider configProvider, ValueProvider storageProvider, MemoizingProvider packageProvider, MemoizingProvider sessionProvider, ValueProvider scopeProvider, ValueProvider networkProvider) {
        this.variant = 4;
        this.contextProvider = contextProvider;
        this.appProvider = appProvider;
        this.dataProvider = dataProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.prefsProvider = prefsProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.packageProvider = packageProvider;
        this.sessionProvider = sessionProvider;
        this.scopeProvider = scopeProvider;
        this.networkProvider = networkProvider;
    }

    /**
     * Variant 3 constructor. The three SourceHolder parameters fill appProvider, prefsProvider and
     * configProvider, matching the three handle reads in get().
     */
    public ModuleProvider(SourceHolder appProvider, SourceHolder prefsProvider, SourceHolder configProvider, MemoizingProvider dataProvider, MemoizingProvider lifecycleProvider, MemoizingProvider packageProvider, MemoizingProvider storageProvider, MemoizingProvider sessionProvider, CoreModule scopeProvider, DeviceInfoFactory networkProvider, LazyResultHolder contextProvider) {
        this.variant = 3;
        this.appProvider = appProvider;
        this.prefsProvider = prefsProvider;
        this.configProvider = configProvider;
        this.dataProvider = dataProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.packageProvider = packageProvider;
        this.storageProvider = storageProvider;
        this.sessionProvider = sessionProvider;
        this.scopeProvider = scopeProvider;
        this.networkProvider = networkProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Variant 6 constructor, taking only MemoizingProvider slots, which the default case casts
     * back before calling get().
     */
    public ModuleProvider(MemoizingProvider dataProvider, MemoizingProvider lifecycleProvider, MemoizingProvider packageProvider, MemoizingProvider appProvider, MemoizingProvider contextProvider, MemoizingProvider prefsProvider, MemoizingProvider configProvider, MemoizingProvider storageProvider, MemoizingProvider sessionProvider, MemoizingProvider scopeProvider, MemoizingProvider networkProvider) {
        this.variant = 6;
        this.dataProvider = dataProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.packageProvider = packageProvider;
        this.appProvider = appProvider;
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.sessionProvider = sessionProvider;
        this.scopeProvider = scopeProvider;
        this.networkProvider = networkProvider;
    }

    /**
     * Variant 5 constructor. configProvider may be any Supplier, while get() reads prefsProvider
     * as a ModuleConfig.
     */
    public ModuleProvider(MemoizingProvider dataProvider, ValueProvider appProvider, MemoizingProvider lifecycleProvider, ValueProvider contextProvider, ValueProvider prefsProvider, MemoizingProvider packageProvider, Supplier configProvider, ValueProvider storageProvider, ValueProvider sessionProvider, ValueProvider scopeProvider, ValueProvider networkProvider) {
        this.variant = 5;
        this.dataProvider = dataProvider;
        this.appProvider = appProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.packageProvider = packageProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.sessionProvider = sessionProvider;
        this.scopeProvider = scopeProvider;
        this.networkProvider = networkProvider;
    }

    /**
     * Variant 2 constructor, whose parameter types match the casts in createConfig. An instance
     * built here fits the scopeProvider slot of a variant-0 provider.
     */
    public ModuleProvider(MemoizingProvider dataProvider, ValueProvider appProvider, ValueProvider prefsProvider, SessionStateFactory configProvider, ValueProvider storageProvider, MemoizingProvider lifecycleProvider, ValueProvider sessionProvider, MemoizingProvider packageProvider, StorageHelperFactory scopeProvider, LazyResultHolder contextProvider, MemoizingProvider networkProvider) {
        this.variant = 2;
        this.dataProvider = dataProvider;
        this.appProvider = appProvider;
        this.prefsProvider = prefsProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.sessionProvider = sessionProvider;
        this.packageProvider = packageProvider;
        this.scopeProvider = scopeProvider;
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
    }
}
