/*
 * Runs one of several small deferred actions picked by an integer kind, casting two untyped
 * arguments to the types that kind expects. Kind 2 looks up settings for a key and then posts a
 * kind 3 instance to the login button's activity UI thread, so the two kinds work as one two-step
 * path. Kinds 5 to 9 forward media metrics events to a reporter's playbackSession. Kind 13
 * registers a connectivity-change receiver, and kind 14 turns the active network into a numeric
 * code for a callback handler. Kinds 3 and 11 share the DisabledClasses set, so a failure recorded
 * once makes later runs of that kind skip their work.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.media3.ui.PlayerView;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

/**
 * The library kinds that R8 folded into DispatchRunnable3 (Facebook login button, MaterialButton,
 * media3 metrics and network type observer, player artwork, listener sets). No app code constructs
 * them; they stay out of the build.
 */
public final class DispatchRunnable3Lib implements Runnable {
    /**
     * Selects the branch in run. A value with no case, such as 0 or 12, makes run return without
     * touching either argument.
     */
    public final int kind;
    /**
     * The type depends on kind: a key string for kind 2 and the target object for most other
     * kinds. A mismatch fails with ClassCastException only when run casts it.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Stores the values exactly as given, with no checks. A wrong pairing of kind and arguments
     * surfaces only later, inside run.
     */
    public DispatchRunnable3Lib(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
            {
                String settingsKey = (String) this.firstArg;
                LoginButton loginButton = (LoginButton) this.secondArg;
                // False is passed through to the lookup unchanged. Kind 3 checks this result for
                // null before using it.
                com.facebook.internal.v settings = com.facebook.internal.y.k(
                        settingsKey, false);
                // The button and the settings travel together as a new kind 3 instance, so the
                // visibility check and the update run on the activity's UI thread.
                loginButton.getActivity().runOnUiThread(new DispatchRunnable3Lib(
                        3, loginButton, settings));
                return;
            }
            case 3:
            {
                com.facebook.login.widget.LoginButton loginButton = (com.facebook.login.widget.LoginButton) this.firstArg;
                com.facebook.internal.v value = (com.facebook.internal.v) this.secondArg;
                // Once a throwable has been recorded for this button, later runs skip it. The
                // update only applies to a button that is visible.
                if (!DisabledClasses.disabled.contains(loginButton)) {
                    try {
                        // Visibility 0 is View.VISIBLE. A null result or a false c flag leaves the
                        // button unchanged, and the run still counts as a success.
                        if (value != null && value.c && loginButton.getVisibility() == 0) {
                            loginButton.h(value.b);
                        }
                        return;
                    } catch (Throwable e) {
                        // Recording the button here is what the contains check above reads on
                        // later runs. The throwable is not rethrown, so run returns normally.
                        DisabledClasses.disable(loginButton, e);
                        return;
                    }
                }
                return;
            }
            case 4:
            {
                MaterialButton materialButton = (MaterialButton) this.firstArg;
                Runnable runnable = (Runnable) this.secondArg;
                runnable.run();
                // Runs the given action first, then restores the saved layout params once and
                // clears them, so a second run leaves the params alone.
                LinearLayout.LayoutParams layoutParams = materialButton.d0;
                if (layoutParams != null) {
                    materialButton.setLayoutParams(layoutParams);
                    materialButton.d0 = null;
                    // a0 is reset in the same step as d0, and only when saved params existed.
                    materialButton.a0 = -2.1474836E9f;
                }
                // This runs even when no params were saved, so the action's own changes are laid
                // out either way.
                materialButton.requestLayout();
                return;
            }
            case 5:
            {
                NewsReporter newsReporter = (NewsReporter) this.firstArg;
                TrackChangeEvent event = (TrackChangeEvent) this.secondArg;
                // Kinds 5 to 9 share one shape: cast the event to its android.media.metrics type
                // and pass it to the reporter's playbackSession on whatever thread runs this.
                // These metrics classes exist only from API 31.
                newsReporter.playbackSession.reportTrackChangeEvent(event);
                return;
            }
            case 6:
            {
                NewsReporter newsReporter = (NewsReporter) this.firstArg;
                NetworkEvent event = (NetworkEvent) this.secondArg;
                newsReporter.playbackSession.reportNetworkEvent(event);
                return;
            }
            case 7:
            {
                NewsReporter newsReporter = (NewsReporter) this.firstArg;
                PlaybackErrorEvent event = (PlaybackErrorEvent) this.secondArg;
                newsReporter.playbackSession.reportPlaybackErrorEvent(event);
                return;
            }
            case 8:
            {
                NewsReporter newsReporter = (NewsReporter) this.firstArg;
                PlaybackMetrics event = (PlaybackMetrics) this.secondArg;
                newsReporter.playbackSession.reportPlaybackMetrics(event);
                return;
            }
            case 9:
            {
                NewsReporter newsReporter = (NewsReporter) this.firstArg;
                PlaybackStateEvent event = (PlaybackStateEvent) this.secondArg;
                newsReporter.playbackSession.reportPlaybackStateEvent(event);
                return;
            }
            case 10:
            {
                ResultConsumer resultConsumer = (ResultConsumer) this.firstArg;
                ResultEvent event = (ResultEvent) this.secondArg;
                // The event goes straight to the consumer. Any exception from accept propagates
                // out of run.
                resultConsumer.accept(event);
                return;
            }
            case 11:
            {
                final View source = (View) this.firstArg;
                final MapHolder mapHolder = (MapHolder) this.secondArg;
                // Same disable-on-failure guard as kind 3, keyed on the class. Only EditText
                // sources are attached.
                if (!DisabledClasses.disabled.contains(MapHolder.class)) {
                    try {
                        // A view of any other type returns without attaching anything and without
                        // touching DisabledClasses.
                        if (source instanceof EditText) mapHolder.attach(source);


                        return;
                    } catch (Throwable e2) {
                        // Unlike kind 3, the key here is MapHolder.class, so one failure disables
                        // kind 11 for every view, not only this one.
                        DisabledClasses.disable(MapHolder.class, e2);
                        return;
                    }
                }
                return;
            }
            case 13:
            {
                NetworkCallbackHandler networkCallbackHandler = (NetworkCallbackHandler) this.firstArg;
                Context context = (Context) this.secondArg;
                IntentFilter filter = new IntentFilter();
                // This is the value of ConnectivityManager.CONNECTIVITY_ACTION.
                final String action = "android.net.conn.CONNECTIVITY_CHANGE";
                filter.addAction(action);
                // Each run registers a new receiver, so running kind 13 twice gives two
                // registrations against the context.
                context.registerReceiver(new com.facebook.internal.d(networkCallbackHandler, 4), filter);
                return;
            }
            case 14:
            {
                com.facebook.internal.d receiver = (com.facebook.internal.d) this.firstArg;
                Context context2 = (Context) this.secondArg;
                // The handler comes from the receiver's b field, so this kind needs a receiver
                // holding a NetworkCallbackHandler there, such as the one built in kind 13.
                NetworkCallbackHandler networkCallbackHandler2 = (NetworkCallbackHandler) receiver.b;
                ConnectivityManager connectivityManager = (ConnectivityManager) context2.getSystemService(
                        "connectivity");
                // The code stays 0 when the manager is missing or getActiveNetworkInfo throws,
                // because networkInfoRead then stays false.
                int networkType = 0;
                NetworkInfo activeNetworkInfo = null;
                boolean networkInfoRead = false;
                if (connectivityManager != null) {
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        networkInfoRead = true;
                    } catch (final SecurityException ex) {
                        // without the permission the type stays unknown
                    }
                }
                if (networkInfoRead) {
                    // No active network, or one that is not connected, gives code 1 rather than 0,
                    // so "offline" stays distinct from "unknown".
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        networkType = 1;
                    } else {
                        final int type = activeNetworkInfo.getType();
                        // The type values follow ConnectivityManager's TYPE_* constants. 0, 4 and
                        // 5 are the mobile types, which are then split by subtype; any other
                        // unlisted type gives 8.
                        if (type == 1) {
                            // For example, Wi-Fi (type 1) gives 2, WiMAX (6) gives 5 and Ethernet
                            // (9) gives 7. Bluetooth (7) is not listed and gives 8.
                            networkType = 2;
                        } else if (type == 6) {
                            networkType = 5;
                        } else if (type == 9) {
                            networkType = 7;
                        } else if (type != 0 && type != 4 && type != 5) {
                            networkType = 8;
                        } else {
                            // mobile connection: classify by subtype
                            switch (activeNetworkInfo.getSubtype()) {
                                default:
                                    networkType = 6;
                                    break;
                                case 20:
                                    // Subtype 20 maps to 9 only from API 29 on. On older releases
                                    // it stays 0.
                                    networkType = Build.VERSION.SDK_INT >= 29 ? 9 : 0;
                                    break;
                                case 18:
                                    // Subtype 18 yields 2, the same code as a Wi-Fi connection.
                                    networkType = 2;
                                    break;
                                case 13:
                                    networkType = 5;
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    networkType = 4;
                                    break;
                                case 1:
                                case 2:
                                    networkType = 3;
                                    break;
                            }
                        }
                    }
                }
                // On API 31 and later, code 5 goes through the telephony callback instead. When
                // registration succeeds, no update is made here. If it throws a RuntimeException,
                // code 5 is reported directly.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        final TelephonyManager telephonyManager = (TelephonyManager) context2.getSystemService(
                                "phone");
                        // getClass makes a null phone service throw NullPointerException, which
                        // the RuntimeException handler below turns into a direct code 5.
                        telephonyManager.getClass();
                        final Executor executor = (Executor) networkCallbackHandler2.executor;
                        final TelephonyCallbackAdapter telephonyCallbackAdapter = new TelephonyCallbackAdapter(networkCallbackHandler2, 0);
                        telephonyManager.registerTelephonyCallback(executor, telephonyCallbackAdapter);
                        // The adapter is unregistered right after it is registered, still inside
                        // the try, so an exception from either call falls back to reporting 5.
                        telephonyManager.unregisterTelephonyCallback(telephonyCallbackAdapter);
                        return;
                    } catch (RuntimeException ex2) {
                        networkCallbackHandler2.updateNetworkType(5);
                        return;
                    }
                }
                // Every other outcome, including code 5 below API 31, reaches the handler here
                // exactly once per run.
                networkCallbackHandler2.updateNetworkType(networkType);
                return;
            }
            case 21:
            {
                PlayerView view4 = (PlayerView) this.firstArg;
                Bitmap bitmap = (Bitmap) this.secondArg;
                PlayerView.a(view4, bitmap);
            }
            // This return sits outside the case block but still ends kind 21 before the kind 26
            // case.
            return;
            case 26:
            {
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.firstArg;
                PlaybackEventInfo event10 = (PlaybackEventInfo) this.secondArg;
                ArrayList arrayList;
                // copy under the lock, notify outside it
                synchronized (listenerRegistry.lock) {
                    // Because of the copy, listeners added or removed during notification, even by
                    // a listener itself, do not change this loop.
                    arrayList = new ArrayList(listenerRegistry.listeners);
                }
                Iterator iterator10 = arrayList.iterator();
                for (; iterator10.hasNext(); ) {
                    // Each listener gets the event with false as the second argument. An exception
                    // from one listener stops the rest from being notified.
                    Object listener = iterator10.next();
                    ((EventListener2) listener).onEvent(event10, false);
                }
                return;
            }
            case 27:
            {
                CommentsPresenter commentPresenter = (CommentsPresenter) this.firstArg;
                CommentUpdate notifier6 = (CommentUpdate) this.secondArg;
                // The update goes straight to the presenter, with no thread switch or checks here.
                commentPresenter.onUpdate(notifier6);
                return;
            }
            default:
                // Kinds without a case, such as 0, 1, 12 or 15, end here and do nothing.
                return;
        }
    }
}
