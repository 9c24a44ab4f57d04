/*
 * Routes each activity lifecycle callback by mode to one of several SDK-side trackers. Mode 0
 * keeps ActivityTracker's foreground count, resumed screen and billing state in step with the
 * screens, starts and stops sensor listening, and queues session work on ActivityTracker.executor.
 * Mode 1 binds CardHolder's instance on start and resume, mode 5 queues InitTaskLib jobs on resume
 * and around the billing proxy screen, and mode 8 records the resumed screen and its title in
 * TitleTracker. Callbacks a mode does not handle return at once. Guarded steps are skipped while
 * their class or object is listed in DisabledClasses.disabled, and a Throwable in them goes to
 * DisabledClasses.handleThrowable with that class or object.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The library lifecycle trackers that R8 merged into ActivityLifecycleDispatcher: the Facebook SDK's
 * activity lifecycle tracker (mode 0), the in-app card binder (1), the Facebook purchase logging (5)
 * and screen title tracker (8). Only the SDKs register them; the real SDKs serve them, so this file
 * stays out of the build (.ci/left-out.txt).
 */
public final class ActivityLifecycleDispatcherLib implements Application.ActivityLifecycleCallbacks {
    /**
     * Chooses which tracker every callback serves; it is fixed at construction, and any value
     * other than 0, 1, 5 or 8 makes every callback a no-op.
     */
    public final int mode;

