/*
 * Runs one job per instance, picked by the integer given to the constructor, so a single Runnable
 * type can stand for many unrelated jobs. The jobs refresh registered avatar holders, release ad
 * requests queued while the ad SDK starts, warn if that start is still running, probe the config
 * URL over HTTP, keep the main looper alive past crashes it recognises, track database
 * connections, notify listeners, flush launch records, and by default reset analytics consent. The
 * jobs share no state inside this class; they read and change static collections and flags of
 * other classes, taking those collections' own locks where they copy them.
 */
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
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.json.JSONObject;

/**
 * Runs one of many small jobs chosen by taskId. Every case returns, and any id without a case,
 * including negative ones, falls through to default. The Facebook SDK's own jobs that R8 merged in
 * (ids 0, 2, 3, 4, 10, 11, 13 to 16 and 23), the transport receiver load (7), and kinds 12 and 21 that nothing
 * builds (activity finish, library settings holder) are in InitTaskLib, out of the build.
 */
public final class InitTask implements Runnable {
    /**
     * Set once at construction and read on every call to run, so the same instance always does the
     * same job however often it is run.
     */
    public final int taskId;

    public InitTask(int task) {
        this.taskId = task;
    }

    private void doNothing() {

    }

    @Override
    public final void run() {
        int task = this.taskId;
        switch (task) {
            case 1: {
                // The keys are copied under the map's lock and refreshed outside it, because
                // iterating the live key set while another thread adds entries, or while weak keys
                // are dropped, could throw ConcurrentModificationException.
                WeakHashMap keys = AccountCleaner.tasks;
                ArrayList list;
                synchronized (keys) {
                    list = new ArrayList(keys.keySet());
                }

                for (Object item : list) {
                    AvatarRefreshable refreshable = (AvatarRefreshable) item;

                    // Each refresh is isolated: an exception from one holder is swallowed so the
                    // remaining holders are still refreshed.
                    try {
                        refreshable.refresh();
                    } catch (Exception ignored) {
                        ;
                    }
                }

            }

            return;


            case 5: {
                // The flag is cleared before draining, so case 6, if it runs afterwards, no longer
                // logs its warning.
                AdGate.initRunning = false;
                ArrayList<Runnable> q = AdGate.pendingRequests;
                ArrayList<Runnable> drained;
                // Copying and clearing under one lock hands each queued request to exactly one
                // drain, and the requests then run outside the lock so threads adding to the queue
                // are not blocked by their work.
                synchronized (q) {
                    drained = new ArrayList<>(q);
                    q.clear();
                }
                if (!drained.isEmpty()) {
                    Log.d("BNAds", "ad SDK ready: " + drained.size()
                            + " ad request(s) that waited for its start go now");
                }

                for (Runnable call: drained) {
                    // Throwable is caught per request, so one failing request is logged and the
                    // rest still run.
                    try {
                        call.run();
                    } catch (Throwable t) {
                        Log.w("BNAds", "waiting ad request failed", t);
                    }
                }
            }
            return;


            case 6: {
                // Only logs; nothing is drained or cancelled here, so queued requests wait until
                // case 5 runs.
                if (AdGate.initRunning) {
                    Log.w("BNAds", "ad SDK init still running after 20000 ms:"
                            + " ad requests keep waiting");
                }
            }
            return;


            case 8: {
                // HEAD request for the config file; the response is discarded
                int state = Globals.initState;

                String url = UrlBuilder.serverUrl("https://read.newsapp.example/config/app_config.json");

                try {
                    String method = "HEAD";
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    builder.method(method, null);
                    Request request = builder.build();
                    OkHttpClient client = LocaleUtils2.httpClient;
                    // Calling getClass() throws NullPointerException if the static client is null,
                    // and the catch below swallows it, so no request is made.
                    client.getClass();
                    // Closing the response at once returns its connection to OkHttp's pool; only
                    // the fact that the request was sent matters.
                    FirebasePerfOkHttpClient.execute(client.newCall(request)).close();
                } catch (Exception ignored) {
                    ;
                }

            }

            return;


            case 9: {
                // Keep the main looper running after crashes that are known to be harmless
                int state = Globals.initState;

                while (true) {
                    try {
                        // Processes messages on the calling thread until the looper quits, then
                        // returns normally and ends the case; a throwable from any message lands
                        // in the catch, and if it is recognised the loop is entered again so the
                        // thread keeps handling messages.
                        Looper.loop();
                        return;
                    } catch (Throwable t) {
                        recoverable:
                        {
                            // An OutOfMemoryError whose message mentions pthread_create skips
                            // every check below and goes straight to reporting and looping again.
                            if (!(t instanceof OutOfMemoryError)
                                    || !String.valueOf(t.getMessage()).contains("pthread_create")) {
                                Set guarded = ActivityGuard.guardedNames;
                                long uptime = SystemClock.uptimeMillis();
                                HashMap recent = ActivityGuard.recentFailures;
                                // First check: if any class on the stack of t or its causes has a
                                // failure time in recentFailures less than 30000 ms ago, the crash
                                // is recoverable; for example a time of 100000 against an uptime
                                // of 120000 gives 20000 and matches, while 131000 gives 31000 and
                                // falls through to the pattern checks.
                                synchronized (recent) {
                                    if (!recent.isEmpty()) {
                                        for (Throwable cause = t; cause != null; cause = cause.getCause()) {
                                            for (StackTraceElement element : cause.getStackTrace()) {
                                                Long last = (Long) ActivityGuard.recentFailures.get(element.getClassName());
                                                if (last != null && uptime - last < 30000L) {
                                                    break recoverable;
                                                }
                                            }
                                        }
                                    }
                                }

                                // Walks the cause chain; the first throwable matching a known
                                // pattern breaks out as recoverable, and running off the end of
                                // the chain rethrows the original t, which ends the loop and lets
                                // the crash leave run.
                                Throwable current = t;
                                while (true) {
                                    if (current == null) {
                                        throw t;
                                    }
                                    String message = String.valueOf(current.getMessage());
                                    // Type-plus-stack patterns: bad window tokens from text
                                    // selection toolbars, index errors from text selection and
                                    // editing, and missing resources inside Chromium code.
                                    if (current instanceof WindowManager.BadTokenException && Globals.stackContains(current,
                                            "floatingtoolbar", "FloatingActionMode", "SelectionActionModeHelper")
                                            || current instanceof IndexOutOfBoundsException && Globals.stackContains(current,
                                            "android.text.Selection", "ArrowKeyMovementMethod", "android.widget.Editor")
                                            || current instanceof Resources.NotFoundException
                                            && Globals.stackContains(current, "org.chromium.")) {
                                        break;
                                    }
                                    // Message patterns; String.valueOf turns a null message into
                                    // the text "null", so contains is never called on null.
                                    boolean illegalArgument = current instanceof IllegalArgumentException;
                                    if (illegalArgument && message.contains("destroyed activity")
                                            && Globals.stackContains(current, "com.bumptech.glide")
                                            || current instanceof IllegalStateException
                                            && message.contains("after onSaveInstanceState")
                                            || current instanceof NullPointerException
                                            && message.contains("setWindowAttributes")
                                            && Globals.stackContains(current, "android.app.ActivityThread")
                                            || illegalArgument && message.contains("reportSizeConfigurations")
                                            || current instanceof RuntimeException
                                            && message.contains("Could not read input channel file descriptors")
                                            || current instanceof RemoteException
                                            && Globals.stackContains(current, "org.chromium.")
                                            || "android.app.RemoteServiceException$CannotDeliverBroadcastException"
                                            .equals(current.getClass().getName())
                                            || current instanceof NoClassDefFoundError
                                            && Globals.stackContains(current, "WV.", "org.chromium.")) {
                                        break;
                                    }
                                    current = current.getCause();
                                }
                            }
                        }

                        // A recovered throwable is still reported to Crashlytics before looping
                        // again, and a failure of the report itself is ignored so it cannot stop
                        // the loop.
                        try {
                            FirebaseCrashlytics.getInstance().recordException(t);
                        } catch (Throwable ignored) {
                            ;
                        }
                    }
                }
            }


            case 17: {
                AppDatabase.trackConnections();
            }

            return;


            case 18: {
            }

            return;


            case 19: {
              PlusStatusManager.notifyListeners();
            }

           return;


            case 20: {
                // Ids 17 and 20 run the same job.
                AppDatabase.trackConnections();
           }

            return;


            case 22: {
                LaunchTracker.flushPending();
            }

           return;


            // Runs for every id without a case above, including negative ones; consent is first
            // updated with false, then a fresh ConsentSettings is stored and registered for
            // preference changes.
            default:
                try {
                    Context context = AnalyticsHelper.appContext;
                    AnalyticsHelper.updateConsent(context, false);
                    // The listener is kept in a static field because Android's SharedPreferences
                    // holds change listeners only weakly, and an unreferenced listener could be
                    // collected and stop receiving changes.
                    AnalyticsHelper.consentSettings = new ConsentSettings();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AnalyticsHelper.appContext);
                    prefs.registerOnSharedPreferenceChangeListener(AnalyticsHelper.consentSettings);
                } catch (Throwable ignored) {

                }
                return;
    }
   }
}
