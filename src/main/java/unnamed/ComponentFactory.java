/*
 * Builds one of twenty kinds of object on each getValue call, chosen by switchType and assembled
 * from four stored providers. Each constructor sets switchType and the four provider fields, but
 * the parameter-to-field order differs between constructors. Three constructors hard-code
 * switchType to 5, 8 or 16. getValue casts each provider to the concrete type its branch expects,
 * so a factory whose providers don't match its switchType fails with ClassCastException when
 * getValue is called. Cases 1 and 14 delegate to createService and createPipeline, which read the
 * same four fields.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 按类型编号组装依赖并创建对象的工厂。
 */
public final class ComponentFactory implements MemoizedSupplier {

  // 决定 getValue 创建哪一种对象
  public final int switchType;
  /**
   * The four providers are typed only as Provider2; each branch reinterprets them, so one field
   * can be a MemoizingProvider in one case and a ContextProvider or ResponseSource in another.
   */
  public final Provider2 executorProvider;
  public final Provider2 secondaryProvider;
  public final Provider2 thirdProvider;
  public final Provider2 fourthProvider;

  /**
   * Each call constructs a new object rather than returning one built earlier; any reuse comes
   * only from what the providers themselves return.
   */
  @Override
  public Object getValue() {
    switch(switchType) {
      // Case 0 starts signal generation on the runner with the request params' input, chains the
      // wrapper, caps the task with the GENERATE_SIGNALS_LIMIT flag and builds a future, which is
      // returned without waiting for it.
      case 0: {
        TaskRunner runner = (TaskRunner) ((MemoizingProvider)executorProvider).getValue();
        ConfigValue executor = Qualifiers.defaultQualifier;
        // The default qualifier is checked before it is used both in the wrapper and as the
        // listener's executor.
        Checks.requireNonNull(executor);
        ResultWrapper wrapper = new ResultWrapper(0, executor, ((ResponseFactory)((ComponentProvider2)thirdProvider).source).create());
        RequestParams params = ((ModuleProvider)fourthProvider).get();
        SignalsHandler handler = (SignalsHandler) ((MemoizingProvider)secondaryProvider).getValue();
        // The limit flag is cast to Integer and unboxed, so it must be present and hold an
        // Integer.
        TaskFuture future = runner.begin(params.toInput(), Value.GENERATE_SIGNALS).then(wrapper)
            .limit(((Integer)ServiceLocator.instance.flags.get(ConfigKeys.GENERATE_SIGNALS_LIMIT)).intValue()).build();
        // The listener is attached after build, so it watches the built future and runs on the
        // same executor given to the wrapper.
        future.addListener(new CallbackRunnable(0, future, new CryptoProviders(handler,29)), executor);
        return future;
      }
      case 1:
        return createService();
      // All four providers are resolved before COLLECTOR_ENABLED is read, and when the flag is
      // false this case returns null instead of a collector, so callers must accept null.
      case 2: {
        ServiceHandle serviceHandle = ((ServiceSupplier)thirdProvider).getValue();
        ScheduledExecutorService service = (ScheduledExecutorService) ((MemoizingProvider)executorProvider).getValue();
        IdentityInfo identity = ((IdentityProvider)fourthProvider).get();
        ExecutorHolder executorHolder = (ExecutorHolder) ((MemoizingProvider)secondaryProvider).getValue();
        return ((Boolean)ServiceLocator.instance.flags.get(ConfigKeys.COLLECTOR_ENABLED)).booleanValue()
            ? new SignalCollector(serviceHandle, service, identity, executorHolder) : null;
      }
      // Cases 3, 4, 7 and 11 share one shape: thirdProvider is a StateHolder2 whose context and
      // config instance build a signal source, and the runner, config and RunnerProvider output go
      // to ComponentRunner with a final 0; here the source has kind 0 and a SignalConfig.
      case 3: {
        TaskRunner runner = (TaskRunner) ((MemoizingProvider)executorProvider).getValue();
        ConfigValue config = (ConfigValue) secondaryProvider.getValue();
        StateHolder2 holder = (StateHolder2) thirdProvider;
        Context context = (Context) holder.contextProvider.getValue();
        ContextSignalSource source = new ContextSignalSource(0, context, (SignalConfig) holder.config.instance);
        return new ComponentRunner(runner, config, ((RunnerProvider)fourthProvider).get(), source, 0);
      }
      case 4: {
        TaskRunner runner = (TaskRunner) ((MemoizingProvider)executorProvider).getValue();
        ConfigValue config = (ConfigValue) secondaryProvider.getValue();
        StateHolder2 holder = (StateHolder2) thirdProvider;
        Context context = (Context) holder.contextProvider.getValue();
        // Unlike the sibling cases, this one wraps the context in a ContextSignalReader with a
        // ContextConfig.
        ContextSignalReader reader = new ContextSignalReader(context, (ContextConfig) holder.config.instance);
        return new ComponentRunner(runner, config, ((RunnerProvider)fourthProvider).get(), reader, 0);
      }
      case 5:
        return new AdSourceCallback(((ResponseSource)thirdProvider).get(), (CallbackState) ((MemoizingProvider)executorProvider).getValue(), (CallbackCache) ((MemoizingProvider)secondaryProvider).getValue(), (CallbackTracker) ((MemoizingProvider)fourthProvider).getValue());
      case 6:
        return new ResultBridge(((ExecutorHolder)secondaryProvider.getValue()), ((ResultCache)thirdProvider.getValue()), ((LazyResultHolder)fourthProvider).get(), (String) ((MemoizingProvider)executorProvider).getValue());
      case 7: {
        TaskRunner runner = (TaskRunner) ((MemoizingProvider)executorProvider).getValue();
        ConfigValue config = (ConfigValue) secondaryProvider.getValue();
        StateHolder2 holder = (StateHolder2) thirdProvider;
        Context context = (Context) holder.contextProvider.getValue();
        // Same as case 3 except the source has kind 1 and a ProviderConfig.
        ContextSignalSource source = new ContextSignalSource(1, context, (ProviderConfig) holder.config.instance);
        return new ComponentRunner(runner, config, ((RunnerProvider)fourthProvider).get(), source, 0);
      }
      case 8: {
        ClientCache clientCache = (ClientCache) secondaryProvider.getValue();
        SessionConfig sessionConfig = (SessionConfig) ((SessionProvider)thirdProvider).source.config;
        // The session config and listener are read straight from source fields and checked for
        // null before the runner is built.
        Checks.requireNonNull(sessionConfig);
        SessionState sessionState = (SessionState) ((MemoizingProvider)executorProvider).getValue();
        SessionListener sessionListener = (SessionListener) ((SessionBinder)fourthProvider).source.getValue();
        Checks.requireNonNull(sessionListener);
        return new SessionRunner(clientCache, sessionConfig, sessionState, sessionListener);
      }
      case 9:
        return new StorageRunner(((ContextProvider)executorProvider).getContext(), ((ComponentProvider2)secondaryProvider).get(), ((StorageFactory)thirdProvider).get(), ((ConfigHolder)((ConfigSupplier)fourthProvider).getValue()));
      case 10:
        // The id on the response source is cast to String.
        return new SessionBridge((String) ((ResponseSource)executorProvider).source.id, ((ConfigHolder)((ConfigSupplier)secondaryProvider).getValue()), ((ComponentProvider2)thirdProvider).get(), (StatsMonitor) fourthProvider.getValue());
      case 11: {
        TaskRunner runner = (TaskRunner) ((MemoizingProvider)executorProvider).getValue();
        ConfigValue config = (ConfigValue) secondaryProvider.getValue();
        StateHolder2 holder = (StateHolder2) thirdProvider;
        Context context = (Context) holder.contextProvider.getValue();
        // Same as case 3 except the source has kind 2 and a ModuleConfig.
        ContextSignalSource source = new ContextSignalSource(2, context, (ModuleConfig) holder.config.instance);
        return new ComponentRunner(runner, config, ((RunnerProvider)fourthProvider).get(), source, 0);
      }
      case 12:
        return new SchemaRunner((SchemaSource) ((MemoizingProvider)executorProvider).getValue(), (StatsMonitor) ((MemoizingProvider)secondaryProvider).getValue(), ((ContextProvider)thirdProvider).getContext(), ((ServiceSupplier)fourthProvider).getValue());
      case 13:
        return new SchedulerRunner(((ContextProvider)thirdProvider).getContext(), (SchedulerSource) ((MemoizingProvider)executorProvider).getValue(), ((ExecutorSource)fourthProvider.getValue()), (StatsMonitor) ((MemoizingProvider)secondaryProvider).getValue());
      case 14:
        return createPipeline();
      case 15:
        // This is the only direct ComponentRunner construction here that passes 1 as the last
        // argument; the input comes from the scoped holder's delegate and the callback wraps the
        // binding's ProviderConfig instance.
        return new ComponentRunner((TaskRunner) ((MemoizingProvider)executorProvider).getValue(), ((ConfigValue)secondaryProvider.getValue()), (ComponentInput) ((ScopedHolder)thirdProvider).source.delegate, new SuccessCallback((ProviderConfig) ((BindingHolder)fourthProvider).source.instance,9), 1);
      case 16:
        // A new ConfigBundleFactory is made on every call.
        return new ConfigBundle(((ContextProvider)thirdProvider).getContext(), ((ClientProvider)fourthProvider).get(), (BundleStore) ((MemoizingProvider)executorProvider).getValue(), new ConfigBundleFactory(22), (BundleSettings) ((MemoizingProvider)secondaryProvider).getValue());
      case 17:
        return new ConfigBridge(((ConfigStore)((MemoizingProvider)executorProvider).getValue()), ((IdentityProvider)thirdProvider).get(), ((ContextProvider)fourthProvider).getContext(), ((ExecutorHolder)((MemoizingProvider)secondaryProvider).getValue()));
      case 18:
        // Three providers are wrapped lazily, but the executor service is read directly from the
        // InstanceProvider's instance field.
        return new DelegatingFuture(MemoizingProvider.lazy((SourceProvider)secondaryProvider),MemoizingProvider.lazy((SourceProvider)thirdProvider),(ExecutorService) ((InstanceProvider)fourthProvider).instance,MemoizingProvider.lazy((MemoizingProvider)executorProvider));
      // Any switchType outside 0 to 18, including negatives, lands here.
      default: {
        ValueSupplier2 executorLazy = MemoizingProvider.lazy((MemoizingProvider)executorProvider);
        ValueSupplier2 secondaryLazy = MemoizingProvider.lazy((MemoizingProvider)secondaryProvider);
        ValueSupplier2 thirdLazy = MemoizingProvider.lazy((MemoizingProvider)thirdProvider);
        UserStateCounters2 counters = (UserStateCounters2) fourthProvider.getValue();
        // counters() is called twice, once for current and once for limit.
        return new CounterRunner(executorLazy,secondaryLazy,thirdLazy,counters.counters().current(),counters.counters().limit(),counters.userState(),counters.sessionState());
      }
    }
  }

