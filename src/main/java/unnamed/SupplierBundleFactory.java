/*
 * Builds a SharedState from twenty-two providers, one per constructor argument. Each get call asks
 * every provider for its value in the order the SharedState constructor takes them, casts each
 * value to its expected type and passes it on. A new SharedState is built on every call; whether
 * its parts are shared between calls depends on what each provider returns.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class SupplierBundleFactory implements InstanceFactory {
    /**
     * Declared as Provider2, though the constructor only accepts a MemoizingProvider here; several
     * other fields follow the same pattern.
     */
    public final Provider2 bundleCollector;
    public final MemoizingProvider intentDispatcher;
    public final Provider2 eventRunnable;
    public final Provider2 executor;
    public final MemoizingProvider viewTrackerRegistry;
    public final MemoizingProvider pageTracker;
    public final MemoizingProvider cuiConfig;
    public final MemoizingProvider bitmapTransform;
    public final Provider2 callbackHolder;
    public final MemoizingProvider alarmScheduler;
    public final Provider2 schedulerProvider;
    public final Provider2 clockSource;
    public final Provider2 sessionManager;
    public final MemoizingProvider imageViewHolder;
    public final MemoizingProvider contentLoader;
    public final MemoizingProvider eventLogger;
    public final Provider2 fileNetwork;
    public final MemoizingProvider eventReporter;
    public final MemoizingProvider outputCollector;
    public final Provider2 notificationCenter;
    public final MemoizingProvider statusBarController;
    public final MemoizingProvider viewDelegate;

    @Override
    public final Object get() {
        // Arguments are evaluated left to right, so statusBarController is asked first and
        // notificationCenter last. A provider yielding the wrong type throws ClassCastException
        // before SharedState is built.
        return new SharedState((StatusBarController) this.statusBarController.get(), (ViewDelegate) this.viewDelegate.get(), (BundleCollector) this.bundleCollector.get(), (IntentDispatcher) this.intentDispatcher.get(), (EventRunnable) this.eventRunnable.get(), (Executor) this.executor.get(), (ViewTrackerRegistry) this.viewTrackerRegistry.get(), (PageTracker) this.pageTracker.get(), (CuiConfig) this.cuiConfig.get(), (BitmapTransform) this.bitmapTransform.get(), (CallbackHolder) this.callbackHolder.get(), (AlarmScheduler) this.alarmScheduler.get(), (SchedulerProvider) this.schedulerProvider.get(), (ClockSource) this.clockSource.get(), (SessionManager) this.sessionManager.get(), (ImageViewHolder) this.imageViewHolder.get(), (ContentLoader) this.contentLoader.get(), (EventLogger) this.eventLogger.get(), (FileNetwork) this.fileNetwork.get(), (EventReporter) this.eventReporter.get(), (OutputCollector) this.outputCollector.get(), (NotificationCenter) this.notificationCenter.get());
    }

    /**
     * Only notificationCenter is accepted as a plain Provider2; every other argument must be a
     * MemoizingProvider, even where its field is declared as Provider2.
     */
    public SupplierBundleFactory(MemoizingProvider statusBarController, MemoizingProvider viewDelegate, MemoizingProvider bundleCollector, MemoizingProvider intentDispatcher, MemoizingProvider eventRunnable, MemoizingProvider executor, MemoizingProvider viewTrackerRegistry, MemoizingProvider pageTracker, MemoizingProvider cuiConfig, MemoizingProvider bitmapTransform, MemoizingProvider callbackHolder, MemoizingProvider alarmScheduler, MemoizingProvider schedulerProvider, MemoizingProvider clockSource, MemoizingProvider sessionManager, MemoizingProvider imageViewHolder, MemoizingProvider contentLoader, MemoizingProvider eventLogger, MemoizingProvider fileNetwork, MemoizingProvider eventReporter, MemoizingProvider outputCollector, Provider2 notificationCenter) {
        this.statusBarController = statusBarController;
        this.viewDelegate = viewDelegate;
        this.bundleCollector = bundleCollector;
        this.intentDispatcher = intentDispatcher;
        this.eventRunnable = eventRunnable;
        this.executor = executor;
        this.viewTrackerRegistry = viewTrackerRegistry;
        this.pageTracker = pageTracker;
        this.cuiConfig = cuiConfig;
        this.bitmapTransform = bitmapTransform;
        this.callbackHolder = callbackHolder;
        this.alarmScheduler = alarmScheduler;
        this.schedulerProvider = schedulerProvider;
        this.clockSource = clockSource;
        this.sessionManager = sessionManager;
        this.imageViewHolder = imageViewHolder;
        this.contentLoader = contentLoader;
        this.eventLogger = eventLogger;
        this.fileNetwork = fileNetwork;
        this.eventReporter = eventReporter;
        this.outputCollector = outputCollector;
        this.notificationCenter = notificationCenter;
    }
}
