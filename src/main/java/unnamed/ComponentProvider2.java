/*
 * Builds one of many dependency objects on demand: get() switches on the kind fixed at
 * construction and casts source to the type that branch expects, so a kind paired with a source of
 * the wrong type fails with ClassCastException. Most branches read collaborators from the source,
 * construct a listener, task or store, and often pair it with a shared executor in a Binding. Some
 * branches return a one-element or an empty set depending on a feature flag read from AdConfig.
 * Cases 24 to 26 and the default case assemble a chain of MemoizingProvider instances from an
 * AdGraph and return the AdPipeline produced at the top of that chain.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public final class ComponentProvider2 implements Supplier {
    /**
     * Selects the branch of get(): values 0 to 26 have their own case and any other value falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Collaborator object whose runtime type must match what the chosen kind casts it to; it is
     * stored as given and never reassigned.
     */
    public final Object source;

    public ComponentProvider2(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    /**
     * Gives the same ConfigValue as get() with kind 14, but typed and without the switch; the
     * source must be a ValueSource whose value field holds a ConfigValue.
     */
    public ConfigValue getResponse() {
        ConfigValue key = (ConfigValue) ((ValueSource) this.source).value;
        ReviewPrompter.checkProvided(key);
        return key;
    }

    @Override
    public final Object get() {
        // Each branch ends in its own return, so no case falls through into the next.
        int kind = this.kind;
        // Stays null unless case 12 obtains a JSONObject, so a body that fails to parse makes
        // get() return null.
        JSONObject result = null;
        Object source = this.source;
        switch (kind) {
            case 0:
                {
                    // Pairs the shared default executor with a header created fresh from the
                    // source ProviderSet on each call.
                    TaskExecutor executor = Qualifiers.defaultExecutor;
                    ReviewPrompter.checkProvided(executor);
                    HeaderViewHolder2 header = ((ProviderSet) source).create();
                    return new ExecutorComponent(0, executor, header);
                }
            case 1:
                {
                    // The context comes from the provider held by the component holder and is
                    // wrapped twice, first in ContextResources and then in ContextFactory.
                    Context context = ((ContextProvider) ((ComponentHolder2) source).provider).getContext();
                    ContextResources resources = new ContextResources(context);
                    return new ContextFactory(resources, 0);
                }
            case 2:
                // Returns an existing container from the source cast to ViewGroup; nothing new is
                // created.
                return (ViewGroup) ((SettingKey) source).container;
            case 3:
                return ((SwitchingProvider) source).provide();
            case 4:
                {
                    ProviderSet providers = (ProviderSet) source;
                    // The listener is built from the ad view in the component's graph, a signal
                    // source taken from the supplier and the current ad response, and it is bound
                    // to the default executor.
                    DestroyableView adView = (DestroyableView) ((AdComponent) providers.component).graph.adView;
                    SignalSource signals = (SignalSource) providers.signalSupplier.get();
                    AdResponse response = ((ResponseProvider) providers.responseProvider).getAdResponse();
                    AdViewListener listener = new AdViewListener(adView, signals, response);
                    return new Binding(listener, Qualifiers.defaultExecutor);
                }
            case 5:
                {
                    ProviderPair pair = (ProviderPair) source;
                    DestroyableView adView = (DestroyableView) ((AdComponent) pair.first).graph.adView;
                    // The executor from the second supplier goes into the listener itself, while
                    // the Binding created below uses the shared default executor.
                    Executor executor = (Executor) pair.second.get();
                    InterstitialListener listener = new InterstitialListener(adView, executor);
                    FeatureFlag flag = ConfigKeys.interstitialListenerFlag;
                    AdSet set;
                    // When the interstitial flag reads true the listener is returned inside a
                    // one-element AdSet; otherwise the shared EMPTY set is returned.
                    if ((Boolean) AdConfig.instance.flags.read(flag)) {
                        Binding binding = new Binding(listener, Qualifiers.defaultExecutor);
                        int count = AdSet.count;
                        set = new SingletonAdSet(binding);
                    } else {
                        int count = AdSet.count;
                        set = EmptyAdSet.EMPTY;
                    }
                    ReviewPrompter.checkProvided(set);
                    return set;
                }
            case 6:
                return ((ListenerFactory) source).create();
            case 7:
                {
                    FactoryPair pair = (FactoryPair) source;
                    Context context = ((ContextProvider) pair.first).getContext();
                    // The request pairs the context from the first factory with the identifier of
                    // the result held by the second one.
                    String identifier = ((LazyResultHolder) pair.second).getResult().identifier;
                    ContextRequest request = new ContextRequest(context, identifier);
                    return new RequestListener(request);
                }
            case 8:
                {
                    Map map = (Map) ((MapSupplier) source).get();
                    return new ResolverMap(map);
                }
            case 9:
                {
                    RawAdResponse response = ((ResponseProvider) source).getRawResponse();
                    return new ResponseAdapter(response);
                }
            case 10:
                // Returns the source itself; the cast makes a mismatched source fail here rather
                // than later at the caller.
                return (EventSource) source;
            case 11:
                {
                    AdRequestConfig config = (AdRequestConfig) ((FormatHolder) source).holder.value;
                    ReviewPrompter.checkProvided(config);
                    Set set;
                    // Advertises the "banner" format only when the request config carries a banner
                    // config: with bannerConfig present the result is {"banner"}, otherwise it is
                    // the empty set.
                    if (config.bannerConfig != null) {
                        set = Collections.singleton("banner");
                    } else {
                        set = Collections.EMPTY_SET;
                    }
                    ReviewPrompter.checkProvided(set);
                    return set;
                }
            case 12:
                {
                    AdJsonResponse response = (AdJsonResponse) ((JsonResponseProvider) source).responseSupplier.get();
                    ReviewPrompter.checkProvided(response);
                    JSONObject json = response.json;
                    // Uses the already parsed JSON when the response holds one; otherwise it
                    // parses the raw body, and the parsed object is not written back, so each call
                    // parses again.
                    if (json == null) {
                        try {
                            json = new JSONObject(response.response.body);
                        } catch (JSONException e) {
                            // A body that is not valid JSON yields null instead of an exception.
                            return result;
                        }
                    }
                    result = json;
                    return result;
                }
            case 13:
                {
                    ConfigValue value = ((ConfigProviderHolder) source).valueProvider.getResponse();
                    ConfigListener listener = new ConfigListener(value);
                    // The registry is created empty and its listener field is set after
                    // construction.
                    ConfigRegistry registry = new ConfigRegistry();
                    registry.listener = listener;
                    return registry;
                }
            case 14:
                {
                    ConfigValue key = (ConfigValue) ((ValueSource) source).value;
                    ReviewPrompter.checkProvided(key);
                    return key;
                }
            case 15:
                {
                    DestroyableView destroyable = (DestroyableView) ((Supplier) source).get();
                    return new ViewComponent(destroyable, 1);
                }
            case 16:
                {
                    // The source here is another ComponentProvider2; its own source is read
                    // directly as a Supplier, so that provider's kind is ignored, and the result
                    // is bound to the background executor instead of the default one.
                    DestroyableView destroyableView = (DestroyableView) ((Supplier) ((ComponentProvider2) source).source).get();
                    ViewComponent component = new ViewComponent(destroyableView, 1);
                    return new Binding(component, Qualifiers.backgroundExecutor);
                }
            case 17:
                {
                    // Builds a Poller from the collector supplied by the first provider, a holder
                    // around the shared executor service, the listener store from the second
                    // provider and a DefaultPolicy, then wraps it in a PollerService.
                    ProviderFactory providerFactory1 = (ProviderFactory) source;
                    FlowCollector2 updateUrl = (FlowCollector2) providerFactory1.first.get();
                    ExecutorService service2 = Qualifiers.executorService;
                    ReviewPrompter.checkProvided(service2);
                    ValueHolder3 holder = new ValueHolder3(service2, 14);
                    ListenerStore storage = (ListenerStore) providerFactory1.second.get();
                    DefaultPolicy policy = new DefaultPolicy(4);
                    Poller poller = new Poller(updateUrl, holder, storage, policy);
                    return new PollerService(poller);
                }
            case 18:
                {
                    // The executor is read before the flag check, so it is fetched even when the
                    // flag is off and the empty set is returned.
                    TaskExecutor executor = Qualifiers.defaultExecutor;
                    ReviewPrompter.checkProvided(executor);
                    ProviderPair pair = (ProviderPair) source;
                    DebugConfig debugConfig = (DebugConfig) ((MemoizingProvider) pair.first).get();
                    Map map = (Map) ((MapSupplier) pair.second).get();
                    SignalCollector collector = new SignalCollector(debugConfig, map);
                    FeatureFlag flag = ConfigKeys.signalCollectorFlag;
                    Set set;
                    // The collector is bound to the executor and returned in a set only while the
                    // signal collector flag reads true.
                    if ((Boolean) AdConfig.instance.flags.read(flag)) {
                        set = Collections.singleton(new Binding(collector, executor));
                    } else {
                        set = Collections.EMPTY_SET;
                    }
                    ReviewPrompter.checkProvided(set);
                    return set;
                }
            case 19:
                {
                    FactoryPair pair = (FactoryPair) source;
                    Context context = ((ContextProvider) pair.first).getContext();
                    SignalConfig signalConfig = (SignalConfig) pair.second.get();
                    SignalTask task = new SignalTask(context, signalConfig);
                    TaskExecutor executor = Qualifiers.defaultExecutor;
                    ReviewPrompter.checkProvided(executor);
                    return new Binding(task, executor);
                }
            case 20:
                {
                    ProviderPair pair = (ProviderPair) source;
                    QuerySignals signals = (QuerySignals) ((MemoizingProvider) pair.first).get();
                    // The second element of the pair is itself a pair: its first part creates the
                    // event model and its second part supplies the clock that the callback uses.
                    ProviderPair inner = (ProviderPair) pair.second;
                    EventModel model = ((ProviderPair) inner.first).create();
                    TimeSource clock = ((InstanceSupplier) inner.second).get();
                    SignalCallback callback = new SignalCallback(model, clock);
                    SignalCollector collector = new SignalCollector(signals, callback);
                    TaskExecutor executor = Qualifiers.defaultExecutor;
                    ReviewPrompter.checkProvided(executor);
                    return new Binding(collector, executor);
                }
            case 21:
                {
                    // Takes the extras Bundle from the held request and wraps it in a
                    // StringProvider.
                    Bundle extras = (Bundle) ((BundleHolder) source).request.extras;
                    return new StringProvider(extras, 5);
                }
            case 22:
                // Both values are read only to pass them to checkProvided; the returned EmptyTask
                // takes neither of them.
                ReviewPrompter.checkProvided(Qualifiers.defaultExecutor);
                ReviewPrompter.checkProvided(((SettingsData) ((UpdaterHolder) source).component.settings).platformInfo);
                return new EmptyTask();
            case 23:
                {
                    // Assembles a PersistentStore from a ProtoSerializer, a ContextFile on this
                    // context, a one-entry list, a SwitchAction and a dispatcher scope that runs
                    // on the shared executor service.
                    Context context = ((ContextComponent) source).holder.context;
                    ReviewPrompter.checkProvided(context);
                    ExecutorService service3 = Qualifiers.executorService;
                    ReviewPrompter.checkProvided(service3);
                    ProtoSerializer serializer = ProtoSerializer.INSTANCE;
                    DispatcherScope scope = NewsSyncState.create(new ExecutorDispatcher(service3));
                    ContextFile file = new ContextFile(context, 1);
                    RequestBundle wrapper = new RequestBundle(serializer, HandlerDefaults.defaultHandler, file);
                    SwitchAction action = new SwitchAction(13);
                    List entries = AdViewBinder.listOf(new EntryConfig(DefaultKeys.INSTANCE, null, 6));
                    return new PersistentStore(wrapper, entries, action, scope);
                }
            case 24:
                {
                    UpdateManagerFactory factory = (UpdateManagerFactory) ((SwitchSupplier) source).get();
                    // A new ComponentGraph is wrapped around the factory's AdGraph on every call,
                    // and the pipeline is read from that graph's pipeline provider.
                    AdPipeline repository = (AdPipeline) ((MemoizingProvider) new ComponentGraph((AdGraph) factory.component).pipelineProvider).get();
                    ReviewPrompter.checkProvided(repository);
                    return repository;
                }
            case 25:
                {
                    // Builds a provider chain from the providers held by the graph; each
                    // MemoizingProvider wraps a factory whose arguments are providers created on
                    // earlier lines, so the statements must stay in dependency order.
                    AdGraph graph = (AdGraph) ((GraphHolder) ((SwitchSupplier) source).get()).graph;
                    ValueHolder contextFactory = (ValueHolder) graph.contextFactory;
                    ValueHolder paramsFactory = (ValueHolder) graph.paramsFactory;
                    MemoizingProvider requestProvider = (MemoizingProvider) graph.requestProvider;
                    MemoizingProvider combined = MemoizingProvider.of(new TripleFactory(contextFactory, paramsFactory, requestProvider, 7));
                    MemoizingProvider paired = MemoizingProvider.of(new PairFactory(contextFactory, combined, 13));
                    MemoizingProvider executorProvider = (MemoizingProvider) graph.executorProvider;
                    MemoizingProvider clockProvider = (MemoizingProvider) graph.clockProvider;
                    ValueHolder configFactory = (ValueHolder) graph.configFactory;
                    MemoizingProvider quad = MemoizingProvider.of(new QuadFactory(paired, executorProvider, clockProvider, configFactory, 1));
                    MemoizingProvider chain = MemoizingProvider.of(new ChainFactory(paired, executorProvider, contextFactory));
                    MemoizingProvider chained = MemoizingProvider.of(new ChainFactory(chain, paramsFactory, executorProvider, 3));
                    MemoizingProvider networkProvider = (MemoizingProvider) graph.networkProvider;
                    MemoizingProvider network = MemoizingProvider.of(new SingleFactory(networkProvider, 14));
                    MemoizingProvider staticProvider = MemoizingProvider.of(StaticFactories.INSTANCE);
                    MemoizingProvider loader = MemoizingProvider.of(new LoaderFactory(network, staticProvider, executorProvider, 0));
                    MemoizingProvider listeners = MemoizingProvider.of(new ListenerFactory(contextFactory, paired, chained, executorProvider, paramsFactory, loader, combined));
                    MemoizingProvider loggerProvider = (MemoizingProvider) graph.loggerProvider;
                    // Primary pipeline, built from the quad, listeners and chained providers
                    // together with the executor, logger and config.
                    MemoizingProvider pipeline = MemoizingProvider.of(new PipelineFactory(quad, listeners, chained, executorProvider, loggerProvider, configFactory, 0));
                    MemoizingProvider timerProvider = (MemoizingProvider) graph.timerProvider;
                    MemoizingProvider timed = MemoizingProvider.of(new TripleFactory(contextFactory, configFactory, timerProvider, 6));
                    MemoizingProvider merged = MemoizingProvider.of(new MergeFactory(contextFactory, timed, combined, configFactory, staticProvider));
                    // Second pipeline, built from the merged providers in place of the listener
                    // set; both pipelines feed the SwitchFactory below.
                    MemoizingProvider fallbackPipeline = MemoizingProvider.of(new PipelineFactory(merged, chained, quad, executorProvider, paramsFactory, configFactory, 1));
                    // get() is called only on this top provider, and the other providers built
                    // above reach the result only through the factories they were passed into.
                    AdPipeline repository = (AdPipeline) MemoizingProvider.of(new SwitchFactory(pipeline, fallbackPipeline, chained, configFactory, 19)).get();
                    ReviewPrompter.checkProvided(repository);
                    return repository;
                }
            case 26:
                {
                    AdGraph graph = (AdGraph) ((GraphWrapper) ((SwitchSupplier) source).get()).graph;
                    MemoizingProvider clockProvider = (MemoizingProvider) graph.clockProvider;
                    MemoizingProvider executorProvider = (MemoizingProvider) graph.executorProvider;
                    ValueHolder configFactory = (ValueHolder) graph.configFactory;
                    // Same overall shape as case 25, but with a different set of inner factories;
                    // the three network providers below differ only in the index passed to
                    // SingleFactory.
                    MemoizingProvider combined = MemoizingProvider.of(new TripleFactory(clockProvider, executorProvider, configFactory, 8));
                    MemoizingProvider defaults = MemoizingProvider.of(DefaultFactories.INSTANCE);
                    ValueHolder contextFactory = (ValueHolder) graph.contextFactory;
                    ValueHolder paramsFactory = (ValueHolder) graph.paramsFactory;
                    MemoizingProvider formatProvider = (MemoizingProvider) graph.formatProvider;
                    MemoizingProvider formats = MemoizingProvider.of(new HexFactory(contextFactory, paramsFactory, configFactory, formatProvider, executorProvider, defaults));
                    MemoizingProvider networkProvider = (MemoizingProvider) graph.networkProvider;
                    MemoizingProvider firstNetwork = MemoizingProvider.of(new SingleFactory(networkProvider, 15));
                    MemoizingProvider adapterProvider = (MemoizingProvider) graph.adapterProvider;
                    MemoizingProvider firstChain = MemoizingProvider.of(new ChainFactory(firstNetwork, adapterProvider, executorProvider, 4));
                    MemoizingProvider secondNetwork = MemoizingProvider.of(new SingleFactory(networkProvider, 16));
                    MemoizingProvider secondChain = MemoizingProvider.of(new ChainFactory(secondNetwork, adapterProvider, executorProvider, 5));
                    MemoizingProvider thirdNetwork = MemoizingProvider.of(new SingleFactory(networkProvider, 17));
                    MemoizingProvider thirdChain = MemoizingProvider.of(new ChainFactory(thirdNetwork, adapterProvider, executorProvider, 6));
                    // The three network-and-adapter chains are merged into a single provider that
                    // is used both by the pipeline and by the listener factory.
                    MemoizingProvider merged = MemoizingProvider.of(new MergeFactory(firstChain, secondChain, thirdChain, paramsFactory, executorProvider));
                    MemoizingProvider loggerProvider = (MemoizingProvider) graph.loggerProvider;
                    MemoizingProvider pipeline = MemoizingProvider.of(new PipelineFactory(combined, formats, merged, executorProvider, loggerProvider, configFactory, 0));
                    MemoizingProvider requestProvider = (MemoizingProvider) graph.requestProvider;
                    MemoizingProvider timerProvider = (MemoizingProvider) graph.timerProvider;
                    MemoizingProvider listeners = MemoizingProvider.of(new ListenerFactory(requestProvider, combined, merged, timerProvider, executorProvider, configFactory, paramsFactory));
                    AdPipeline repository = (AdPipeline) MemoizingProvider.of(new SwitchFactory(pipeline, listeners, merged, configFactory, 19)).get();
                    ReviewPrompter.checkProvided(repository);
                    return repository;
                }
            default:
                {
                    // Smallest variant: the executor provider, the no-op factories and a
                    // params-and-executor pair are enough to feed the pipeline, the listener
                    // factory and the switch.
                    AdGraph graph = (AdGraph) ((GraphContainer) ((SwitchSupplier) source).get()).graph;
                    MemoizingProvider executorProvider = (MemoizingProvider) graph.executorProvider;
                    MemoizingProvider single = MemoizingProvider.of(new SingleFactory(executorProvider, 18));
                    MemoizingProvider noop = MemoizingProvider.of(NoopFactories.INSTANCE);
                    ValueHolder paramsFactory = (ValueHolder) graph.paramsFactory;
                    MemoizingProvider pair = MemoizingProvider.of(new FactoryPair(paramsFactory, executorProvider, 13));
                    MemoizingProvider loggerProvider = (MemoizingProvider) graph.loggerProvider;
                    ValueHolder configFactory = (ValueHolder) graph.configFactory;
                    MemoizingProvider pipeline = MemoizingProvider.of(new PipelineFactory(single, noop, pair, executorProvider, loggerProvider, configFactory, 0));
                    MemoizingProvider requestProvider = (MemoizingProvider) graph.requestProvider;
                    MemoizingProvider timerProvider = (MemoizingProvider) graph.timerProvider;
                    MemoizingProvider listeners = MemoizingProvider.of(new ListenerFactory(requestProvider, single, pair, timerProvider, executorProvider, configFactory, paramsFactory));
                    AdPipeline repository = (AdPipeline) MemoizingProvider.of(new SwitchFactory(pipeline, listeners, pair, configFactory, 19)).get();
                    ReviewPrompter.checkProvided(repository);
                    return repository;
                }
        }
    }
}