  /**
   * Routes executor to executorProvider, input to secondaryProvider, supplier to thirdProvider and
   * input2 to fourthProvider.
   */
  public ComponentFactory(MemoizingProvider executor,MemoizedSupplier supplier, MemoizedSupplier input2,MemoizingProvider input,int i) {
    switchType=i;
    executorProvider=executor;
    secondaryProvider=input;
    thirdProvider=supplier;
    fourthProvider=input2;
  }

  /**
   * Routes memoizingProvider2 to executorProvider, input to secondaryProvider, supplier to
   * thirdProvider and input2 to fourthProvider.
   */
  public ComponentFactory(MemoizedSupplier supplier, MemoizingProvider memoizingProvider2, Provider2 input2, MemoizingProvider input,int i) {
    switchType=i;
    executorProvider=memoizingProvider2;
    secondaryProvider=input;
    thirdProvider=supplier;
    fourthProvider=input2;
  }

  /**
   * Routes input to executorProvider, memoizingProvider2 to secondaryProvider, memoizingProvider
   * to thirdProvider and input2 to fourthProvider.
   */
  public ComponentFactory(Provider2 memoizingProvider2,Provider2 memoizingProvider,MemoizedSupplier input2, MemoizingProvider input,int i) {
    switchType=i;
    executorProvider=input;
    secondaryProvider=memoizingProvider2;
    thirdProvider=memoizingProvider;
    fourthProvider=input2;
  }