    public ActivityLifecycleDispatcherLib(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        switch (this.mode) {
            case 0: {
                // getClass() throws NullPointerException for a null activity, so a bad callback
                // fails before any shared state is touched; every handled case starts with the
                // same check.
                activity.getClass();
                com.facebook.c behavior = com.facebook.internal.b0.c;
                synchronized (com.facebook.a0.b_2) {
                }
                // Only mode 0 reacts to creation, and its work is queued on
                // ActivityTracker.executor rather than done inline.
                ActivityTracker.executor.execute(new InitTaskLib(4));
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (this.mode) {
            case 0: {
                activity.getClass();
                com.facebook.c behavior = com.facebook.internal.b0.c;
                synchronized (com.facebook.a0.b_2) {
                }
                SensorMonitor sensorMonitor = SensorMonitor.INSTANCE;
                if (!DisabledClasses.disabled.contains(SensorMonitor.class)) {
                    try {
                        // The inner try reports a failure in the removal against the holder
                        // instance, while a failure in getting the holder is reported against
                        // SensorMonitor.class.
                        HeaderViewHolder2 viewHolder = HeaderViewHolder2.holder.current();
                        if (!DisabledClasses.disabled.contains(viewHolder)) {
                            // The key is the activity's hashCode boxed as an Integer; a screen
                            // with no entry leaves the map unchanged.
                            try {
                                ((HashMap) viewHolder.activityMap).remove(Integer.valueOf(activity.hashCode()));
                            } catch (Throwable error) {
                                DisabledClasses.handleThrowable(viewHolder, error);
                            }
                        }
                    } catch (Throwable error) {
                        DisabledClasses.handleThrowable(SensorMonitor.class, error);
                    }
                }
                // The weak reference is cleared only when it still points at this screen. Example:
                // A resumes, B resumes, then A is destroyed: resumedActivity still refers to B.
                if ((ActivityTracker.resumedActivity != null ? ActivityTracker.resumedActivity.get() : null) == activity) {
                    ActivityTracker.resumedActivity = null;
                    return;
                }
                return;
            }
            case 8: {
                activity.getClass();
                TitleTracker titleTracker = TitleTracker.INSTANCE;
                if (DisabledClasses.disabled.contains(titleTracker)) {
                    return;
                }
                try {
                    // TitleTracker is reset only when the destroyed screen is the one it last
                    // recorded on resume; any other screen's destruction leaves it alone.
                    if ((TitleTracker.currentActivity != null ? TitleTracker.currentActivity.get() : null) == activity) {
                        TitleTracker.reset();
                        return;
                    }
                    return;
                } catch (Throwable error) {
                    DisabledClasses.handleThrowable(titleTracker, error);
                    return;
                }
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (this.mode) {
            case 0: {
                activity.getClass();
                com.facebook.c behavior = com.facebook.internal.b0.c;
                synchronized (com.facebook.a0.b_2) {
                }
                // Each pause takes one from the count that resume adds to; a pause with no
                // matching resume would take it from 0 to -1, so it is clamped back to 0 and a
                // warning is logged.
                if (ActivityTracker.foregroundCount.decrementAndGet() < 0) {
                    ActivityTracker.foregroundCount.set(0);
                    Log.w(ActivityTracker.TAG, "Unexpected activity pause without a matching activity resume. Logging data may be incorrect. Make sure you call activateApp from your Application's onCreate method");
                }
                // Called after every count change, here and in onActivityResumed.
                ActivityTracker.updateState();
                // The pause time and screen name are captured before the sensor teardown, so the
                // session event queued at the end carries the moment of the pause, not the end of
                // this method.
                long currentTimeMillis = System.currentTimeMillis();
                String activityName = com.facebook.internal.l0.l(activity);
                SensorMonitor sensorMonitor = SensorMonitor.INSTANCE;
                if (!DisabledClasses.disabled.contains(SensorMonitor.class)) {
                    try {
                        // Teardown runs only while SensorMonitor.enabled is set, matching the
                        // condition under which onActivityResumed registers the listener.
                        if (SensorMonitor.enabled.get()) {
                            HeaderViewHolder2.holder.current().detach(activity);
                            MotionDetector motionDetector = SensorMonitor.motionDetector;
                            if (motionDetector != null && !DisabledClasses.disabled.contains(motionDetector)) {
                                try {
                                    // The timer is cancelled only while the detector's activity is
                                    // still reachable; the field is then set to null even if it
                                    // already was, and an Exception here is only logged.
                                    if (motionDetector.activityReference.get() != null) {
                                        try {
                                            if (motionDetector.timer != null) {
                                                motionDetector.timer.cancel();
                                            }
                                            motionDetector.timer = null;
                                        } catch (Exception e) {
                                            Log.e(MotionDetector.TAG, "Error unscheduling indexing job", e);
                                        }
                                    }
                                } catch (Throwable error) {
                                    DisabledClasses.handleThrowable(motionDetector, error);
                                }
                            }
                            SensorManager sensorManager = SensorMonitor.sensorManager;
                            if (sensorManager != null) {
                                // Unregistering the shared eventHandler stops the listening
                                // registered on resume; with no stored manager there is nothing to
                                // unregister.
                                sensorManager.unregisterListener(SensorMonitor.eventHandler);
                            }
                        }
                    } catch (Throwable error) {
                        DisabledClasses.handleThrowable(SensorMonitor.class, error);
                    }
                }
                // SessionEventTask kind 0 receives the name and pause time captured above.
                ActivityTracker.executor.execute(new SessionEventTask(activityName, currentTimeMillis, 0));
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (this.mode) {
            case 0: {
                activity.getClass();
                com.facebook.c behavior = com.facebook.internal.b0.c;
                synchronized (com.facebook.a0.b_2) {
                }
                // The screen is held weakly; onActivityDestroyed clears the reference when it
                // still matches.
                ActivityTracker.resumedActivity = new WeakReference(activity);
                ActivityTracker.foregroundCount.incrementAndGet();
                ActivityTracker.updateState();
                // The resume time is stored on ActivityTracker and also kept locally for the
                // ActivityResumeTask queued below.
                long resumeTime = ActivityTracker.resumeTime = System.currentTimeMillis();
                final String activityName = com.facebook.internal.l0.l(activity);
                // Resuming the billing proxy clears billingHandled so that the next way of leaving
                // it, a stop of the proxy or a resume of another screen, queues its billing job
                // once.
                if (activityName.equals("ProxyBillingActivity")) {
                    ActivityTracker.billingHandled = false;
                }
                SensorEventHandler sensorEventHandler = SensorMonitor.eventHandler;
                SensorMonitor sensorMonitor = SensorMonitor.INSTANCE;
                if (!DisabledClasses.disabled.contains(SensorMonitor.class)) {
                    try {
                        // Listening starts only when SensorMonitor.enabled is set and settings
                        // exist for the app id with flag i set; otherwise nothing is registered.
                        if (SensorMonitor.enabled.get()) {
                            HeaderViewHolder2.holder.current().attach(activity);
                            Context applicationContext = activity.getApplicationContext();
                            String appId = com.facebook.a0.b();
                            com.facebook.internal.v appSettings = com.facebook.internal.y.b(appId);
                            if (appSettings == null || !appSettings.i) {
                                DisabledClasses.disabled.contains(sensorMonitor);
                                DisabledClasses.disabled.contains(sensorMonitor);
                            } else {
                                SensorManager sensorManager = (SensorManager) applicationContext.getSystemService("sensor");
                                // getSystemService can answer null; then no manager, detector or
                                // listener is set up.
                                if (sensorManager != null) {
                                    SensorMonitor.sensorManager = sensorManager;
                                    // Sensor type 1 is the accelerometer, and rate 2 in
                                    // registerListener below is SENSOR_DELAY_UI.
                                    Sensor defaultSensor = sensorManager.getDefaultSensor(1);
                                    // A new MotionDetector and ConfigSnapshot are built on each
                                    // resume and stored statically, replacing those made for the
                                    // previous screen.
                                    MotionDetector motionDetector = new MotionDetector(activity);
                                    SensorMonitor.motionDetector = motionDetector;
                                    ConfigSnapshot configSnapshot = new ConfigSnapshot(1, appSettings, appId);
                                    if (!DisabledClasses.disabled.contains(sensorEventHandler)) {
                                        try {
                                            sensorEventHandler.callback = configSnapshot;
                                        } catch (Throwable error) {
                                            DisabledClasses.handleThrowable(sensorEventHandler, error);
                                        }
                                    }
                                    sensorManager.registerListener(sensorEventHandler, defaultSensor, 2);
                                    if (appSettings.i) {
                                        motionDetector.schedule();
                                    }
                                    DisabledClasses.disabled.contains(sensorMonitor);
                                }
                            }
                        }
                    } catch (Throwable error) {
                        DisabledClasses.handleThrowable(SensorMonitor.class, error);
                    }
                }
                FeatureFlags flags = FeatureFlags.DEFAULT;
                if (!DisabledClasses.disabled.contains(FeatureFlags.class)) {
                    try {
                        // BrandedRpcHelper.track runs only when FeatureFlags.enabled is set and at
                        // least one listener is registered; the copy into a HashSet counts
                        // distinct listeners.
                        if (FeatureFlags.enabled) {
                            if (!new HashSet(ListenerRegistry.getListeners()).isEmpty()) {
                                HashMap mappings = MapHolder.entries;
                                BrandedRpcHelper.track(activity);
                            }
                        }
                    } catch (Exception ignored) {
                    } catch (Throwable error) {
                        // The Exception catch above comes first, so ordinary exceptions are
                        // dropped silently and only other throwables reach handleThrowable.
                        DisabledClasses.handleThrowable(FeatureFlags.class, error);
                    }
                }
                EventConfigManager.checkActivity(activity);
                // Fires when the previous resumed screen was the proxy and this one is not.
                // Example: the proxy resumes (flag false) and another screen resumes next:
                // InitTaskLib(2) is queued and the flag set, so the proxy's later stop skips
                // InitTaskLib(3). Whichever of the two comes first runs alone.
                if (ErrorReporter.areEqual(ActivityTracker.lastActivityName, "ProxyBillingActivity") && !activityName.equals("ProxyBillingActivity") && !ActivityTracker.billingHandled) {
                    ActivityTracker.billingHandled = true;
                    ActivityTracker.billingExecutor.execute(new InitTaskLib(2));
                }
                Context applicationContext = activity.getApplicationContext();
                // The task gets the application context rather than the activity, along with the
                // resume time and the name.
                ActivityTracker.executor.execute(new ActivityResumeTask(resumeTime, activityName, applicationContext));
                // Updated last, so the billing check above still reads the previous screen's name.
                ActivityTracker.lastActivityName = activityName;
                return;
            }
            case 1: {
                activity.getClass();
                // Mode 1 binds the current CardHolder to the activity on both start and resume;
                // with no instance there is nothing to bind.
                CardHolder cardHolder = CardHolder.provider.getInstance();
                if (cardHolder != null) {
                    cardHolder.bind(activity);
                    return;
                }
                return;
            }
            case 8: {
                activity.getClass();
                TitleTracker titleTracker = TitleTracker.INSTANCE;
                if (DisabledClasses.disabled.contains(titleTracker)) {
                    return;
                }
                try {
                    com.facebook.a0 sdk = com.facebook.a0.a;
                    // When com.facebook.r0.c() is false the tracker is reset and no screen or
                    // title is recorded.
                    if (!com.facebook.r0.c()) {
                        TitleTracker.reset();
                        return;
                    }
                    // Stores the screen weakly together with its title; a null or empty title is
                    // stored as null, so a title "" leaves the reference holding null.
                    TitleTracker.currentActivity = new WeakReference(activity);
                    AtomicReference atomicReference = TitleTracker.title;
                    String titleText = null;
                    CharSequence title = activity.getTitle();
                    if (title != null) {
                        String charSequence = title.toString();
                        if (charSequence != null && charSequence.length() > 0) {
                            titleText = charSequence;
                        }
                    }
                    atomicReference.set(titleText);
                    return;
                } catch (Throwable error) {
                    DisabledClasses.handleThrowable(titleTracker, error);
                    return;
                }
            }
            case 5: {
                activity.getClass();
                try {
                    // Each resume queues InitTaskLib(11) on the executor from com.facebook.a0.d();
                    // any Exception from getting it or queueing is dropped.
                    com.facebook.a0.d().execute(new InitTaskLib(11));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        switch (this.mode) {
            case 0: {
                activity.getClass();
                // A null bundle fails here in the same way a null activity does; mode 0 does
                // nothing more on save.
                outState.getClass();
                com.facebook.c behavior = com.facebook.internal.b0.c;
                synchronized (com.facebook.a0.b_2) {
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (this.mode) {
            case 0: {
                activity.getClass();
                // startedActivities goes up on each start and down in onActivityStopped, so it
                // counts screens between start and stop.
                ActivityTracker.startedActivities++;
                com.facebook.c behavior = com.facebook.internal.b0.c;
                synchronized (com.facebook.a0.b_2) {
                }
                return;
            }
            case 1: {
                activity.getClass();
                CardHolder cardHolder = CardHolder.provider.getInstance();
                if (cardHolder != null) {
                    cardHolder.bind(activity);
                    return;
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (this.mode) {
            case 0: {
                activity.getClass();
                com.facebook.c behavior = com.facebook.internal.b0.c;
                synchronized (com.facebook.a0.b_2) {
                }
                // The proxy's own stop queues InitTaskLib(3) unless a resume of another screen has
                // already handled billing since the proxy resumed.
                if (com.facebook.internal.l0.l(activity).equals("ProxyBillingActivity") && !ActivityTracker.billingHandled) {
                    ActivityTracker.billingHandled = true;
                    ActivityTracker.billingExecutor.execute(new InitTaskLib(3));
                }
                String appEventsKey = com.facebook.appevents.k.c_2;
                com.facebook.h0 appEventsState = com.facebook.appevents.i.a;
                if (!DisabledClasses.disabled.contains(com.facebook.appevents.i.class)) {
                    try {
                        // Queued on every stop in mode 0 unless com.facebook.appevents.i is listed
                        // as disabled.
                        com.facebook.appevents.i.b_2.execute(new com.facebook.e(3));
                    } catch (Throwable error) {
                        DisabledClasses.handleThrowable(com.facebook.appevents.i.class, error);
                    }
                }
                ActivityTracker.startedActivities--;
                return;
            }
            case 5: {
                activity.getClass();
                try {
                    // InitTaskLib(10) is queued only when FlagHolder.enabled equals TRUE and the
                    // stopped screen's local class name is the billing proxy's full name; any
                    // Exception is dropped.
                    if (ErrorReporter.areEqual(FlagHolder.enabled, Boolean.TRUE) && ErrorReporter.areEqual(activity.getLocalClassName(), "com.android.billingclient.api.ProxyBillingActivity")) {
                        com.facebook.a0.d().execute(new InitTaskLib(10));
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            default: {
                return;
            }
        }
    }
}
