/*
 * Builds one dependency graph of provider objects in the constructor, from two modules
 * (graphModule and dataModule), a preferences store, a config source and a clock, and then
 * assembles a ClientProviderImpl from that graph in createClientProvider. The constructor creates
 * each provider only after the providers it takes as arguments, passes many of them through
 * MemoizingProvider.wrap, and collects contributions into ProviderLists of single items and of
 * groups that feed CollectionWrapperFactory nodes. Nodes needed later are kept in the public
 * fields, and the rest stay local. createClientProvider reads those fields and calls get() on
 * them, so it relies on the constructor having assigned every field it uses.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class AppGraph extends DialogUtils
{
    /**
     * Config source. The constructor uses it for the SettingsFactory and SessionEventTask nodes,
     * and createClientProvider reads destroyableView, providerSource and toBindingSet from it.
     */
    public final AdVideoHolder configSource;
    public final IconRenderer graphModule;
    public final ColorDecoderImpl dataModule;
    /**
     * Preferences store behind every IndexedFactory (indices 0 to 3). createClientProvider also
     * reads the request config, executor, request id and session state from it.
     */
    public final SharedPreferencesValue prefsStore;
    /**
     * Only tickCount is read, once per createClientProvider call, and it is passed unchanged to
     * ClientProviderImpl.
     */
    public final Clock clock;
    /**
     * Each provider field below is assigned once in the constructor. A field is kept when later
     * constructor lines or createClientProvider read it, so its assignment has to stay above every
     * line that reads it.
     */
    public final MemoizingProvider authTokenProvider;
    public final MemoizingProvider delayedRunnerProvider;
    public final MemoizingProvider taskHandlerProvider;
    public final MemoizingProvider baseMultiProvider;
    public final MemoizingProvider registrySetProvider;
    public final MemoizingProvider taskRegistryProvider;
    public final MemoizingProvider channelHolderProvider;
    public final MemoizingProvider eventTaskSetProvider;
    public final MemoizingProvider primarySetProvider;
    public final MemoizingProvider eventBundleProvider;
    public final MemoizingProvider secondarySetProvider;
    public final MemoizingProvider profileDataProvider;
    public final MemoizingProvider listenerSetProvider;
    public final MemoizingProvider singleContributionSetProvider;
    public final MemoizingProvider mixedSetProvider;
    public final MemoizingProvider channelSourceProvider;
    public final MemoizingProvider scheduledTaskSetProvider;
    public final MemoizingProvider bundleProvider;
    public final MemoizingProvider compositeProvider;

    /**
     * Builds the graph in dependency order. Moving a line above the line that creates one of its
     * inputs would pass a still-null local or an unassigned field into that node. Module fields
     * are copied into locals, sometimes the same field several times under different names:
     * graphModule.anchorProvider is read as anchor, anchorForValues, aggregateAnchor and
     * bundleAnchor, and graphModule.contextProvider as contextSource, componentContext,
     * aggregateContext and channelContext.
     */
    public AppGraph(final IconRenderer graphModule, final ColorDecoderImpl dataModule, final SharedPreferencesValue prefsStore, final AdVideoHolder configSource, final Clock clock)
    {
        this.graphModule = graphModule;
        this.dataModule = dataModule;
        this.prefsStore = prefsStore;
        this.configSource = configSource;
        this.clock = clock;
        // The IndexedFactory nodes all read prefsStore and differ only by index. Index 0 is
        // created here and index 3 just below, while 2 and 1 are created further down, where they
        // are first needed. indexedFactory0 is passed to many of the nodes below.
        final IndexedFactory indexedFactory0 = new IndexedFactory(prefsStore, 0);
        final SettingsFactory settingsFactory2 = new SettingsFactory(configSource, 2);
        final IndexedFactory indexedFactory3 = new IndexedFactory(prefsStore, 3);
        final MemoizingProvider moduleContext = dataModule.contextProvider;
        final BitmaskFlags defaultFlags = graphModule.defaultFlags;
        final MemoizingProvider cache = graphModule.cacheProvider;
        final MemoizingProvider sessionValues = graphModule.sessionValueProvider;
        final Provider2 configManager = graphModule.configManagerProvider;
        // This single ListProvider is shared by switchProvider8, 9 and 10. Each wraps the same
        // instance with a different int argument, and they end up in the registry, auth-token and
        // profile sets respectively.
        final MemoizingProvider listProvider = MemoizingProvider.wrap(new ListProvider(moduleContext, indexedFactory0, settingsFactory2, indexedFactory3, cache, sessionValues, configManager));
        final MemoizingProvider switchProvider9 = MemoizingProvider.wrap(new SwitchProvider(listProvider, 9));
        final MemoizingProvider lazyResults = graphModule.lazyResultProvider;
        final MemoizingProvider indexProvider12 = MemoizingProvider.wrap(new IndexProvider(lazyResults, 12));
        // resultSupplier0 feeds conditionalProvider1 and, together with delegatingFactory,
        // providerFactory4, 5 and 6.
        final MemoizingProvider resultSupplier0 = MemoizingProvider.wrap(new ResultSupplier(indexedFactory0, 0));
        final ClientProvider client = graphModule.clientProvider;
        final BitmaskFlags lookupTable = LookupTables.LOOKUP_TABLE;
        // conditionalProvider1 is read twice: by valueProvider0 and by providerFactory3. Both then
        // flow into delegatingFactory.
        final MemoizingProvider conditionalProvider1 = MemoizingProvider.wrap(new ConditionalProvider(client, resultSupplier0, lookupTable, 1));
        final ContextProvider contextSource = graphModule.contextProvider;
        final MemoizingProvider valueProvider0 = MemoizingProvider.wrap(new ValueProvider(contextSource, conditionalProvider1, 0));
        final MemoizingProvider providerFactory3 = MemoizingProvider.wrap(new ProviderFactory(conditionalProvider1, indexProvider12, 3));
        final MemoizingProvider anchor = graphModule.anchorProvider;
        // delegatingFactory is the shared input of providerFactory4 (registry groups),
        // providerFactory5 (auth-token groups), providerFactory6 (channel groups) and
        // bundleProvider.
        final MemoizingProvider delegatingFactory = MemoizingProvider.wrap(new DelegatingFactory(indexProvider12, valueProvider0, anchor, providerFactory3, cache));
        final MemoizingProvider providerFactory5 = MemoizingProvider.wrap(new ProviderFactory(delegatingFactory, resultSupplier0, 5));
        final int defaultSize = ProviderLists.DEFAULT_SIZE;
        // The auth-token set has one item (switchProvider9) and three groups: the two dataModule
        // token groups first, then providerFactory5. The list capacities 1 and 3 match these
        // counts. Adding another entry would only make the ArrayList grow.
        final List authTokenItems = new ArrayList<>(1);
        final List authTokenGroups = new ArrayList<>(3);
        authTokenGroups.add(dataModule.firstAuthTokenGroup);
        authTokenGroups.add(dataModule.secondAuthTokenGroup);
        authTokenItems.add(switchProvider9);
        authTokenGroups.add(providerFactory5);
        final ProviderLists authTokenLists = new ProviderLists(authTokenItems, authTokenGroups);
        // Assigned to a field because the notifier near the end of the constructor reads it
        // through the authTokens local, and createClientProvider reads it as the AuthToken.
        this.authTokenProvider = MemoizingProvider.wrap(new CollectionWrapperFactory(authTokenLists, 3));
        // Wraps the shared DelayedRunner.INSTANCE. It must be assigned before valueProvider4. The
        // ValueProvider nodes built from it pair it with graphModule.anchorProvider and a distinct
        // int (3, 4, 5, 6, 8, 9, 10), and each lands in a different set. createClientProvider
        // later casts its get() result to MultiListenerProxy.
        this.delayedRunnerProvider = MemoizingProvider.wrap(DelayedRunner.INSTANCE);
        final MemoizingProvider anchorForValues = graphModule.anchorProvider;
        final MemoizingProvider valueProvider4 = MemoizingProvider.wrap(new ValueProvider(this.delayedRunnerProvider, (Provider2) anchorForValues, 4));
        final IndexedFactory indexedFactory2 = new IndexedFactory(prefsStore, 2);
        final ContextProvider componentContext = graphModule.contextProvider;
        final MemoizingProvider indexProvider24 = MemoizingProvider.wrap(new IndexProvider(componentContext, 24));
        // styleLock is wrapped once here and used twice: inside innerComponent and directly by
        // bundleProvider.
        final MemoizingProvider styleLock = MemoizingProvider.wrap(InterstitialAdManager.styleLock);
        final LimitCheck limitCheck = graphModule.limitCheck;
        final MemoizingProvider renderer = graphModule.rendererProvider;
        final MemoizingProvider limitChecks = graphModule.limitCheckProvider;
        // innerComponent is nested inside outerComponent below and is also passed straight to
        // bundleProvider, so both reach this same wrapped instance.
        final MemoizingProvider innerComponent = MemoizingProvider.wrap(new ComponentProvider(componentContext, limitCheck, indexProvider24, styleLock, renderer, limitChecks));
        final MemoizingProvider preferences = graphModule.preferencesProvider;
        final MemoizingProvider preferencesEditor = graphModule.preferencesEditorProvider;
        final MemoizingProvider sharedState = dataModule.sharedStateProvider;
        final MemoizingProvider authTokens = this.authTokenProvider;
        final MemoizingProvider delayedRunner = this.delayedRunnerProvider;
        final MemoizingProvider outerComponent = MemoizingProvider.wrap(new ComponentProvider(preferences, preferencesEditor, indexedFactory0, indexedFactory2, innerComponent, sharedState));
        final SettingsFactory settingsFactory1 = new SettingsFactory(configSource, 1);
        final MemoizingProvider valueProvider9 = MemoizingProvider.wrap(new ValueProvider(delayedRunner, (Provider2) anchorForValues, 9));
        // Pending-task lists: one item (valueProvider9) and one dataModule group.
        // conditionalProvider5 combines them with indexedFactory0 and indexedFactory3, and is then
        // read by aggregate and selectorProvider13.
        final List taskItems = new ArrayList<>(1);
        final List taskGroups = new ArrayList<>(1);
        taskGroups.add(dataModule.pendingTaskGroup);
        taskItems.add(valueProvider9);
        final ProviderLists taskLists = new ProviderLists(taskItems, taskGroups);
        final MemoizingProvider conditionalProvider5 = MemoizingProvider.wrap(new ConditionalProvider(taskLists, indexedFactory0, indexedFactory3, 5));
        // Depends only on indexedFactory3. It is stored as a field because aggregate,
        // bundleProvider and createClientProvider (as TaskHandler) all read it.
        this.taskHandlerProvider = MemoizingProvider.wrap(new ClientProviderFactory(indexedFactory3, 9));
        final ContextProvider aggregateContext = graphModule.contextProvider;
        final MemoizingProvider taskHandlers = this.taskHandlerProvider;
        final MemoizingProvider aggregateAnchor = graphModule.anchorProvider;
        final MemoizingProvider aggregateLimitChecks = graphModule.limitCheckProvider;
        final MemoizingProvider dictionaryLoader = dataModule.dictionaryLoaderProvider;
        final MemoizingProvider detailedErrors = graphModule.detailedErrorProvider;
        final MemoizingProvider streamEventSession = dataModule.streamEventSessionProvider;
        final MemoizingProvider aggregateSharedState = dataModule.sharedStateProvider;
        final ValueBinding valueBinding = dataModule.valueBinding;
        final ProviderLists moduleLists = dataModule.providerLists;
        // aggregate takes sixteen inputs drawn from both modules and from the nodes built above,
        // including outerComponent, conditionalProvider5 and taskHandlers. This one wrapped
        // instance is then read by selectorProvider24 through 29 and by switchProvider0, so all of
        // them share it.
        final MemoizingProvider aggregate = MemoizingProvider.wrap(new AggregateProvider(aggregateContext, aggregateAnchor, aggregateLimitChecks, indexedFactory3, indexedFactory0, dictionaryLoader, outerComponent, settingsFactory1, settingsFactory2, detailedErrors, streamEventSession, aggregateSharedState, valueBinding, conditionalProvider5, taskHandlers, moduleLists));
        // Like every SelectorProvider here except selectorProvider12, this one is used without
        // MemoizingProvider.wrap. It is added to the event-task items.
        final SelectorProvider selectorProvider25 = new SelectorProvider(aggregate, 25);
        final SettingsSource settingsSource = graphModule.settingsSource;
        final MemoizingProvider configProvider0 = MemoizingProvider.wrap(new ConfigProvider(indexedFactory0, settingsSource, 0));
        final SwitchProvider switchProvider13 = new SwitchProvider(configProvider0, 13);
        final MemoizingProvider metrics = graphModule.metricsProvider;
        final MemoizingProvider metricsSessionValues = graphModule.sessionValueProvider;
        final MemoizingProvider refresh = graphModule.refreshProvider;
        // A second ListProvider built over the metrics inputs. switchProvider1, 3, 5, 6 and 7 all
        // wrap this one instance with different int arguments, and they land in the gate,
        // extra-registry, mixed, primary and registry lists respectively.
        final MemoizingProvider metricsListProvider = MemoizingProvider.wrap(new ListProvider(aggregateContext, metrics, metricsSessionValues, indexedFactory3, indexedFactory0, refresh, lookupTable));
        final MemoizingProvider switchProvider7 = MemoizingProvider.wrap(new SwitchProvider(metricsListProvider, 7));
        final MemoizingProvider switchProvider8 = MemoizingProvider.wrap(new SwitchProvider(listProvider, 8));
        final MemoizingProvider valueProvider6 = MemoizingProvider.wrap(new ValueProvider(delayedRunner, (Provider2) aggregateAnchor, 6));
        final MemoizingProvider indexSource = dataModule.indexSource;
        final MemoizingProvider indexProvider14 = MemoizingProvider.wrap(new IndexProvider(indexSource, 14));
        final SelectorProvider selectorProvider13 = new SelectorProvider(conditionalProvider5, 13);
        final SelectorProvider selectorProvider27 = new SelectorProvider(aggregate, 27);
        final MemoizingProvider providerFactory4 = MemoizingProvider.wrap(new ProviderFactory(delegatingFactory, resultSupplier0, 4));
        final ClientProvider registryClient = graphModule.clientProvider;
        // Assigned as a field before multiProvider4, because multiProvider4 takes it as its fifth
        // argument. The explicit Provider2 casts fix the argument types that overload resolution
        // sees for this six-argument constructor.
        this.baseMultiProvider = MemoizingProvider.wrap(new MultiProvider((Provider2) aggregateContext, (Provider2) registryClient, (Provider2) indexedFactory0, (Provider2) settingsFactory2, (Provider2) metricsSessionValues, 9));
        // multiProvider4 is shared by switchProvider21 (registry items), switchProvider22 (profile
        // items) and switchProvider23 (listener items).
        final MemoizingProvider multiProvider4 = MemoizingProvider.wrap(new MultiProvider(aggregateContext, settingsFactory2, indexedFactory0, registryClient, this.baseMultiProvider, 4));
        final SwitchProvider switchProvider21 = new SwitchProvider(multiProvider4, 21);
        // Registry lists, traced: the items are the two dataModule items, switchProvider7,
        // switchProvider8, valueProvider6, indexProvider14, selectorProvider13, selectorProvider27
        // and switchProvider21, which makes 9. The groups are the two dataModule groups and
        // providerFactory4, which makes 3. These counts equal the capacities given. Within each
        // list, order is the order of the add calls.
        final List registryItems = new ArrayList<>(9);
        final List registryGroups = new ArrayList<>(3);
        registryItems.add(dataModule.firstRegistryItem);
        registryItems.add(dataModule.secondRegistryItem);
        registryGroups.add(dataModule.firstRegistryGroup);
        registryGroups.add(dataModule.secondRegistryGroup);
        registryItems.add(switchProvider7);
        registryItems.add(switchProvider8);
        registryItems.add(valueProvider6);
        registryItems.add(indexProvider14);
        registryItems.add(selectorProvider13);
        registryItems.add(selectorProvider27);
        registryGroups.add(providerFactory4);
        registryItems.add(switchProvider21);
        final ProviderLists registryLists = new ProviderLists(registryItems, registryGroups);
        // Stored as a field because taskRegistryProvider takes it as its first input.
        this.registrySetProvider = MemoizingProvider.wrap(new CollectionWrapperFactory(registryLists, 2));
        // indexedFactory1 is only used by taskRegistryProvider.
        final IndexedFactory indexedFactory1 = new IndexedFactory(prefsStore, 1);
        final MemoizingProvider switchProvider3 = MemoizingProvider.wrap(new SwitchProvider(metricsListProvider, 3));
        final SelectorProvider selectorProvider29 = new SelectorProvider(aggregate, 29);
        // Extra registry lists: items switchProvider3 and selectorProvider29, and one dataModule
        // group. The resulting extraRegistrySet is the last input of taskRegistryProvider.
        final List extraRegistryItems = new ArrayList<>(2);
        final List extraRegistryGroups = new ArrayList<>(1);
        extraRegistryGroups.add(dataModule.registryExtraGroup);
        extraRegistryItems.add(switchProvider3);
        extraRegistryItems.add(selectorProvider29);
        final ProviderLists extraRegistryLists = new ProviderLists(extraRegistryItems, extraRegistryGroups);
        final MemoizingProvider extraRegistrySet = MemoizingProvider.wrap(new CollectionWrapperFactory(extraRegistryLists, 10));
        final MemoizingProvider registryLimitChecks = graphModule.limitCheckProvider;
        // Uses the five-argument MultiProvider with no trailing int. It joins registrySetProvider
        // and extraRegistrySet with indexedFactory0, indexedFactory1 and the limit checks. It is
        // read by sessionEventTask12, by switchProvider15, 18 and 25 through the taskRegistry
        // local, and by createClientProvider as TaskRegistry.
        this.taskRegistryProvider = MemoizingProvider.wrap(new MultiProvider(this.registrySetProvider, indexedFactory0, registryLimitChecks, indexedFactory1, extraRegistrySet));
        // Left unwrapped and added as an event-task group, which makes the event-task set depend
        // on the task registry.
        final SessionEventTask sessionEventTask12 = new SessionEventTask(configSource, this.taskRegistryProvider, 12);
        final ContextProvider channelContext = graphModule.contextProvider;
        final ResultFetcher resultFetcher = dataModule.resultFetcher;
        final LazyProvider lazyProvider2 = new LazyProvider(channelContext, resultFetcher, 2);
        final SettingsFactory settingsFactory0 = new SettingsFactory(configSource, 0);
        final MemoizingProvider schedule = graphModule.scheduleProvider;
        final BitmaskFlags flagDefaults = FlagDefaults.DEFAULT;
        final MemoizingProvider taskRegistry = this.taskRegistryProvider;
        // Stored as a field because switchProvider27 and createClientProvider (for a SECONDARY
        // binding) both read it. lazyProvider2 is built only for this node.
        this.channelHolderProvider = MemoizingProvider.wrap(new ComponentProvider(lazyProvider2, channelContext, schedule, settingsFactory0, flagDefaults, indexedFactory0));
        final SwitchProvider switchProvider27 = new SwitchProvider(this.channelHolderProvider, 27);
        // Event-task lists: 5 items (one dataModule item, valueProvider4, selectorProvider25,
        // switchProvider13, switchProvider27) and 3 groups (two dataModule groups, then
        // sessionEventTask12).
        final List eventTaskItems = new ArrayList<>(5);
        final List eventTaskGroups = new ArrayList<>(3);
        eventTaskItems.add(dataModule.firstEventTaskItem);
        eventTaskGroups.add(dataModule.firstEventTaskGroup);
        eventTaskGroups.add(dataModule.secondEventTaskGroup);
        eventTaskItems.add(valueProvider4);
        eventTaskItems.add(selectorProvider25);
        eventTaskItems.add(switchProvider13);
        eventTaskGroups.add(sessionEventTask12);
        eventTaskItems.add(switchProvider27);
        final ProviderLists eventTaskLists = new ProviderLists(eventTaskItems, eventTaskGroups);
        // eventTaskSetProvider is read by selectorProvider12 and, through the eventTasks local, by
        // bundleProvider.
        this.eventTaskSetProvider = MemoizingProvider.wrap(new CollectionWrapperFactory(eventTaskLists, 4));
        final MemoizingProvider switchProvider6 = MemoizingProvider.wrap(new SwitchProvider(metricsListProvider, 6));
        final MemoizingProvider valueProvider3 = MemoizingProvider.wrap(new ValueProvider(delayedRunner, (Provider2) anchorForValues, 3));
        final MemoizingProvider enabledFlag = graphModule.enabledFlagProvider;
        final MemoizingProvider lazyProvider1 = MemoizingProvider.wrap(new LazyProvider(enabledFlag, resultFetcher, 1));
        final MemoizingProvider switchProvider4 = MemoizingProvider.wrap(new SwitchProvider(lazyProvider1, 4));
        final SelectorProvider selectorProvider24 = new SelectorProvider(aggregate, 24);
        final MemoizingProvider flags = graphModule.flagsProvider;
        final MemoizingProvider eventTasks = this.eventTaskSetProvider;
        // sessionEventTask11 is shared by switchProvider19 in the primary items and
        // switchProvider20 in the listener items.
        final MemoizingProvider sessionEventTask11 = MemoizingProvider.wrap(new SessionEventTask(flags, indexedFactory2, 11));
        final SwitchProvider switchProvider19 = new SwitchProvider(sessionEventTask11, 19);
        // Primary lists: 6 items (two dataModule items, switchProvider6, valueProvider3,
        // selectorProvider24, switchProvider19) and 3 groups (two dataModule groups, then
        // switchProvider4 built over lazyProvider1).
        final List primaryItems = new ArrayList<>(6);
        final List primaryGroups = new ArrayList<>(3);
        primaryItems.add(dataModule.firstPrimaryItem);
        primaryItems.add(dataModule.secondPrimaryItem);
        primaryGroups.add(dataModule.firstPrimaryGroup);
        primaryGroups.add(dataModule.secondPrimaryGroup);
        primaryItems.add(switchProvider6);
        primaryItems.add(valueProvider3);
        primaryGroups.add(switchProvider4);
        primaryItems.add(selectorProvider24);
        primaryItems.add(switchProvider19);
        final ProviderLists primaryLists = new ProviderLists(primaryItems, primaryGroups);
        this.primarySetProvider = MemoizingProvider.wrap(new CollectionWrapperFactory(primaryLists, 0));
        final SwitchProvider switchProvider0 = new SwitchProvider(aggregate, 0);
        final List eventBundleItems = new ArrayList<>(1);
        final List eventBundleGroups = new ArrayList<>(1);
        eventBundleGroups.add(dataModule.eventBundleGroup);
        eventBundleItems.add(switchProvider0);
        final ProviderLists eventBundleLists = new ProviderLists(eventBundleItems, eventBundleGroups);
        // The event bundle has one item, switchProvider0 over aggregate, and one dataModule group.
        // createClientProvider reads it as EventBundle.
        this.eventBundleProvider = MemoizingProvider.wrap(new CollectionWrapperFactory(eventBundleLists, 19));
        final MemoizingProvider configPreferences = graphModule.preferencesProvider;
        final MemoizingProvider configProvider1 = MemoizingProvider.wrap(new ConfigProvider(indexedFactory0, configPreferences, 1));
        final SelectorProvider selectorProvider23 = new SelectorProvider(configProvider1, 23);
        final List orphanItems = new ArrayList<>(1);
        new ArrayList<>(1).add(dataModule.orphanGroup);
        orphanItems.add(selectorProvider23);
        final int listDefaultSize = ProviderLists.DEFAULT_SIZE;
        final MemoizingProvider valueProvider10 = MemoizingProvider.wrap(new ValueProvider(delayedRunner, (Provider2) anchorForValues, 10));
        final List secondaryItems = new ArrayList<>(1);
        final List secondaryGroups = new ArrayList<>(1);
        secondaryGroups.add(dataModule.secondarySetGroup);
        secondaryItems.add(valueProvider10);
        final ProviderLists secondaryLists = new ProviderLists(secondaryItems, secondaryGroups);
        // Secondary set: item valueProvider10 plus one dataModule group. bundleProvider reads it
        // through the secondarySet local.
        this.secondarySetProvider = MemoizingProvider.wrap(new CollectionWrapperFactory(secondaryLists, 20));
        final MemoizingProvider switchProvider10 = MemoizingProvider.wrap(new SwitchProvider(listProvider, 10));
        final SelectorProvider selectorProvider28 = new SelectorProvider(aggregate, 28);
        final SwitchProvider switchProvider22 = new SwitchProvider(multiProvider4, 22);
        final MemoizingProvider profileContext = dataModule.contextProvider;
        final MemoizingProvider primarySet = this.primarySetProvider;
        // refreshListener is used unwrapped as a profile item. Its inputs are the dataModule
        // context, the graphModule client, indexedFactory0 and resultFetcher.
        final RefreshListener refreshListener = new RefreshListener(profileContext, client, indexedFactory0, resultFetcher);
        final MemoizingProvider secondarySet = this.secondarySetProvider;
        // Profile lists: 9 items (five dataModule items, switchProvider10, selectorProvider28,
        // switchProvider22, refreshListener) and 4 dataModule groups. The adds interleave the two
        // lists, but each list keeps its own add order. createClientProvider reads the result as
        // ProfileData.
        final List profileItems = new ArrayList<>(9);
        final List profileGroups = new ArrayList<>(4);
        profileItems.add(dataModule.firstProfileItem);
        profileGroups.add(dataModule.firstProfileGroup);
        profileItems.add(dataModule.secondProfileItem);
        profileItems.add(dataModule.thirdProfileItem);
        profileGroups.add(dataModule.secondProfileGroup);
        profileGroups.add(dataModule.thirdProfileGroup);
        profileGroups.add(dataModule.fourthProfileGroup);
        profileItems.add(dataModule.fourthProfileItem);
        profileItems.add(dataModule.fifthProfileItem);
        profileItems.add(switchProvider10);
        profileItems.add(selectorProvider28);
        profileItems.add(switchProvider22);
        profileItems.add(refreshListener);
        final ProviderLists profileLists = new ProviderLists(profileItems, profileGroups);
        this.profileDataProvider = MemoizingProvider.wrap(new CollectionWrapperFactory(profileLists, 5));
        // This is the only SelectorProvider passed through MemoizingProvider.wrap. switchProvider2
        // wraps it for the listener items.
        final MemoizingProvider selectorProvider12 = MemoizingProvider.wrap(new SelectorProvider(eventTasks, 12));
        final SwitchProvider switchProvider2 = new SwitchProvider(selectorProvider12, 2);
        final MemoizingProvider valueProvider8 = MemoizingProvider.wrap(new ValueProvider(delayedRunner, (Provider2) anchorForValues, 8));
        final SwitchProvider switchProvider23 = new SwitchProvider(multiProvider4, 23);
        final SwitchProvider switchProvider20 = new SwitchProvider(sessionEventTask11, 20);
        final MemoizingProvider listenerCache = graphModule.cacheProvider;
        final MemoizingProvider listenerSessionValues = graphModule.sessionValueProvider;
        final MemoizingProvider listenerLimitChecks = graphModule.limitCheckProvider;
        final MemoizingProvider listenerPreferences = graphModule.preferencesProvider;
        // listenerComponent is shared by switchProvider26 and bundleProvider.
        final MemoizingProvider listenerComponent = MemoizingProvider.wrap(new ComponentProvider(indexedFactory3, indexedFactory0, listenerCache, listenerSessionValues, listenerLimitChecks, listenerPreferences));
        final SwitchProvider switchProvider26 = new SwitchProvider(listenerComponent, 26);
        // Listener lists: 5 items (switchProvider2, valueProvider8, switchProvider23,
        // switchProvider20, switchProvider26) and one dataModule group.
        final List listenerItems = new ArrayList<>(5);
        final List listenerGroups = new ArrayList<>(1);
        listenerGroups.add(dataModule.listenerGroup);
        listenerItems.add(switchProvider2);
        listenerItems.add(valueProvider8);
        listenerItems.add(switchProvider23);
        listenerItems.add(switchProvider20);
        listenerItems.add(switchProvider26);
        final ProviderLists listenerLists = new ProviderLists(listenerItems, listenerGroups);
        // Stored as a field because bundleProvider and compositeProvider both take it directly.
        // Both are built later in the constructor.
        this.listenerSetProvider = MemoizingProvider.wrap(new CollectionWrapperFactory(listenerLists, 9));
        // Collections.EMPTY_LIST is immutable, and any add to it throws
        // UnsupportedOperationException. Contributions for this set may only go into the groups
        // list. The same holds for gateGroups and channelItems below.
        final List singleContributionItems = Collections.EMPTY_LIST;
        final List singleContributionGroups = new ArrayList<>(1);
        singleContributionGroups.add(dataModule.singleContributionGroup);
        final ProviderLists singleContributionLists = new ProviderLists(singleContributionItems, singleContributionGroups);
        this.singleContributionSetProvider = MemoizingProvider.wrap(new CollectionWrapperFactory(singleContributionLists, 24));
        final MemoizingProvider switchProvider5 = MemoizingProvider.wrap(new SwitchProvider(metricsListProvider, 5));
        final SwitchProvider switchProvider18 = new SwitchProvider(taskRegistry, 18);
        // Mixed lists: item switchProvider5 over metricsListProvider, and group switchProvider18
        // over the task registry.
        final List mixedItems = new ArrayList<>(1);
        final List mixedGroups = new ArrayList<>(1);
        mixedItems.add(switchProvider5);
        mixedGroups.add(switchProvider18);
        final ProviderLists mixedLists = new ProviderLists(mixedItems, mixedGroups);
        this.mixedSetProvider = MemoizingProvider.wrap(new CollectionWrapperFactory(mixedLists, 13));
        final MemoizingProvider valueProvider5 = MemoizingProvider.wrap(new ValueProvider(delayedRunner, (Provider2) anchorForValues, 5));
        final SelectorProvider selectorProvider26 = new SelectorProvider(aggregate, 26);
        final SwitchProvider switchProvider15 = new SwitchProvider(taskRegistry, 15);
        final MemoizingProvider channelSharedState = dataModule.sharedStateProvider;
        // Built from graphModule's context provider and dataModule's shared state. Stored as a
        // field because switchProvider16 and 17 and createClientProvider (as a SECONDARY binding)
        // read it.
        this.channelSourceProvider = MemoizingProvider.wrap(new LazyProvider(contextSource, channelSharedState, 12));
        final SwitchProvider switchProvider16 = new SwitchProvider(this.channelSourceProvider, 16);
        // Scheduled lists: 3 items (valueProvider5, selectorProvider26, switchProvider16) and 2
        // groups (the dataModule group, then switchProvider15 over the task registry).
        final List scheduledItems = new ArrayList<>(3);
        final List scheduledGroups = new ArrayList<>(2);
        scheduledGroups.add(dataModule.scheduledTaskGroup);
        scheduledItems.add(valueProvider5);
        scheduledItems.add(selectorProvider26);
        scheduledGroups.add(switchProvider15);
        scheduledItems.add(switchProvider16);
        final ProviderLists scheduledLists = new ProviderLists(scheduledItems, scheduledGroups);
        // scheduledTaskSet1 itself stays unwrapped. Only the ConditionalProvider that combines it
        // with the gate lists and graphModule's limit checks goes through MemoizingProvider.wrap.
        final CollectionWrapperFactory scheduledTaskSet1 = new CollectionWrapperFactory(scheduledLists, 1);
        final MemoizingProvider switchProvider1 = MemoizingProvider.wrap(new SwitchProvider(metricsListProvider, 1));
        final List gateItems = new ArrayList<>(1);
        final List gateGroups = Collections.EMPTY_LIST;
        gateItems.add(switchProvider1);
        final ProviderLists gateLists = new ProviderLists(gateItems, gateGroups);
        final MemoizingProvider gateLimitChecks = graphModule.limitCheckProvider;
        this.scheduledTaskSetProvider = MemoizingProvider.wrap(new ConditionalProvider(scheduledTaskSet1, gateLists, gateLimitChecks, 4));
        final MemoizingProvider providerFactory6 = MemoizingProvider.wrap(new ProviderFactory(delegatingFactory, resultSupplier0, 6));
        final SwitchProvider switchProvider25 = new SwitchProvider(taskRegistry, 25);
        // Channel lists have no items and three groups: the dataModule group, providerFactory6 and
        // switchProvider25. conditionalProvider6 pairs them with the dataModule context and
        // indexedFactory0.
        final List channelItems = Collections.EMPTY_LIST;
        final List channelGroups = new ArrayList<>(3);
        channelGroups.add(dataModule.channelGroup);
        channelGroups.add(providerFactory6);
        channelGroups.add(switchProvider25);
        final ProviderLists channelLists = new ProviderLists(channelItems, channelGroups);
        final MemoizingProvider conditionalProvider6 = MemoizingProvider.wrap(new ConditionalProvider(profileContext, channelLists, indexedFactory0, 6));
        // conditionalProvider3 is read twice: through valueProvider2 and directly by
        // bundleProvider.
        final MemoizingProvider conditionalProvider3 = MemoizingProvider.wrap(new ConditionalProvider(profileContext, client, indexedFactory0, 3));
        final MemoizingProvider valueProvider2 = MemoizingProvider.wrap(new ValueProvider((Provider2) profileContext, conditionalProvider3, 2));
        final SessionEventTask sessionEventTask13 = new SessionEventTask(configSource, anchorForValues, 13);
        // Client lists: item sessionEventTask13 (config source plus anchor) and one dataModule
        // group. These are wrapped as clientSet for bundleProvider.
        final List clientItems = new ArrayList<>(1);
        final List clientGroups = new ArrayList<>(1);
        clientGroups.add(dataModule.clientGroup);
        clientItems.add(sessionEventTask13);
        final ProviderLists clientLists = new ProviderLists(clientItems, clientGroups);
        final MemoizingProvider clientSet = MemoizingProvider.wrap(new CollectionWrapperFactory(clientLists, 12));
        final MemoizingProvider firstBundleSource = dataModule.firstBundleSource;
        final MemoizingProvider secondBundleSource = dataModule.secondBundleSource;
        final MemoizingProvider bundleAnchor = graphModule.anchorProvider;
        final MemoizingProvider bundleErrors = graphModule.detailedErrorProvider;
        final MemoizingProvider bundleRefresh = graphModule.refreshProvider;
        final MemoizingProvider bundlePreferences = graphModule.preferencesProvider;
        final MemoizingProvider bundleSessionValues = graphModule.sessionValueProvider;
        final MemoizingProvider contextFactories = graphModule.contextFactoryProvider;
        final Provider2 bundleConfigManager = graphModule.configManagerProvider;
        // bundleProvider takes twenty-two inputs. It reads this.listenerSetProvider directly
        // rather than through a local, so it has to stay after the line that assigns that field.
        this.bundleProvider = MemoizingProvider.wrap(new BundleProvider(primarySet, eventTasks, firstBundleSource, this.listenerSetProvider, secondBundleSource, bundleAnchor, conditionalProvider6, delegatingFactory, valueProvider2, conditionalProvider3, bundleErrors, clientSet, bundleRefresh, bundlePreferences, bundleSessionValues, secondarySet, innerComponent,
                styleLock, contextFactories, listenerComponent, taskHandlers, bundleConfigManager));
        // notifier is built over the auth-token set. switchProvider28 wraps it and becomes the
        // only group of the experiment lists.
        final MemoizingProvider notifier = MemoizingProvider.wrap(new ProviderFactory5(authTokens, 0));
        final SwitchProvider switchProvider28 = new SwitchProvider(notifier, 28);
        final SwitchProvider switchProvider17 = new SwitchProvider(this.channelSourceProvider, 17);
        final List experimentItems = new ArrayList<>(1);
        final List experimentGroups = new ArrayList<>(1);
        experimentGroups.add(switchProvider28);
        experimentItems.add(switchProvider17);
        final ProviderLists experimentLists = new ProviderLists(experimentItems, experimentGroups);
        // The experiment set pairs item switchProvider17 (over channelSourceProvider) with group
        // switchProvider28.
        final MemoizingProvider experimentSet = MemoizingProvider.wrap(new CollectionWrapperFactory(experimentLists, 18));
        // This is the last assignment in the constructor. It joins the listener set and the
        // experiment set.
        this.compositeProvider = MemoizingProvider.wrap(new ProviderFactory(this.listenerSetProvider, experimentSet, 8));
    }

    /**
     * Assembles a ClientProviderImpl from the graph. It reads request inputs from prefsStore,
     * resolves stored providers with get(), builds two BindingSets and passes the results to
     * AuthConfig and then to the final constructor. Every call creates new SessionRequest,
     * SessionRequestHolder, AuthConfig, FrameHolder and SessionReporter objects. Each get() cast
     * fails at call time with ClassCastException if a provider was wired to the wrong node, not in
     * the constructor.
     */
    public final ClientProviderImpl createClientProvider()
    {
        final SharedPreferencesValue prefsStore = this.prefsStore;
        final RequestConfig requestConfig = (RequestConfig) prefsStore.requestConfig;
        // requestConfig and requestExecutor both go through ProviderGate.checkProvided before use.
        // requestConfig is checked again just before FrameHolder is built.
        ProviderGate.checkProvided(requestConfig);
        final RequestExecutor requestExecutor = (RequestExecutor) prefsStore.requestExecutor;
        ProviderGate.checkProvided(requestExecutor);
        final AuthToken authToken = (AuthToken) authTokenProvider.get();
        final ProfileData profileData = (ProfileData) profileDataProvider.get();
        final ColorDecoderImpl dataModule = this.dataModule;
        final ClientInfo clientInfo = dataModule.setRegistry.clientInfo;
        final String requestId = (String) prefsStore.requestId;
        final Session session = (Session) dataModule.sessionProvider.get();
        final SessionState sessionState = prefsStore.createSessionState();
        final String sessionName = (String) dataModule.sessionNameProvider.get();
        // SessionRequest combines the executor and request id from prefsStore with dataModule's
        // session and session name and a session state newly created by prefsStore.
        final SessionRequest sessionRequest = new SessionRequest(requestExecutor, requestId, session, sessionState, sessionName);
        final MultiListenerProxy multiListenerProxy = (MultiListenerProxy) this.delayedRunnerProvider.get();
        final SetRegistry setRegistry = dataModule.setRegistry;
        // First binding set: it starts with every binding in dataModule.setRegistry and then adds
        // sourceProvider under Qualifiers.PRIMARY. build() runs after the last add, so the PRIMARY
        // binding is part of bindingSet.
        final SetBuilder setBuilder = BindingSet.builder(2);
        setBuilder.addAll(setRegistry.bindings);
        final SourceProvider sourceProvider = (SourceProvider) dataModule.sourceProviderSupplier.get();
        final ConfigValue primaryQualifier = Qualifiers.PRIMARY;
        ProviderGate.checkProvided(primaryQualifier);
        setBuilder.add(new Binding(sourceProvider, primaryQualifier));
        final BindingSet bindingSet = setBuilder.build();
        final SessionRequestHolder sessionRequestHolder = new SessionRequestHolder(bindingSet);
        final EventBundle eventBundle = (EventBundle) eventBundleProvider.get();
        final TaskHandler taskHandler = (TaskHandler) taskHandlerProvider.get();
        final IconRenderer graphModule = this.graphModule;
        final ContextFactory contextFactory = (ContextFactory) graphModule.contextFactoryProvider.get();
        // AuthConfig gathers eleven values: the two request objects, the auth token, the profile
        // data, the client info, the session request, the proxy, the binding holder, the event
        // bundle, the task handler and the context factory.
        final AuthConfig authConfig = new AuthConfig(requestConfig, requestExecutor, authToken, profileData, clientInfo, sessionRequest, multiListenerProxy, sessionRequestHolder, eventBundle, taskHandler, contextFactory);
        final Context context = (Context) dataModule.contextProvider.get();
        final AdVideoHolder configSource = this.configSource;
        final DestroyableView destroyableView = (DestroyableView) configSource.destroyableView;
        // tickCount is read from the clock once per call.
        final int tickCount = clock.tickCount;
        final MemoizingProvider sessionValues = graphModule.sessionValueProvider;
        // The same sessionValues provider is asked again at the end for ClientProviderImpl. Each
        // of the two values comes from its own get() call.
        final SessionValue sessionValue = (SessionValue) sessionValues.get();
        ProviderGate.checkProvided(requestConfig);
        final FrameHolder frameHolder = new FrameHolder(28, sessionValue, requestConfig);
        final ProviderSource providerSource = (ProviderSource) configSource.providerSource;
        // Second binding set: it starts with configSource.toBindingSet applied to the task
        // registry, which is checked with ProviderGate.checkProvided. The channel holder and the
        // channel source are then both added under Qualifiers.SECONDARY.
        final SetBuilder setBuilder2 = BindingSet.builder(3);
        final Set set = configSource.toBindingSet((TaskRegistry) this.taskRegistryProvider.get());
        ProviderGate.checkProvided(set);
        setBuilder2.addAll(set);
        final ChannelHolder channelHolder = (ChannelHolder) channelHolderProvider.get();
        final ConfigValue secondaryQualifier = Qualifiers.SECONDARY;
        setBuilder2.add(new Binding(channelHolder, secondaryQualifier));
        final ChannelSource channelSource = (ChannelSource) channelSourceProvider.get();
        setBuilder2.add(new Binding(channelSource, secondaryQualifier));
        final BindingSet bindingSet2 = setBuilder2.build();
        final SessionReporter sessionReporter = new SessionReporter(bindingSet2);
        final ScheduledTaskSet scheduledTaskSet = (ScheduledTaskSet) scheduledTaskSetProvider.get();
        // Only the scope of the SessionQualifier is passed on.
        final SessionScope sessionScope = ((SessionQualifier) graphModule.sessionQualifierProvider.get()).scope;
        final SessionValue sessionValue2 = (SessionValue) sessionValues.get();
        return new ClientProviderImpl(authConfig, context, destroyableView, tickCount, frameHolder, providerSource, sessionReporter, scheduledTaskSet, sessionScope, sessionValue2);
    }
}