  /**
   * The only constructor whose parameters map to the fields in the same order.
   */
  public ComponentFactory(Provider2 executor,Provider2 secondary, Provider2 third, Provider2 input,int i) {
    switchType=i;
    executorProvider=executor;
    secondaryProvider=secondary;
    thirdProvider=third;
    fourthProvider=input;
  }

  /**
   * Fixes switchType to 16, the ConfigBundle branch.
   */
  public ComponentFactory(ContextProvider third, ClientProvider fourth, MemoizingProvider executor, MemoizingProvider secondary) {
    switchType=16;
    executorProvider = executor;
    secondaryProvider = secondary;
    thirdProvider = third;
    fourthProvider = fourth;
  }

  /**
   * Fixes switchType to 8, the SessionRunner branch.
   */
  public ComponentFactory(MemoizingProvider secondary, SessionProvider third, MemoizingProvider executor, SessionBinder fourth) {
    switchType=8;
    executorProvider = executor;
    secondaryProvider = secondary;
    thirdProvider = third;
    fourthProvider = fourth;
  }

  /**
   * Fixes switchType to 5, the AdSourceCallback branch.
   */
  public ComponentFactory(ResponseSource third, MemoizingProvider executor, MemoizingProvider secondary, MemoizingProvider fourth) {
    switchType=5;
    executorProvider = executor;
    secondaryProvider = secondary;
    thirdProvider = third;
    fourthProvider = fourth;
  }

  /** 创建服务实例。 */
  public PipelineService createService() {
    // Used by case 1; every provider must be a MemoizingProvider here.
    return new PipelineService((ScheduledExecutorService) ((MemoizingProvider)executorProvider).getValue(), ((ConfigSource)((MemoizingProvider)secondaryProvider).getValue()), ((ClockSource)((MemoizingProvider)thirdProvider).getValue()), ((ProviderHolder)((MemoizingProvider)fourthProvider).getValue()));
  }

  /** 创建管道实例。 */
  public ComponentRunner createPipeline() {
    // Used by case 14; the last argument 0 matches the other non-15 ComponentRunner cases.
    return new ComponentRunner((TaskRunner) ((MemoizingProvider)executorProvider).getValue(), ((ConfigValue)secondaryProvider.getValue()), (PipelineSource) thirdProvider.getValue(), ((RetryPolicy)((MemoizedSupplier)fourthProvider).getValue()),0);
  }

}
