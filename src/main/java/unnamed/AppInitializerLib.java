/*
 * Opens raw resources as AssetFileDescriptor objects, wires a ResourceHolder of providers, checks
 * whether an Intent can be resolved, and builds instances chosen by mode. Every member reads the
 * shared context field. Only buildComponent rejects a null context. For open and close, the caller
 * must hand close the object that open returned. In createInstance, mode 5 runs a one-time
 * activation guarded by MeasurementSdk.STATE, and any other mode returns a new ServiceClient.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The library members that R8 merged into AppInitializer: an asset file opener for the image
 * loader, the transport runtime's component builder, a file loader factory, and the measurement
 * SDK's one-time activation / service client factory. Only the libraries use them; the real
 * libraries serve them, so this file stays out of the build (.ci/left-out.txt).
 */
public final class AppInitializerLib implements RawResourceOpener, LoaderFactory, ContextProvider, InstanceFactory {
   /**
    * Chooses the createInstance branch: 5 runs the guarded activation, and every other value
    * builds a ServiceClient.
    */
   public final int mode;
   /**
    * Not final and may be null. buildComponent checks it, but isIntentResolvable, createLoader and
    * createInstance use it without a check.
    */
   public Context context;

   public AppInitializerLib(Context context, int mode) {
      this.mode = mode;
      this.context = context;
   }

   /**
    * Matches open and close: open returns the AssetFileDescriptor from openRawResourceFd, and
    * close casts its argument back to that type.
    */
   @Override
   public Class getType() {
      return AssetFileDescriptor.class;
   }

   @Override
   public void close(Object data) throws IOException {
      ((AssetFileDescriptor) data).close();
   }

   @Override
   public Object open(int id, Resources.Theme theme, Resources resources) {
      // The theme is ignored. An id with no raw resource makes openRawResourceFd throw
      // Resources.NotFoundException.
      return resources.openRawResourceFd(id);
   }

