/*
 * One class whose six untyped fields take different roles depending on the constructor used. It
 * serves as a dependency lookup that checks each requested key against a declared set before
 * forwarding to a delegate. It also runs a request pipeline that builds a result state and chains
 * futures, fills a messaging registration Bundle, and assembles a component bundle from suppliers.
 * It builds curve, hash and DEM parameters after validating them, and handles view bind, start and
 * stop through an atomic flag. A method works only when the fields were filled by the constructor
 * whose types match its casts.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DependencyContainer
        implements DependencyProvider,
        ComponentInitializer,
        ViewLifecycleListener,
        ComponentRegistry {

    /**
     * The fields are typed Object because each constructor stores different kinds of objects in
     * them; calling a method on an instance built for another role fails with ClassCastException
     * at the first cast.
     */
    public Object dependencies;
    public Object registry;
    public Object keys;
    public Object config;
    public Object state;
    public Object delegate;

    /**
     * Builds the declared-dependency form: a null set becomes the empty set, and otherwise a
     * read-only view of the caller's set is used; keys and config keep the given strings and state
     * starts as DefaultSets.DEFAULT.
     */
    public DependencyContainer(String keys, String config, Set set) {
        Set allowed;
        if (set == null) {
            allowed = Collections.EMPTY_SET;
        } else {
            allowed = Collections.unmodifiableSet(set);
        }
        dependencies = allowed;
        Map map = Collections.EMPTY_MAP;
        this.keys = keys;
        this.config = config;
        state = DefaultSets.DEFAULT;
        // registry gets a read-only copy, so later changes to the caller's set show through
        // dependencies, which is a view, but not through registry.
        HashSet providers = new HashSet<>(allowed);
        Iterator iterator = map.values().iterator();
        if (iterator.hasNext()) {
            throw StringUtils.unexpected(iterator);
        }
        registry = Collections.unmodifiableSet(providers);
    }

    @Override
    public Object getDependency(Class klass) {
        if (((Set) dependencies).contains(ComponentKey.of(klass))) {
            Object dependency = ((DependencyProvider) delegate).getDependency(klass);
            if (!klass.equals(ProxyMarker.class)) {
                return dependency;
            }
            ProxyMarker marker = (ProxyMarker) dependency;
            return new NoOpComponent();
        }
        NullCheckHelper.reportUndeclared(klass, ".", "Attempting to request an undeclared dependency ");
        return null;
    }

    @Override
    public Set getSetDependency(ComponentKey componentKey) {
        if (((Set) config).contains(componentKey)) {
            return ((DependencyProvider) delegate).getSetDependency(componentKey);
        }
        NullCheckHelper.reportUndeclared(componentKey, ">.", "Attempting to request an undeclared dependency Set<");
        return null;
    }

    /**
     * Wraps the class in a ComponentKey so the keys-set check in getDeferredDependency applies.
     */
    public RequestBuildHolder getDeferred(Class klass) {
        return getDeferredDependency(ComponentKey.of(klass));
    }

    @Override
    public ProviderHolder getProvider(Class klass) {
        return getProviderDependency(ComponentKey.of(klass));
    }

    @Override
    public ProviderHolder getSetProvider(ComponentKey componentKey) {
        if (((Set) state).contains(componentKey)) {
            return ((DependencyProvider) delegate).getSetProvider(componentKey);
        }
        NullCheckHelper.reportUndeclared(componentKey, ">>.", "Attempting to request an undeclared dependency Provider<Set<");
        return null;
    }

    @Override
    public ListenableFuture prepareRequest(RequestSpec request, RequestPipeline remoteCallback) {
        ChainedFuture future;
        synchronized (this) {
            RequestEntry entry = remoteCallback.entryFor((RequestContext) request.context);
            ReleaseSource apply = new ReleaseSource((String) this.config);
            // Both branches assign the same source, so entry.kind does not change the outcome
            // here.
            switch (entry.kind) {
                case 0:
                    entry.source = apply;
                    break;
                default:
                    entry.source = apply;
                    break;
            }

            ResultState value = (ResultState) entry.build();
            value.getService();
            value.getService();
            ResultConfig d = value.getService().config;
            // A service config naming a primary or fallback source skips pipeline preparation; the
            // state is stored for getCurrentValue and the client executes at once with this
            // pipeline.
            if (d.primarySource != null || d.fallbackSource != null) {
                state = value;
                return ((ClientBuilder) dependencies).execute(request, remoteCallback, value);
            }

            MatchService service = value.getService();
            ResultConfig serviceConfig = service.config;
            String name = service.name;
            com.google.firebase.FirebaseOptions options = service.options;
            Executor executor = (Executor) this.delegate;
            RequestCallback callback = new RequestCallback(
                    remoteCallback, request, serviceConfig, name, executor, options, null
            );
            // transformAsync waits for the pipeline's prepare future, then runs
            // RequestContinuation on the executor held in delegate; its future is what the caller
            // receives.
            future = com.google.common.util.concurrent.Futures.transformAsync(
                    FutureAdapter.from(((RequestPipelineBase) registry).prepare(value)),
                    new RequestContinuation(this, request, callback, remoteCallback, value, 1),
                    executor
            );
        }
        return future;
    }

    @Override
    public RequestBuildHolder getDeferredDependency(ComponentKey componentKey) {
        if (((Set) this.keys).contains(componentKey)) {
            return ((DependencyProvider) delegate).getDeferredDependency(componentKey);
        }
        NullCheckHelper.reportUndeclared(componentKey, ">.", "Attempting to request an undeclared dependency Deferred<");
        return null;
    }

    /**
     * Fills the Bundle with registration parameters and blocks twice on Tasks.await, for the auth
     * token and for the id. Because Tasks.await refuses to run on the main thread, this must be
     * called from a background thread.
     */
    public void populateRequestBundle(String senderId, Bundle bundle, boolean fis)
            throws ExecutionException, InterruptedException {
        // sender and subtype both carry the same sender id.
        bundle.putString("scope", "*");
        bundle.putString("sender", senderId);
        bundle.putString("subtype", senderId);

        ServiceLocator serviceLocator = (ServiceLocator) this.dependencies;
        serviceLocator.checkNotDeleted();
        bundle.putString("gmp_app_id", serviceLocator.options.applicationId);
        bundle.putString("gmsv", Integer.toString(((VersionProvider) this.registry).getGmsVersion()));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((VersionProvider) this.registry).getAppVersion());

        VersionProvider v = (VersionProvider) this.registry;
        String versionName;
        // versionName is loaded lazily under the provider's lock, so concurrent callers don't load
        // package info at the same time and all read the same filled value.
        synchronized (v) {
            if ((String) v.versionName == null) {
                v.loadPackageInfo();
            }
            versionName = (String) v.versionName;
        }
        bundle.putString("app_ver_name", versionName);

        ServiceLocator nameLocator = (ServiceLocator) this.dependencies;
        nameLocator.checkNotDeleted();
        String name = nameLocator.name;
        String digestHex;
        try {
            // The app name's bytes in the platform charset are SHA-1 hashed and Base64 encoded
            // with flag 11, which is URL_SAFE, NO_WRAP and NO_PADDING combined. If SHA-1 is
            // unavailable, a fixed marker text is sent instead.
            digestHex = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(name.getBytes()), 11);
        } catch (NoSuchAlgorithmException e) {
            digestHex = "[HASH-ERROR]";
        }
        bundle.putString("firebase-app-name-hash", digestHex);

        // The API key header is added only when the fis flag is true.
        if (fis) {
            ServiceLocator keyLocator = (ServiceLocator) this.dependencies;
            keyLocator.checkNotDeleted();
            bundle.putString("Goog-Api-Key", keyLocator.options.apiKey);
        }

        // A failed or interrupted token fetch is only logged and the bundle continues without the
        // auth header; an empty token is logged as a warning and also left out.
        try {
            InstallationTokenResult token =
                    (InstallationTokenResult) Tasks.await(((TaskHolder) (TaskSource) delegate).getToken());
            String authToken = token.token;
            if (!TextUtils.isEmpty(authToken)) {
                bundle.putString("Goog-Firebase-Installations-Auth", authToken);
            } else {
                Log.w("FirebaseMessaging", "FIS auth token is empty");
            }
        } catch (ExecutionException | InterruptedException e) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e);
        }

        // Unlike the token fetch, the id fetch is not caught, so its ExecutionException or
        // InterruptedException reaches the caller.
        bundle.putString("appid", (String) Tasks.await(((TaskHolder) (TaskSource) delegate).getId()));
        bundle.putString("cliv", "fcm-26.0.1");

        // Heartbeat headers need both providers to return non-null values and the store to report
        // the heartbeat as due.
        HeartBeatHolder heartBeatHolder = (HeartBeatHolder) ((ProviderHolder) this.state).get();
        HeartBeatInfo heartBeatInfo = (HeartBeatInfo) ((ProviderHolder) this.config).get();
        if (heartBeatHolder != null && heartBeatInfo != null) {
            HeartBeatController controller = (HeartBeatController) heartBeatHolder;
            int logType;
            // The due check and the date stamp happen together under the controller lock. A due
            // heartbeat stores the current date and yields logType 3; otherwise the value is 1.
            synchronized (controller) {
                long currentTimeMillis = System.currentTimeMillis();
                ServiceStore store = (ServiceStore) controller.storageProvider.get();
                boolean due;
                synchronized (store) {
                    due = store.isDue(ServiceStore.HEART_BEAT_KEY, currentTimeMillis);
                }
                if (due) {
                    synchronized (store) {
                        String date = ServiceStore.formatDate(System.currentTimeMillis());
                        store.storage.edit(new HeartBeatUpdate(store, date));
                    }
                    logType = 3;
                } else {
                    logType = 1;
                }
            }
            // logType 1 means the heartbeat was not due, so neither client header is added.
            if (logType != 1) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(StringUtils.toLogTypeCode(logType)));
                bundle.putString("Firebase-Client", heartBeatInfo.getUserAgent());
            }
        }
    }

    @Override
    public ProviderHolder getProviderDependency(ComponentKey componentKey) {
        if (((Set) this.registry).contains(componentKey)) {
            return ((DependencyProvider) this.delegate).getProviderDependency(componentKey);
        }
        NullCheckHelper.reportUndeclared(componentKey, ">.", "Attempting to request an undeclared dependency Provider<");
        return null;
    }

    @Override
    public Object getDependencyObject(ComponentKey key) {
        if (((Set) dependencies).contains(key)) {
            return ((DependencyProvider) delegate).getDependencyObject(key);
        }
        NullCheckHelper.reportUndeclared(key, ".", "Attempting to request an undeclared dependency ");
        return null;
    }

    @Override
    public synchronized void bindView(View view) {
        if (!((AtomicBoolean) this.delegate).compareAndSet(false, true)) {
            return;
        }
        ((StatusBarController) this.state).onBound();
        ((ViewTrackerRegistry) this.config).trackView(view);
    }

    @Override
    public ComponentBundle createComponents() {
        Application app = (Application) ((InstanceSupplier) this.dependencies).createComponents();
        AppInfo info = (AppInfo) ((ComponentSupplier) this.registry).createComponents();
        Handler handler = MainThread.HANDLER;
        Checks.notNull(handler);
        MainScheduler scheduler = MainThread.SCHEDULER;
        Checks.notNull(scheduler);
        ContentLoader loader = (ContentLoader) ((InstanceSupplier) this.keys).createComponents();
        ContentSettings settings = ((SettingsSupplier) (InstanceSupplier) this.config).createComponents();
        EventMonitor monitor = (EventMonitor) ((ComponentRegistryHolder) this.state).createComponents();
        EventTracker tracker = (EventTracker) ((InstanceSupplier) this.delegate).createComponents();
        ComponentBundle builder = new ComponentBundle(0);

        builder.application = app;
        builder.info = info;
        builder.handler = handler;
        builder.scheduler = scheduler;
        builder.loader = loader;
        builder.settings = settings;
        builder.monitor = monitor;
        builder.tracker = tracker;
        return builder;
    }

    /**
     * config is carried into the params as target, so the RequestParams constructor gets it back
     * into config.
     */
    public RequestParams createRequestParams() {
        RequestParams builder = new RequestParams();
        builder.context = (Context) dependencies;
        builder.service = (MatchService) registry;
        builder.extras = (Bundle) keys;
        builder.target = (RequestTarget) config;
        builder.source = (RequestSource) state;
        builder.handler = (RequestHandler) this.delegate;
        return builder;
    }

    /**
     * Parameters not in Validators.SUPPORTED_DEM_PARAMETERS raise GeneralSecurityException and
     * leave config unchanged; accepted ones replace config.
     */
    public void setDemParameters(KeyInfoBase demParams) throws GeneralSecurityException {
        if (!Validators.SUPPORTED_DEM_PARAMETERS.contains(demParams)) {
            throw new GeneralSecurityException(UrlBuilder.concat("Invalid DEM parameters ", demParams.toString(),
                    "; only AES128_GCM_RAW, AES256_GCM_RAW, AES128_CTR_HMAC_SHA256_RAW, AES256_CTR_HMAC_SHA256_RAW XCHACHA20_POLY1305_RAW and AES256_SIV_RAW are currently supported."));
        }
        this.config = demParams;
    }

    /**
     * Records the bundle's state as current under the lock, then short-circuits when a result
     * already exists. In that case it updates the result's session with the state's extras, if
     * any, and returns an already-completed future. Otherwise it copies the label into the state's
     * settings and executes with no pipeline.
     */
    public ListenableFuture sendRequest(RequestBundle requestBundle, RequestSpec request) {
        ResultState result = requestBundle.state;
        synchronized (this) {
            this.state = result;
        }
        if (requestBundle.result != null) {
            if (result.getExtras() != null) {
                requestBundle.result.session.update(requestBundle.state.getExtras());
            }
            return com.google.common.util.concurrent.Futures.immediateFuture(requestBundle.result);
        }
        result.getSettings().label = requestBundle.label;
        return ((ClientBuilder) dependencies).execute(request, null, requestBundle.state);
    }

    /**
     * Checks the fields in this order: curve (dependencies), hash (registry), DEM (config), then
     * point format (keys). The first gap is reported through ParameterErrors.fail and null is
     * returned. For example, CURVE25519 with keys set fails with "must not be set", and any other
     * curve with keys null fails with "Point format is not set". state and delegate are passed
     * through unchecked.
     */
    public Validators buildParameters() {
        ProviderSource curve = (ProviderSource) dependencies;
        if (curve != null) {
            if ((ComponentKeyHolder) registry != null) {
                if ((KeyInfoBase) config != null) {
                    ProviderSource curve25519 = ProviderSource.CURVE25519;
                    if (curve != curve25519 && (ComponentKeyHolder2) keys == null) {
                        ParameterErrors.fail("Point format is not set");
                        return null;
                    }

                    if (curve == curve25519 && (ComponentKeyHolder2) keys != null) {
                        ParameterErrors.fail("For Curve25519 point format must not be set");
                        return null;
                    }

                    return new Validators(
                            (ProviderSource) dependencies, (ComponentKeyHolder) registry,
                            (ComponentKeyHolder2) keys, (KeyInfoBase) config,
                            (ProviderSource2) state, (ByteString2) delegate
                    );
                }

                ParameterErrors.fail("DEM parameters are not set");
                return null;
            }

            ParameterErrors.fail("Hash type is not set");
            return null;
        }

        ParameterErrors.fail("Elliptic curve type is not set");
        return null;
    }

    @Override
    public void onStart() {
        if (((AtomicBoolean) delegate).get()) {
            ((ImpressionListener) dependencies).onStarted();
        }
    }

    @Override
    public void onStop() {
        if (((AtomicBoolean) delegate).get()) {
            ((AdSource) registry).notifyStopped();
            AdResult monitor = (AdResultSource) this.keys;
            synchronized (monitor) {
                monitor.apply(AdEvents.STOP_EVENT);
            }
        }
    }

    @Override
    public Object getCurrentValue() {
        ResultState current;
        synchronized (this) {
            current = (ResultState) this.state;
        }
        return current;
    }

    /**
     * Counterpart of createRequestParams.
     */
    public DependencyContainer(RequestParams params) {
        this.dependencies = (Context) params.context;
        this.registry = (MatchService) params.service;
        this.keys = (Bundle) params.extras;
        this.config = (RequestTarget) params.target;
        this.state = (RequestSource) params.source;
        this.delegate = (RequestHandler) params.handler;
    }

    /**
     * Supplier form used by createComponents, which calls createComponents on each field in this
     * order.
     */
    public DependencyContainer(ProviderSourceHolder appSupplier, ComponentSupplier infoSupplier,
            ComponentSupplier loaderSupplier, SettingsSupplier settingsSupplier,
            ComponentRegistryHolder monitorSupplier, ComponentSupplier trackerSupplier) {
        this.dependencies = appSupplier;
        this.registry = infoSupplier;
        this.keys = loaderSupplier;
        this.config = settingsSupplier;
        this.state = monitorSupplier;
        this.delegate = trackerSupplier;
    }

    /**
     * Pipeline form: state stays null until prepareRequest or sendRequest sets it, so
     * getCurrentValue returns null before then.
     */
    public DependencyContainer(ClientBuilder client, RequestPipelineBase pipeline, RequestQueue queue,
            String releaseName, ConfigValue executor) {
        this.dependencies = client;
        this.registry = pipeline;
        this.keys = queue;
        this.config = releaseName;
        this.delegate = executor;
    }

    /**
     * Builder form: every field starts null except state, which buildParameters passes through as
     * the fifth Validators argument.
     */
    public DependencyContainer() {
        this.dependencies = null;
        this.registry = null;
        this.keys = null;
        this.config = null;
        this.state = ProviderSource2.DEFAULT;
        this.delegate = null;
    }

    /**
     * The argument is not stored, and every field starts null.
     */
    public DependencyContainer(int i) {}
}
