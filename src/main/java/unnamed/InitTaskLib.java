package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;
import com.example.hmo.bns.Globals;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Facebook SDK jobs that R8 merged into InitTask (memory trim, app event flush, session start,
 * purchase logging, feature and model fetch, event config) and the transport receiver load (7). Only
 * the SDK's own lifecycle tracker starts them; the real SDKs serve them, so this file stays out of
 * the build (.ci/left-out.txt). Kinds 12 (finish the current activity) and 21 (a library settings
 * holder's apply) moved here too: nothing constructs them.
 */
public final class InitTaskLib implements Runnable {
    public final int taskId;

    public InitTaskLib(int task) {
        this.taskId = task;
    }

    @Override
    public final void run() {
        int task = this.taskId;
        switch (task) {
            case 0: {
                Set disabled = DisabledClasses.disabled;
                if (!disabled.contains(MemoryTrimmer.class)) {
                    try {
                        Object activityManager = com.facebook.a0.a()
                                .getSystemService("activity");
                        // getClass() acts as a null check: a null service throws
                        // NullPointerException, which is caught as Exception and ignored.
                        activityManager.getClass();
                        MemoryTrimmer.trimMemory((ActivityManager) activityManager);
                    } catch (Exception e) {
                        // Ignore
                    } catch (Throwable t) {
                        // Only non-Exception throwables such as Errors get here, because Exception
                        // is caught first; they disable MemoryTrimmer so later runs skip it.
                        DisabledClasses.disable(MemoryTrimmer.class, t);
                    }
                }
            }
           return;


            case 2:
                EventFlusher.flush();
                return;


            case 3: {
                EventFlusher.flush();
                return;
            }


            case 4: {
                // Restore last session info from prefs if not already tracking one
                if (ActivityTracker.currentSession != null) return;
                SharedPreferences prefs = PreferenceManager.
                        getDefaultSharedPreferences(com.facebook.a0.a());

                long start = prefs.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L);
                long end = prefs.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L);
                String sid = prefs.getString("com.facebook.appevents.SessionInfo.sessionId", null);

                SessionInfo res = null;
                // All three stored values must be present. A zero start or end, or a missing id,
                // leaves currentSession null.
                if (start != 0L && end != 0L && sid != null) {
                    res = new SessionInfo(start, end);
                    res.interruptionCount = prefs.getInt
                            ("com.facebook.appevents.SessionInfo.interruptionCount", 0);

                    // Load stored source app info

                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(com.facebook.a0.a());
                    SourceAppInfo appInfo = null;
                    // Without the calling package key, appInfo stays null even if openedByApplink
                    // is stored.
                    if (prefs2.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                        String srcId = prefs2.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null);
                        boolean b = prefs2.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false);
                        appInfo = new SourceAppInfo(1, srcId, b);
                    }

                    res.sourceAppInfo = appInfo;
                    // The last resume time is set to now, not restored from prefs.
                    res.lastResumeMs = System.currentTimeMillis();
                    // A malformed stored id makes UUID.fromString throw IllegalArgumentException,
                    // which is not caught here, so run() ends before currentSession is assigned.
                    UUID uuid = UUID.fromString(sid);
                    uuid.getClass();
                    res.sessionId = uuid;
                }

                ActivityTracker.currentSession = res;
                return;
            }


            case 7: {
                // Reading the field loads the receiver class
                int receiverState = AlarmManagerSchedulerBroadcastReceiver.a;
            }

            return;


            case 10: {
                Context ctx = com.facebook.a0.a();
                ArrayList data = BillingQuery.queryPurchases(ctx, FlagHolder.billingService);
                // An empty purchase list falls back to purchase history, but only if the service
                // class exposes getPurchaseHistory.
                if (data.isEmpty()) {
                    Object svc = FlagHolder.billingService;
                    ArrayList history = null;
                    if (!DisabledClasses.disabled.contains(BillingQuery.class)) {
                        try {
                            ArrayList empty = new ArrayList();
                            if (svc != null) {
                                BillingQuery query = BillingQuery.instance;
                                Class serviceClass = query.loadClass(ctx, "com.android.vending.billing.IInAppBillingService");
                                if (serviceClass != null && query.findMethod(serviceClass, "getPurchaseHistory") != null) {
                                    history = query.collectPurchases(query.fetchPurchaseHistory(ctx, svc));
                                } else {
                                    history = empty;
                                }
                            } else {
                                history = empty;
                            }
                        } catch (Throwable t) {
                            DisabledClasses.disable(BillingQuery.class, t);
                        }
                    }
                    // If BillingQuery is disabled or the lookup throws, history is still null
                    // here, and dispatch receives null.
                    data = history;
                }
                AtomicBoolean inFlight = FlagHolder.inFlight;
                FlagHolder.dispatch(ctx, data, false);
            }
            return;

            case 11: {
                Context ctx = com.facebook.a0.a();
                ArrayList data = BillingQuery.queryPurchases(ctx, FlagHolder.billingService);
                AtomicBoolean inFlight = FlagHolder.inFlight;
                // In-app purchases are dispatched first with false, then subscriptions with true.
                FlagHolder.dispatch(ctx, data, false);
                Object svc = FlagHolder.billingService;
                ArrayList subscriptions = null;
                if (!DisabledClasses.disabled.contains(BillingQuery.class)) {
                    try {
                        BillingQuery query = BillingQuery.instance;
                        subscriptions = query.collectPurchases(query.fetchPurchases(ctx, svc, "subs"));
                    } catch (Throwable t) {
                        DisabledClasses.disable(BillingQuery.class, t);
                    }
                }
                AtomicBoolean inFlightAgain = FlagHolder.inFlight;
                // subscriptions is null when BillingQuery is disabled or the fetch throws.
                FlagHolder.dispatch(ctx, subscriptions, true);
            }
            return;

            case 13: {
                Set disabled = DisabledClasses.disabled;
                if (!disabled.contains(FeatureFlags.class)) {
                    try {
                        com.facebook.internal.c app = com.facebook.internal.h.b(com.facebook.a0.a());
                        if (app == null || !app.g) {
                            FeatureFlags flags = FeatureFlags.instance;
                            // The instance is disabled separately from the class. A failure in the
                            // inner block disables only the instance, and initialized is still
                            // set.
                            if (!disabled.contains(flags)) {
                                try {
                                    String appId = com.facebook.a0.b();
                                    com.facebook.internal.v appSettings = com.facebook.internal.y.k(appId, false);
                                    String rawResp;
                                    if (appSettings != null && (rawResp = appSettings.l) != null) {
                                        try {
                                            // The registry is cleared before the settings string
                                            // is parsed, so a JSONException may leave it empty.
                                            ListenerRegistry.getRegistry().clear();
                                            CollectionUtils.readSetEntries(new JSONObject(rawResp));
                                        } catch (JSONException jSONException) {
                                            ;
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    DisabledClasses.disable(flags, throwable);
                                }
                            }

                            // This is set even when the settings were missing or unparsable.
                            FeatureFlags.initialized = true;
                        }
                    } catch (Throwable t) {
                        DisabledClasses.disable(FeatureFlags.class, t);
                    }
                }
           }

            return;


            case 14: {
                ModelLoader2 loader = ModelLoader2.INSTANCE;
                Set disabled = DisabledClasses.disabled;
                if (!disabled.contains(ModelLoader2.class)) {
                    try {
                        Context context = com.facebook.a0.a();
                        SharedPreferences prefs = context.getSharedPreferences("com.facebook.internal.MODEL_STORE", 0);
                        String keyData = prefs.getString("models", (String) null);
                        JSONObject models;
                        // A missing or empty stored string gives an empty object, which always
                        // forces a fetch.
                        if (keyData != null && keyData.length() != 0) {
                            models = new JSONObject(keyData);
                        } else {
                            models = new JSONObject();
                        }

                        long lastRequest = prefs.getLong("model_request_timestamp", 0L);
                        // Cached models younger than three days are used without a new request
                        boolean useCached = false;
                        if (com.facebook.internal.s.b(com.facebook.internal.q.ModelRequest)
                                && models.length() != 0
                                && !disabled.contains(loader)
                                && lastRequest != 0L) {
                            try {
                                long currentTime = System.currentTimeMillis();
                                // 259200000 ms = 3 × 24 × 3600 × 1000. A timestamp in the future
                                // gives a negative age and also counts as fresh.
                                useCached = currentTime - lastRequest < 259200000L;
                            } catch (Throwable th) {
                                DisabledClasses.disable(loader, th);
                            }
                        }

                        if (!useCached) {
                            models = loader.fetchModels();
                            // A failed fetch leaves the stored models and timestamp untouched, and
                            // nothing is applied.
                            if (models == null) {
                                return;
                            }

                            // The timestamp is written only after a successful fetch, so a failure
                            // is retried on the next run.
                            prefs.edit().putString("models", models.toString())
                                    .putLong("model_request_timestamp", System.currentTimeMillis())
                                    .apply();
                        }

                        loader.applyModels(models);
                        loader.commitModels();
                    } catch (Exception ignored) {
                        ;
                    } catch (Throwable t) {
                        DisabledClasses.disable(ModelLoader2.class, t);
                        return;
                    }
                }
            }
            return;


            case 15: {
                Set disabled = DisabledClasses.disabled;
                if (!disabled.contains(ModelLoader2.class)) {
                    try {
                        EventConfigManager.fetchConfigAsync();
                    } catch (Throwable t) {
                        DisabledClasses.disable(ModelLoader2.class, t);
                    }
                }
            }


            return;


            case 16: {
                Set disabled = DisabledClasses.disabled;
                if (!disabled.contains(ModelLoader2.class)) {
                    try {
                        Set disabledAgain = DisabledClasses.disabled;
                        if (!disabledAgain.contains(IntegrityFeature.class)) {
                            try {
                                // enabled is set before sampled is read, so it stays true even if
                                // that read throws. A failure here disables only IntegrityFeature.
                                IntegrityFeature.enabled = true;
                                String appId = com.facebook.a0.b();
                                IntegrityFeature.sampled = com.facebook.internal.t.b("FBSDKFeatureIntegritySample", appId, false);
                            } catch (Throwable th) {
                                DisabledClasses.disable(IntegrityFeature.class, th);
                            }
                        }
                    } catch (Throwable th) {
                        DisabledClasses.disable(ModelLoader2.class, th);
                    }
                }

                return;
            }


            case 12:
                Activity activity = (Activity)ActivityFinisher.current.get();
                // get() may return null, and an activity that is already finishing is left alone.
                if (activity != null && !activity.isFinishing()) {
                    ActivityFinisher.finish(activity);
                }
            return;

            case 21: {
               // Only the flag is cleared under the lock. applySettings runs outside it.
               synchronized (SettingsHolder.lock) {
                    SettingsHolder.dirty = false;
                }

               SettingsHolder.applySettings(SettingsHolder.pendingSettings);
            }

           return;

            case 23: {
                Set disabled = DisabledClasses.disabled;
                if (!disabled.contains(EventConfigManager.class)) {
                    try {
                        AtomicBoolean loaded = EventConfigManager.loaded;
                        if (!loaded.get()) {
                            // loaded is set before loadSettings runs, so a throw there still
                            // leaves it true and later runs do not retry.
                            loaded.set(true);
                            EventConfigManager.INSTANCE.loadSettings();
                        }
                    } catch (Throwable t) {
                        DisabledClasses.disable(EventConfigManager.class, t);
                    }
                }
            }

            return;


    }
    }
}
