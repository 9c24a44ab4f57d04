/*
 * Client for several Play services APIs: it declares static API descriptors, caches a one-time
 * availability check, and builds calls for credentials and location. Each call fills a TaskBuilder
 * or a registration builder with an executor object, optional required features and a numeric
 * method key, then passes the result to execute or submit from ApiClientBase. getCurrentLocation
 * can tie its task to a CancellationToken, and requestLocationUpdates wraps the listener in
 * holders bound to a looper before registering it.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.WorkSource;

import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServicesApiClient extends ApiClientBase {
    public static final eh7 clientNotificationApi;
    public static final eh7 clientTelemetryApi;
    public static final eh7 cloudMessagingApi;
    public static final eh7 dynamicLinksApi;
    public static final eh7 identityCredentialsApi;
    public static final eh7 locationServicesApi;
    public static final eh7 restoreCredentialApi;
    public static final eh7 smsRetrieverApi;

    /**
     * Static availability result shared by all instances: 1 means not yet computed, and
     * getAvailability replaces it with 2, 3 or 4 on the first call.
     */
    public static int availabilityCache = 1;

    static {
        // Each descriptor pairs an API name with a ReadNewsTracker built from a distinct int and
        // with its own DispatcherDefaults(7).
        DispatcherDefaults dynamicLinksDefaults = new DispatcherDefaults(7);
        ReadNewsTracker dynamicLinksTracker = new ReadNewsTracker(0);
        dynamicLinksApi = new eh7("DynamicLinks.API", dynamicLinksTracker, dynamicLinksDefaults);

        DispatcherDefaults identityCredentialsDefaults = new DispatcherDefaults(7);
        ReadNewsTracker identityCredentialsTracker = new ReadNewsTracker(1);
        identityCredentialsApi = new eh7("IdentityCredentials.API", identityCredentialsTracker, identityCredentialsDefaults);

        DispatcherDefaults restoreCredentialDefaults = new DispatcherDefaults(7);
        ReadNewsTracker restoreCredentialTracker = new ReadNewsTracker(2);
        restoreCredentialApi = new eh7("RestoreCredential.API", restoreCredentialTracker, restoreCredentialDefaults);

        DispatcherDefaults clientNotificationDefaults = new DispatcherDefaults(7);
        ReadNewsTracker clientNotificationTracker = new ReadNewsTracker(5);
        clientNotificationApi = new eh7("ClientNotification.API", clientNotificationTracker, clientNotificationDefaults);

        DispatcherDefaults clientTelemetryDefaults = new DispatcherDefaults(7);
        ReadNewsTracker clientTelemetryTracker = new ReadNewsTracker(6);
        clientTelemetryApi = new eh7("ClientTelemetry.API", clientTelemetryTracker, clientTelemetryDefaults);

        DispatcherDefaults smsRetrieverDefaults = new DispatcherDefaults(7);
        ReadNewsTracker smsRetrieverTracker = new ReadNewsTracker(10);
        smsRetrieverApi = new eh7("SmsRetriever.API", smsRetrieverTracker, smsRetrieverDefaults);

        DispatcherDefaults locationServicesDefaults = new DispatcherDefaults(7);
        ReadNewsTracker locationServicesTracker = new ReadNewsTracker(11);
        locationServicesApi = new eh7("LocationServices.API", locationServicesTracker, locationServicesDefaults);

        DispatcherDefaults cloudMessagingDefaults = new DispatcherDefaults(7);
        ReadNewsTracker cloudMessagingTracker = new ReadNewsTracker(12);
        cloudMessagingApi = new eh7("CloudMessaging.API", cloudMessagingTracker, cloudMessagingDefaults);
    }

    public synchronized int getAvailability() {
        // The check runs only while the cache holds 1, so later calls return the stored value
        // without touching the context.
        if (availabilityCache == 1) {
            Context context = this.context;
            AvailabilityApi availability = AvailabilityHolder.availability;
            int version = availability.checkApkVersion(context, 12451000);
            // A zero result from checkApkVersion stores 4. Otherwise 3 is stored only when no
            // error resolution exists and the fallback package check returns nonzero, and 2 in all
            // other cases; for example, a nonzero result with a resolution available stores 2.
            if (version == 0) {
                availabilityCache = 4;
            } else if (availability.getErrorResolution(context, version, null) == null
                    && PackageChecks.isPackageInstalled(context, "com.google.android.gms.auth.api.fallback") != 0) {
                availabilityCache = 3;
            } else {
                availabilityCache = 2;
            }
        }
        return availabilityCache;
    }

    public ServicesApiClient(Context context, Activity activity, eh7 api, ApiOptions options, ApiSettings settings) {
        super(context, activity, api, options, settings);
    }

    public final Task getCredential(GetCredentialRequest js) {
        // getClass() rejects a null request with NullPointerException before any task is built.
        js.getClass();
        TaskBuilder taskBuilder = TaskBuilders.builder();
        taskBuilder.features = new Feature[] { NativeAdHelper.feature };
        taskBuilder.executor = new CredentialCallback(js, 22);
        taskBuilder.methodKey = 32701;

        Task task = this.execute(0, taskBuilder.build());
        // Same null check, applied to the task returned by execute.
        task.getClass();
        return task;
    }

    public final Task getCurrentLocation(CancellationToken token) {
        // Checks priority 102, the same value placed in LocationParams below.
        AppUtils2.checkPriority(102);
        LocationParams locationParams = new LocationParams(
            10000L,
            0,
            102,
            Long.MAX_VALUE,
            false,
            0,
            new WorkSource((WorkSource) null),
            null
        );

        // A token that is already cancelled fails checkArgument before the call is issued.
        if (token != null) {
            Checks.checkArgument(
                "cancellationToken may not be already canceled",
                !token.isCancellationRequested()
            );
        }

        TaskBuilder taskBuilder = TaskBuilders.builder();
        taskBuilder.executor = new FrameHolder(21, locationParams, token);
        taskBuilder.methodKey = 2415;
        Task task = this.execute(0, taskBuilder.build());

        // With a token, the caller gets a TaskCompletionSource task tied to that token.
        // CompletionForwarder copies the execute result into it, so cancelling the token can end
        // the returned task before the call finishes.
        if (token != null) {
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource(token);
            CompletionForwarder continuation = new CompletionForwarder(taskCompletionSource);
            task.continueWith(continuation);
            return taskCompletionSource.getTask();
        }
        return task;
    }

    public final Task flushLocations() {
        TaskBuilder taskBuilder = TaskBuilders.builder();
        taskBuilder.executor = BrandedRpcHelper.BRAND_TWENTY_ONE;
        taskBuilder.methodKey = 2414;
        return this.execute(0, taskBuilder.build());
    }

    public final Task removeLocationUpdates(IdentifiedList callback) {
        TaskBuilder taskBuilder = TaskBuilders.builder();
        taskBuilder.features = new Feature[] { ThemeUtils.feature };
        // Unlike the other calls here, autoResolve is turned off and execute gets 2 instead of 0.
        taskBuilder.autoResolve = false;
        taskBuilder.executor = new StateListEntry(callback);
        return this.execute(2, taskBuilder.build());
    }

    public final void requestLocationUpdates(LocationRequest request, lf2 locationListener, Looper callbackLooper) {
        Looper looper = callbackLooper;
        // With no looper given, the current thread's looper is used; checkNotNull fails with
        // "invalid null looper" when that thread has none.
        if (callbackLooper == null) {
            looper = Looper.myLooper();
            Checks.checkNotNull(looper, "invalid null looper");
        }

        String className = lf2.class.getSimpleName();
        // The listener is checked before the ks1 holder wraps it together with the looper and the
        // simple name of the listener class.
        Checks.checkNotNull(locationListener, "Listener must not be null");
        ks1 listenerHolder = new ks1(looper, locationListener, className);
        Editor listenerHolders = new Editor(this, listenerHolder);
        WakeLockHolder wakeLockHolder = new WakeLockHolder(23, listenerHolders, request);

        // The registration builder carries the request-bearing WakeLockHolder, the Editor that
        // pairs this client with the holder, the holder itself and key 2436 before submit.
        CustomTabsIntentBuilder builder = new CustomTabsIntentBuilder(0);
        builder.enabled = true;
        builder.holder = wakeLockHolder;
        builder.editor = listenerHolders;
        builder.listener = listenerHolder;
        builder.requestCode = 2436;
        this.submit(builder.build());
    }
}
