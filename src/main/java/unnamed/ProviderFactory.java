/*
 * Lazily builds one of several service objects from a pair of memoizing providers, with the kind
 * value fixed at construction choosing the recipe. Each call to get resolves what the recipe needs
 * from the providers and builds a new object. Some recipes read feature flags from the service
 * locator to choose a dependency or an executor qualifier. Kinds 0 to 16 have their own recipes,
 * and any other value falls to the event logger recipe.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Creates one of several objects from two providers; {@code kind} selects which.
 */
public final class ProviderFactory implements InstanceSource {

  public final int kind;
  public final MemoizingProvider first;
  public final MemoizingProvider second;

  public ProviderFactory(MemoizingProvider first, MemoizingProvider second, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        // Kind 0 wraps both providers' values.
        return new ContextSignalSource((SignalContext) this.first.get(), (SignalTracker) this.second.get());
      case 1: {
        SignalContext signalContext = (SignalContext) this.first.get();
        // Kind 1 still resolves the first provider, but only the second provider's scheduler is
        // passed on.
        return new ScheduledSignalSource((ScheduledExecutorService) this.second.get());
      }
      case 2: {
        AdSdkKey key = ConfigKeys.PREFER_SECOND_HELPER;
        // Kind 2 uses the second helper when the flag is true, else the first. The flag must map
        // to a non-null Boolean, or unboxing throws.
        return ((Boolean) ServiceLocator.instance.flags.get(
            key)).booleanValue() ? new CallbackHolder((ReportHelper) this.second.get())
            : new CallbackHolder((ReportHelper) this.first.get());
      }
      case 3: {
        PushNotification pushModel = (PushNotification) this.first.get();
        EventFactory eventFactory = (EventFactory) this.second.get();
        AdSdkKey key = ConfigKeys.USE_PRIMARY_EXECUTOR;
        ServiceLocator instance = ServiceLocator.instance;
        // The executor qualifier goes primary if its flag is set, else default if that flag is
        // set, else fallback. Both flags must be non-null Booleans.
        ConfigValue websocketEndpointSpec = ((Boolean) instance.flags.get(
            key)).booleanValue() ? Qualifiers.primaryExecutor : ((Boolean) instance.flags.get(
            ConfigKeys.USE_DEFAULT_EXECUTOR)).booleanValue() ? Qualifiers.defaultExecutor : Qualifiers.fallbackExecutor;
        ReviewPrompter.checkProvided(websocketEndpointSpec);
        return new NotificationTask(pushModel.title, eventFactory, websocketEndpointSpec);
      }
      case 4: {
        RoomClient roomClient = (RoomClient) this.first.get();
        ConfigValue configValue = Qualifiers.defaultExecutor;
        ReviewPrompter.checkProvided(configValue);
        JSONObject pushConfig = (JSONObject) this.second.get();
        // Kinds 4 to 7 share this recipe: a null JSON config gives an empty set, and any config
        // gives one binding of the room client to the default executor.
        Set emptyModule = pushConfig == null ? Collections.EMPTY_SET : Collections.singleton(new Binding(roomClient, configValue));
        ReviewPrompter.checkProvided(emptyModule);
        return emptyModule;
      }
      case 5: {
        RoomClient roomClient = (RoomClient) this.first.get();
        ConfigValue configValue = Qualifiers.defaultExecutor;
        ReviewPrompter.checkProvided(configValue);
        JSONObject pushConfig = (JSONObject) this.second.get();
        Set emptyModule = pushConfig == null ? Collections.EMPTY_SET : Collections.singleton(new Binding(roomClient, configValue));
        ReviewPrompter.checkProvided(emptyModule);
        return emptyModule;
      }
      case 6: {
        RoomClient roomClient = (RoomClient) this.first.get();
        ConfigValue configValue = Qualifiers.defaultExecutor;
        ReviewPrompter.checkProvided(configValue);
        JSONObject pushConfig = (JSONObject) this.second.get();
        Set emptyModule = pushConfig == null ? Collections.EMPTY_SET : Collections.singleton(new Binding(roomClient, configValue));
        ReviewPrompter.checkProvided(emptyModule);
        return emptyModule;
      }
      case 7: {
        RoomClient roomClient = (RoomClient) this.first.get();
        ConfigValue configValue = Qualifiers.defaultExecutor;
        ReviewPrompter.checkProvided(configValue);
        JSONObject pushConfig = (JSONObject) this.second.get();
        Set emptyModule = pushConfig == null ? Collections.EMPTY_SET : Collections.singleton(new Binding(roomClient, configValue));
        ReviewPrompter.checkProvided(emptyModule);
        return emptyModule;
      }
      case 8: {
        RequestComponent curl = (RequestComponent) this.first.get();
        StorageComponent skqlite = (StorageComponent) this.second.get();
        return new CombinedComponent(curl, skqlite);
      }
      case 9: {
        String minDeviceVersion = (String) this.first.get();
        return new VersionedProvider(minDeviceVersion, (ProviderHolder) this.second.get());
      }
      case 10:
        return new ConfigSnapshotBuilder((ConfigSource) this.first.get(), (EntryRegistry) this.second.get());
      case 11: {
        SignalCollector collector = (SignalCollector) this.first.get();
        Context context = (Context) this.second.get();
        CookieManager manager = AdServices.instance.webViewHelper.getCookieManager();
        Objects.requireNonNull(collector);
        DispatchTask task = new DispatchTask(manager, 9);
        ConfigValue executor = collector.executor;
        DoneFuture initialResult = SignalCollector.initialResult;
        List list = Collections.EMPTY_LIST;
        // Kind 11 reads the WebView cookie on the collector's executor, and the result is timed
        // out after 1 second using the collector's scheduler.
        ListenableFuture future = executor.submit(task);
        ScheduledExecutorService scheduler = collector.scheduler;
        ListenableFuture timedFuture = FutureUtils.withTimeout(future, 1L, TimeUnit.SECONDS, scheduler);
        Value key = Value.WEBVIEW_COOKIE;
        ErrorRecoveryHandler handler = new ErrorRecoveryHandler(collector, key, null, initialResult, list, timedFuture);
        FallbackFunction fallback = new FallbackFunction(15);
        SignalCollector owner = (SignalCollector) handler.owner;
        ConfigValue ownerExecutor = owner.executor;
        ListenableFuture result = (ListenableFuture) handler.result;
        Object handlerKey = handler.key;
        String label = (String) handler.label;
        ListenableFuture pending = (ListenableFuture) handler.pending;
        List items = (List) handler.items;
        // The handler is rebuilt with a future that applies the fallback to any Exception,
        // including the timeout, on the owner's executor. It keeps every other field the first
        // handler got.
        CatchingFuture catching = FutureUtils.catching(result, Exception.class, fallback, ownerExecutor);
        return new ErrorRecoveryHandler(owner, handlerKey, label, pending, items, catching).build();
      }
      case 12: {
        ConfigValue configValue = Qualifiers.defaultExecutor;
        ReviewPrompter.checkProvided(configValue);
        ExecutorBinding cacheSpec = new ExecutorBinding(configValue, 2);
        TimeSource context = (TimeSource) this.first.get();
        ReviewPrompter.checkProvided(configValue);
        SignalTracker tableProvider = (SignalTracker) this.second.get();
        // The collection timeout is read on each call, so a changed setting applies to objects
        // built later.
        long timeout = (Long) LongSettings.collectionTimeout.get();
        return new TimedSignalSource(cacheSpec, timeout, context, configValue, tableProvider);
      }
      case 13: {
        TimeSource context = (TimeSource) this.first.get();
        return new TimedTracker(context, (SignalTracker) this.second.get());
      }
      case 14: {
        StorageSource moshiStorage = (StorageSource) this.first.get();
        MapRepository adcampMapRepo = (MapRepository) this.second.get();
        return new RepositoryBinding(moshiStorage, adcampMapRepo);
      }
      case 15: {
        FlowCollector2 flowCollector2 = (FlowCollector2) this.first.get();
        ExecutorService instance = Qualifiers.executorService;
        ReviewPrompter.checkProvided(instance);
        // Kind 15 polls with a list builder on the shared executor service and a fixed poll
        // policy.
        ListBuilder listBuilder = new ListBuilder(instance, 14);
        PollTarget pollTarget = (PollTarget) this.second.get();
        PollPolicy pollPolicy = new PollPolicy(4);
        return new Poller(flowCollector2, listBuilder, pollTarget, pollPolicy);
      }
      case 16: {
        Executor executor = (Executor) this.first.get();
        EventSink eventSink = (EventSink) this.second.get();
        // Kind 16 resolves the event sink too, but wraps only the executor.
        return new ExecutorWrapper(executor);
      }
      // Any kind outside 0 to 16 builds an event logger.
      default: {
        EventSink eventSink = (EventSink) this.first.get();
        EventFilter eventFilter = (EventFilter) this.second.get();
        return new EventLogger(eventSink, eventFilter);
      }
    }
  }
}
