/*
 * Keeps two sets of event names, production events and events eligible for prediction, parsed from
 * a JSON string in the app settings, and uses them to decide whether a layout listener is attached
 * to an activity. loadSettings reads the settings and calls parseEventLists to fill the sets. If
 * either set is non-empty and a cache file exists, it processes that file and runs checkActivity
 * on the current activity. checkActivity attaches the listener only when enabled is set, the
 * auto-log flag is on and a set is non-empty, and detaches it otherwise. Each entry point first
 * checks DisabledClasses.
 */
package unnamed;

import android.app.Activity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EventConfigManager {
    public static final EventConfigManager INSTANCE = new EventConfigManager();
    /**
     * Gate read by checkActivity; while it is false, every call detaches the listener.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    /**
     * parseEventLists only adds to these sets, so a second parse merges with earlier names instead
     * of replacing them; LinkedHashSet drops duplicates and keeps first-seen order.
     */
    public static final LinkedHashSet productionEvents = new LinkedHashSet();
    public static final LinkedHashSet predictionEligibleEvents = new LinkedHashSet();

    /**
     * Submits the fetch task to the executor from com.facebook.a0.d(); synchronized on the class,
     * so concurrent callers submit one at a time, and a failure to submit is passed to
     * DisabledClasses.handleError.
     */
    public static final synchronized void fetchConfigAsync() {
        if (!DisabledClasses.classes.contains(EventConfigManager.class)) {
            try {
                com.facebook.a0.d().execute(new InitTaskLib(23));
            } catch (Throwable th) {
                DisabledClasses.handleError(EventConfigManager.class, th);
            }
        }
    }

    public static final void checkActivity(Activity activity) {
        if (!DisabledClasses.classes.contains(EventConfigManager.class)) {
            // An Exception from attaching or detaching is ignored, and any other Throwable goes to
            // handleError, so nothing thrown here reaches the caller.
            try {
                if (enabled.get()) {
                    boolean autoLogEnabled = false;
                    // The flag read has its own guard, so a failure in FeatureFlags is reported
                    // against that class and leaves autoLogEnabled false, which falls through to
                    // detaching.
                    if (!DisabledClasses.classes.contains(FeatureFlags.class)) {
                        try {
                            autoLogEnabled = FeatureFlags.autoLogEnabled;
                        } catch (Throwable th) {
                            DisabledClasses.handleError(FeatureFlags.class, th);
                        }
                    }
                    // Example: enabled true, auto-log true, productionEvents empty and
                    // predictionEligibleEvents holding one name attaches the listener; any false
                    // condition reaches the detach below.
                    if (autoLogEnabled && (!productionEvents.isEmpty() || !predictionEligibleEvents.isEmpty())) {
                        HashMap hashMap2 = ViewTreeListener.listeners;
                        AppUtils.attachLayoutListener(activity);
                        return;
                    }
                }
                HashMap hashMap = ViewTreeListener.listeners;
                AppUtils.detachLayoutListener(activity);
            } catch (Exception unused) {
            } catch (Throwable th) {
                DisabledClasses.handleError(EventConfigManager.class, th);
            }
        }
    }

    public final void loadSettings() {
        if (!DisabledClasses.classes.contains(this)) {
            try {
                // A null settings object or a null field m ends the method without touching the
                // sets.
                com.facebook.internal.v settings = com.facebook.internal.y.k(com.facebook.a0.b(), false);
                if (settings != null) {
                    String str = settings.m;
                    if (str != null) {
                        parseEventLists(str);
                        if (!productionEvents.isEmpty() || !predictionEligibleEvents.isEmpty()) {
                            // The cache file is processed only once at least one event name is
                            // known, and checkActivity runs only while the weak reference still
                            // holds a current activity.
                            File file = ModelLoader2.cacheFile();
                            if (file != null) {
                                FeatureFlags.processFile(file);
                                WeakReference weakReference = ActivityTracker.currentActivity;
                                Activity activity = null;
                                if (!(weakReference == null || ActivityTracker.currentActivity == null || (activity = (Activity) ActivityTracker.currentActivity.get()) == null)) {
                                    checkActivity(activity);
                                }
                            }
                        }
                    }
                }
            } catch (Exception unused) {
            } catch (Throwable th) {
                DisabledClasses.handleError(this, th);
            }
        }
    }

    /**
     * Missing keys leave the matching set unchanged; malformed JSON or a non-array value throws a
     * JSONException that the catch below swallows, keeping any names added before the failure.
     */
    public final void parseEventLists(String str) {
        if (!DisabledClasses.classes.contains(this)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                if (jSONObject.has("production_events")) {
                    JSONArray jSONArray = jSONObject.getJSONArray("production_events");
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        Set set = productionEvents;
                        String string = jSONArray.getString(i);
                        string.getClass();
                        set.add(string);
                    }
                }
                if (jSONObject.has("eligible_for_prediction_events")) {
                    JSONArray jSONArray2 = jSONObject.getJSONArray("eligible_for_prediction_events");
                    int length2 = jSONArray2.length();
                    for (int i2 = 0; i2 < length2; i2++) {
                        Set set2 = predictionEligibleEvents;
                        String string2 = jSONArray2.getString(i2);
                        string2.getClass();
                        set2.add(string2);
                    }
                }
            } catch (Exception unused) {
            } catch (Throwable th) {
                DisabledClasses.handleError(this, th);
            }
        }
    }
}
