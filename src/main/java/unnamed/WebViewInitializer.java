/*
 * Runs one-time startup work that depends on the WebView provider. initWebView forces the provider
 * to load, marks it loaded, sets up locales, passes a live current activity to the interstitial
 * manager, and then runs and clears the tasks queued in pendingTasks. Once initialized is set,
 * further calls return at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.WebSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class WebViewInitializer {
    public static final Handler MAIN_HANDLER;
    public static final ArrayList<Runnable> pendingTasks;
    public static volatile boolean initialized;
    public static boolean pending;
    public static WeakReference<Activity> currentActivity;

    public static void initWebView(final Context context) {
        if (!initialized) {
            final long startMillis = SystemClock.uptimeMillis();
            try {
                // Asking for the default user agent makes the WebView provider load; any failure
                // is ignored and startup goes on.
                WebSettings.getDefaultUserAgent(context);
            }
            catch (Throwable t) {
            }
            // Set before the rest of the work, so a call made from a pending task or the code
            // below returns at once instead of repeating it.
            initialized = true;
            // The logged figure is the elapsed milliseconds from SystemClock.uptimeMillis.
            Log.d("BNStart", "WebView provider loaded on the main thread in " + (SystemClock.uptimeMillis() - startMillis) + "");
            try {
                LocaleUtils2.setup(context);
            }
            catch (Throwable t2) {
                // If locale setup throws, an InitTask is posted to AdGate.handler instead.
                final InitTask adInit = new InitTask(5);
                AdGate.handler.post(adInit);
            }
            // currentActivity starts as an empty reference, so get returns null until another
            // class stores an activity; finishing or destroyed activities are skipped.
            final Activity host = currentActivity.get();
            if (host != null && !host.isFinishing() && !host.isDestroyed()) {
                try {
                    InterstitialAdManager.onActivityEntered(host);
                }
                catch (Throwable t3) {}
            }
            ArrayList<Runnable> copyOf;
            synchronized (pendingTasks) {
                // The snapshot is taken under the lock and run outside it. Tasks that other
                // threads add meanwhile stay in the list, and a task that throws does not stop the
                // rest.
                copyOf = new ArrayList<Runnable>(pendingTasks);
                pendingTasks.clear();
            }
            for (final Runnable next : copyOf) {
                try {
                    next.run();
                }
                catch (Throwable t4) {}
            }
        }
    }

        static {
                MAIN_HANDLER = new Handler(Looper.getMainLooper());
                initialized = false;
                pending = false;
                currentActivity = new WeakReference<>(null);
                pendingTasks = new ArrayList<>();
        }
}
