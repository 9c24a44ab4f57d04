/*
 * Builds one of six kinds of object on demand; which kind is fixed by the constructor that created
 * the provider. Each constructor stores its arguments in the same ten Provider2 fields and sets
 * index. get() switches on index and casts the fields back to the types that constructor accepted
 * before reading or resolving them. The field names therefore do not show what a field holds: in
 * case 0, dataProvider supplies a Context, while in the default case it supplies a SharedConfig.
 * Each get() call constructs a new result; whether its dependencies are shared depends on the
 * providers it reads.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class SwitchingProvider implements ValueSupplier {
  /**
   * Set only by a constructor and never changed: 0 builds a CoreModule, 1 a FeedManager, 2 a
   * ListManager, 3 a SessionModule, 4 a ViewComponentBuilder, and any other value a
   * RequestHandler.
   */
  public final int index;

  public final Provider2 contextProvider;

  public final Provider2 executorProvider;

  public final Provider2 callbackProvider;

  public final Provider2 clientProvider;

  public final Provider2 schedulerProvider;

  public final Provider2 networkProvider;

  public final Provider2 storageProvider;

  public final Provider2 prefProvider;

  public final Provider2 handlerProvider;

  public final Provider2 dataProvider;

  /**
   * Sets index 1; its parameter types are the ones the casts in case 1 rely on.
   */
  public SwitchingProvider(ContextProvider contextProvider, MemoizingProvider executorProvider,
      MemoizingProvider callbackProvider, ClientProvider clientProvider, ComponentProvider componentProvider,
      MemoizingProvider schedulerProvider, MemoizingProvider networkProvider, MemoizingProvider storageProvider,
      MemoizingProvider prefProvider, MemoizingProvider handlerProvider, Provider2 dataProvider) {
    this.index = 1;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.callbackProvider = callbackProvider;
    this.clientProvider = clientProvider;
    this.schedulerProvider = schedulerProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.prefProvider = prefProvider;
    this.handlerProvider = handlerProvider;
    this.dataProvider = dataProvider;
  }

  /**
   * Gathers the CoreModule dependencies for index 0: a snapshot from the ModuleProvider, parts
   * read directly from ComponentHolder and ServiceHolder fields, and values from the memoizing
   * providers. tabSpec, view and navigator pass through ProvisionChecks.checkProvided before use;
   * destroyable and listener do not.
   */
  public CoreModule createCore() {
    ModuleSnapshot snapshot = ((ModuleProvider) contextProvider).createSnapshot();
    Context context = (Context) dataProvider.get();
    TabSpec tabSpec = (TabSpec) ((ComponentHolder) schedulerProvider).parts.tabSpec;
    ProvisionChecks.checkProvided(tabSpec);
    View view = (View) ((ComponentHolder) networkProvider).parts.view;
    ProvisionChecks.checkProvided(view);
    Destroyable destroyable = (Destroyable) ((ComponentHolder) storageProvider).parts.destroyable;
    ComponentListener listener = (ComponentListener) ((ComponentHolder) prefProvider).parts.listener;
    Navigator navigator = (Navigator) ((ServiceHolder) callbackProvider).services.navigator;
    ProvisionChecks.checkProvided(navigator);
    CoreOptions options = (CoreOptions) ((MemoizingProvider) executorProvider).get();
    // The ValueKey is handed to MemoizingProvider.lazy and passed on as a LazyValue, not resolved
    // here.
    LazyValue lazyValue = MemoizingProvider.lazy((ValueKey) handlerProvider);
    Executor executor = (Executor) clientProvider.get();
    return new CoreModule(snapshot, context, tabSpec, view, destroyable, listener, navigator, options, lazyValue, executor);
  }

  /**
   * Builds the SessionModule for index 3. It mixes provider calls with the static
   * SharedConfigs.current, a RetryPolicy created on each call, and a ListenerSet over the set from
   * the factory's setSupplier.
   */
  public SessionModule createSession() {
    RuntimeState runtimeState = (RuntimeState) dataProvider.get();
    Context context = ((ContextProvider) callbackProvider).getContext();
    DataSupplier dataSupplier = ((ClientProvider) clientProvider).getDataSupplier();
    LazyResult lazyResult = ((LazyResultHolder) contextProvider).getValue();
    // Read from a static field rather than a provider, so it reflects whatever the field holds at
    // call time.
    SharedConfig sharedConfig = SharedConfigs.current;
    ProvisionChecks.checkProvided(sharedConfig);
    String name = (String) ((ValueSupplier) schedulerProvider).get();
    SessionStorage sessionStorage = (SessionStorage) ((MemoizingProvider) executorProvider).get();
    SessionMonitor sessionMonitor = (SessionMonitor) ((MemoizingProvider) networkProvider).get();
    RetryPolicy retryPolicy = new RetryPolicy(22);
    ScheduledExecutorService service = (ScheduledExecutorService) storageProvider.get();
    NetworkClient networkClient = (NetworkClient) prefProvider.get();
    Set set = ((CollectionWrapperFactory) handlerProvider).setSupplier.get();
    ListenerSet listenerSet = new ListenerSet(set);
    return new SessionModule(runtimeState, context, dataSupplier, lazyResult, sharedConfig, name, sessionStorage,
        sessionMonitor, retryPolicy, service, networkClient, listenerSet);
  }

  /**
   * Builds the ViewComponentBuilder for index 4; most inputs are read straight from holder fields
   * (state, source, holder.value) rather than through get().
   */
  public ViewComponentBuilder createLayout() {
    RuntimeState runtimeState = (RuntimeState) dataProvider.get();
    ComponentHandler handler = ((SupplierAdapter) contextProvider).source.getHandler();
    ViewState viewState = ((ViewStateHolder) callbackProvider).state;
    FieldValue fieldValue = ((FieldSupplier) clientProvider).source;
    ComponentSource componentSource = (ComponentSource) ((ComponentProvider2) schedulerProvider).source;
    NestedValue nestedValue = (NestedValue) ((NestedSupplier) networkProvider).holder.value;
    // Two casts: the ComponentProvider2's source is a SettingKey, and that key's value is the
    // ViewGroup.
    ViewGroup viewGroup = (ViewGroup) ((SettingKey) ((ComponentProvider2) storageProvider).source).value;
    ViewRenderer renderer = (ViewRenderer) ((MemoizingProvider) executorProvider).get();
    ViewTracker tracker = (ViewTracker) ((MemoizingProvider) prefProvider).get();
    ViewSettings settings = (ViewSettings) ((MemoizingProvider) handlerProvider).get();
    return new ViewComponentBuilder(runtimeState, handler, viewState, fieldValue, componentSource, nestedValue,
        viewGroup, renderer, tracker, settings);
  }

  /**
   * Dispatches on index: cases 0, 3 and 4 delegate to the helper methods, while case 1, case 2 and
   * the default build inline.
   */
  @Override
  public final Object get() {
    switch (index) {
      case 0:
        return createCore();

      case 1: {
        // Case 1: every dependency except dataProvider and the static factory comes through a
        // MemoizingProvider or the ContextProvider and ClientProvider accessors.
        Context context = ((ContextProvider) contextProvider).getContext();
        Executor executor = (Executor) ((MemoizingProvider) executorProvider).get();
        CallbackHolder callbackHolder = (CallbackHolder) ((MemoizingProvider) callbackProvider).get();
        DataSupplier dataSupplier = ((ClientProvider) clientProvider).getDataSupplier();
        ComponentFactory componentFactory = ComponentProvider.createFactory();
        SchedulerProvider scheduler = (SchedulerProvider) ((MemoizingProvider) schedulerProvider).get();
        NetworkClient networkClient = (NetworkClient) ((MemoizingProvider) networkProvider).get();
        CacheStore cacheStore = (CacheStore) ((MemoizingProvider) storageProvider).get();
        PreferenceStore preferenceStore = (PreferenceStore) ((MemoizingProvider) prefProvider).get();
        HandlerAdapter handlerAdapter = (HandlerAdapter) ((MemoizingProvider) handlerProvider).get();
        DataAccessor dataAccessor = (DataAccessor) dataProvider.get();
        return new FeedManager(context, executor, callbackHolder, dataSupplier, componentFactory, scheduler,
            networkClient, cacheStore, preferenceStore, handlerAdapter, dataAccessor);
      }

      case 2: {
        // Case 2: all ten fields were given as MemoizingProvider, but only some are cast to it
        // here; the rest are called through Provider2.get().
        ItemFactory itemFactory = (ItemFactory) ((MemoizingProvider) executorProvider).get();
        ItemBinder itemBinder = (ItemBinder) ((MemoizingProvider) contextProvider).get();
        BundleCollector bundleCollector = (BundleCollector) dataProvider.get();
        DuelState duelState = (DuelState) ((MemoizingProvider) schedulerProvider).get();
        ListenerBinder listenerBinder = (ListenerBinder) callbackProvider.get();
        AvatarHolder avatarHolder = (AvatarHolder) ((MemoizingProvider) networkProvider).get();
        CacheStore cacheStore = (CacheStore) clientProvider.get();
        NetworkClient networkClient = (NetworkClient) storageProvider.get();
        SchedulerProvider scheduler = (SchedulerProvider) prefProvider.get();
        SettingsStore settingsStore = (SettingsStore) ((MemoizingProvider) handlerProvider).get();
        return new ListManager(itemFactory, itemBinder, bundleCollector, duelState, listenerBinder, avatarHolder,
            cacheStore, networkClient, scheduler, settingsStore);
      }

      case 3:
        return createSession();

      case 4:
        return createLayout();

      default: {
        // Default (index 5): three values are read from InstanceProvider fields. The three
        // DelegateProvider objects are handed to RequestHandler unresolved, so it receives the
        // providers rather than their values.
        SharedConfig sharedConfig = (SharedConfig) dataProvider.get();
        RequestParser requestParser = (RequestParser) callbackProvider.get();
        RequestLoader requestLoader = (RequestLoader) clientProvider.get();
        RequestContext requestContext = (RequestContext) ((InstanceProvider) contextProvider).instance;
        String name = (String) ((InstanceProvider) schedulerProvider).instance;
        RequestOptions requestOptions = (RequestOptions) ((InstanceProvider) networkProvider).instance;
        RequestCache requestCache = (RequestCache) handlerProvider.get();
        DelegateProvider storage = (DelegateProvider) storageProvider;
        DelegateProvider preferences = (DelegateProvider) prefProvider;
        DelegateProvider executor = (DelegateProvider) executorProvider;
        return new RequestHandler(sharedConfig, requestParser, requestLoader, requestContext, name, requestOptions,
            storage, preferences, executor, requestCache);
      }
    }
  }

  /**
   * Sets index 0 for createCore; handlerProvider is a ValueKey because createCore wraps it lazily
   * instead of resolving it.
   */
  public SwitchingProvider(ModuleProvider contextProvider, MemoizingProvider dataProvider,
      ComponentHolder schedulerProvider, ComponentHolder networkProvider, ComponentHolder storageProvider,
      ComponentHolder prefProvider, ServiceHolder callbackProvider, MemoizingProvider executorProvider,
      ValueKey handlerProvider, MemoizingProvider clientProvider) {
    this.index = 0;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.schedulerProvider = schedulerProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.prefProvider = prefProvider;
    this.callbackProvider = callbackProvider;
    this.executorProvider = executorProvider;
    this.handlerProvider = handlerProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Sets index 2 for the ListManager branch; every argument is a MemoizingProvider.
   */
  public SwitchingProvider(MemoizingProvider executorProvider, MemoizingProvider contextProvider,
      MemoizingProvider dataProvider, MemoizingProvider schedulerProvider, MemoizingProvider callbackProvider,
      MemoizingProvider networkProvider, MemoizingProvider clientProvider, MemoizingProvider storageProvider,
      MemoizingProvider prefProvider, MemoizingProvider handlerProvider) {
    this.index = 2;
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.schedulerProvider = schedulerProvider;
    this.callbackProvider = callbackProvider;
    this.networkProvider = networkProvider;
    this.clientProvider = clientProvider;
    this.storageProvider = storageProvider;
    this.prefProvider = prefProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * The only constructor that sets index 5, which reaches the default branch of get().
   */
  public SwitchingProvider(MemoizingProvider dataProvider, MemoizingProvider callbackProvider,
      MemoizingProvider clientProvider, InstanceProvider contextProvider, InstanceProvider schedulerProvider,
      InstanceProvider networkProvider, DelegateProvider storageProvider, DelegateProvider prefProvider,
      DelegateProvider executorProvider, MemoizingProvider handlerProvider) {
    this.index = 5;
    this.dataProvider = dataProvider;
    this.callbackProvider = callbackProvider;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.prefProvider = prefProvider;
    this.executorProvider = executorProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Sets index 4 for createLayout and takes the holder types that method reads fields from.
   */
  public SwitchingProvider(Provider2 dataProvider, SupplierAdapter contextProvider,
      ViewStateHolder callbackProvider, FieldSupplier clientProvider, ComponentProvider2 schedulerProvider,
      NestedSupplier networkProvider, ComponentProvider2 storageProvider, MemoizingProvider executorProvider,
      MemoizingProvider prefProvider, MemoizingProvider handlerProvider) {
    this.index = 4;
    this.dataProvider = dataProvider;
    this.contextProvider = contextProvider;
    this.callbackProvider = callbackProvider;
    this.clientProvider = clientProvider;
    this.schedulerProvider = schedulerProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.executorProvider = executorProvider;
    this.prefProvider = prefProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Sets index 3 for createSession; handlerProvider is the CollectionWrapperFactory whose
   * setSupplier feeds the ListenerSet.
   */
  public SwitchingProvider(Provider2 dataProvider, Provider2 callbackProvider, Provider2 clientProvider,
      LazyResultHolder contextProvider, ValueSupplier schedulerProvider, MemoizingProvider executorProvider,
      MemoizingProvider networkProvider, Provider2 storageProvider, Provider2 prefProvider,
      CollectionWrapperFactory handlerProvider) {
    this.index = 3;
    this.dataProvider = dataProvider;
    this.callbackProvider = callbackProvider;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.executorProvider = executorProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.prefProvider = prefProvider;
    this.handlerProvider = handlerProvider;
  }
}