   /**
    * Wiring order matters because later providers are built from fields set earlier: executor
    * before cacheProvider, listener before connectionProvider, and connectionProvider before the
    * traverser, headerHolder, group and sessionProvider.
    */
   public ResourceHolder buildComponent() {
      Context context = this.context;
      if (context == null) {
         throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      ResourceHolder componentHolder = new ResourceHolder();
      componentHolder.configProvider = ProviderCache.wrap(ExecutorProviders.INSTANCE);
      AndroidJobSpecHelper assetPathFetcher = new AndroidJobSpecHelper(context);
      componentHolder.executor = assetPathFetcher;
      ComponentHolder dataSourceFetcher = new ComponentHolder(assetPathFetcher, 6);
      componentHolder.cacheProvider = ProviderCache.wrap(new ContextFactoryPair(22, assetPathFetcher, dataSourceFetcher));
      AndroidJobSpecHelper executor = componentHolder.executor;
      componentHolder.listener = new DatabaseHolder(executor, 19);
      ValueProvider cryptoProvider = ProviderCache.wrap(new CryptoProviders(executor, 11));
      DatabaseHolder listener = componentHolder.listener;
      ValueProvider connectionProvider = ProviderCache.wrap(new WakeLockHolder(1, listener, cryptoProvider));
      componentHolder.connectionProvider = connectionProvider;
      SwitchVerifier verifier = new SwitchVerifier(14);
      AndroidJobSpecHelper contextSource = componentHolder.executor;
      NodeTraverser traverser = new NodeTraverser(contextSource, connectionProvider, verifier, 29);
      ValueProvider configProvider = componentHolder.configProvider;
      ValueProvider cacheProvider = componentHolder.cacheProvider;
      // The same connectionProvider fills two constructor slots here.
      HeaderViewHolder2 headerHolder = new HeaderViewHolder2(configProvider, cacheProvider, traverser, connectionProvider, connectionProvider, 3);
      ProviderGroup group = new ProviderGroup(0);
      group.context = contextSource;
      group.backendProvider = cacheProvider;
      group.eventStore = connectionProvider;
      group.scheduler = traverser;
      group.executorProvider = configProvider;
      // One connectionProvider instance serves as eventStore, guard and metricsStore, so all three
      // roles share its state.
      group.guard = connectionProvider;
      group.metricsStore = connectionProvider;
      ClientBuilder clientBuilder = new ClientBuilder(configProvider, connectionProvider, traverser, connectionProvider, 16);
      componentHolder.sessionProvider = ProviderCache.wrap(new SessionFactory(headerHolder, group, clientBuilder, 2));
      return componentHolder;
   }

   /**
    * Returns true when at least one activity matches the intent, queried with flags 0. A null
    * intent fails in Checks.checkNotNull before the context is touched.
    */
   public boolean isIntentResolvable(Intent intent) {
      Checks.checkNotNull(intent, "Intent can not be null");
      return !this.context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
   }

   @Override
   public DataLoader createLoader(ClientBuilder builder) {
      // The builder argument is not read. The loader gets this object as its opener, so it reads
      // through open and close above.
      return new DirectFdLoader(this.context, this);
   }

   @Override
   public Object createInstance() {
      switch (this.mode) {
         case 5: {
            // one-time activation of the measurement SDK
            ActivationFlag state = MeasurementSdk.STATE;
            Boolean activated;
            // If activation already ran, TRUE is returned without touching the context.
            if (state.active) {
               activated = Boolean.TRUE;
            } else {
               Context appContext = this.context.getApplicationContext();
               // A null application context is logged, and the result is null rather than a
               // Boolean.
               if (appContext != null) {
                  if (!state.active) {
                     // The flag is set before any registration, so later calls return early. It
                     // stays set even if a later step throws.
                     state.active = true;
                     VolumeRegistry registry = VolumeRegistry.getInstance();
                     Handler handler = new Handler();
                     registry.observer = new VolumeObserver(handler, appContext, registry);
                     LifecycleTracker tracker = LifecycleTracker.INSTANCE;
                     boolean isApplication = appContext instanceof Application;
                     // Activity lifecycle callbacks can be registered only when the context is an
                     // Application, and the same test gates the second registration below.
                     if (isApplication) {
                        ((Application) appContext).registerActivityLifecycleCallbacks(tracker);
                     }
                     // The context's own application context is preferred, and the given context
                     // is used when that is null.
                     if ((AppContextHolder.context = appContext.getApplicationContext()) == null) {
                        AppContextHolder.context = appContext;
                     }
                     AppContextHolder.state = 0;
                     ExecutorService displayExecutor = DisplayInfo.executor;
                     DisplayInfo.density = appContext.getResources().getDisplayMetrics().density;
                     DisplayInfo.windowManager = (WindowManager) appContext.getSystemService("window");
                     DisplayInfo.snapshot = null;
                     DisplayInfo.executor.submit(new TaskRunnable(11));
                     DisplayManager displayManager = (DisplayManager) appContext.getSystemService("display");
                     if (displayManager != null) {
                        // Any display listener already stored in DisplayInfo is unregistered
                        // first, so only the new one stays registered.
                        DisplayChangeListener previousListener = DisplayInfo.displayListener;
                        if (previousListener != null) {
                           displayManager.unregisterDisplayListener(previousListener);
                           DisplayInfo.displayListener = null;
                        }
                        displayManager.registerDisplayListener(DisplayInfo.displayListener = new DisplayChangeListener(), null);
                     }
                     IntentFilter hdmiFilter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
                     appContext.registerReceiver(new EventReceiver(1), hdmiFilter);
                     ContextRegistry.INSTANCE.context = appContext.getApplicationContext();
                     ForegroundState foregroundState = ForegroundState.INSTANCE;
                     // The started flag keeps the callbacks from being registered twice. The
                     // foreground state is seeded from callbacks.isForeground() at this moment.
                     if (!foregroundState.started) {
                        AppStateCallbacks callbacks = (AppStateCallbacks) foregroundState.callbacks;
                        if (isApplication) {
                           ((Application) appContext).registerActivityLifecycleCallbacks(callbacks);
                        }
                        callbacks.listener = foregroundState;
                        callbacks.registered = true;
                        callbacks.foreground = callbacks.isForeground();
                        foregroundState.foreground = callbacks.foreground;
                        foregroundState.started = true;
                     }
                     ContextReference.INSTANCE.contextRef = new WeakReference<>(appContext);
                     IntentFilter screenFilter = new IntentFilter("android.intent.action.SCREEN_OFF");
                     screenFilter.addAction("android.intent.action.SCREEN_ON");
                     appContext.registerReceiver(new com.facebook.internal.d(), screenFilter);
                     Executors.newSingleThreadExecutor().execute(new ContextTask(appContext, 24));
                  }
                  // Reads the flag set above, so this branch yields true.
                  activated = state.active;
               } else {
                  Logger2.error("Application Context cannot be null");
                  activated = null;
               }
            }
            return activated;
         }
         // Every mode other than 5 lands here and creates a new ServiceClient on each call.
         default: {
            int marker = ModuleConstants.MARKER;
            return new ServiceClient(this.context);
         }
      }
   }
}
