package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.hmo.bns.ReadNewsActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    // Selects which tracker's lifecycle handling this instance performs.
    public final int mode;

    public ActivityLifecycleDispatcher(com.bumptech.glide.a ignored) {
        this.mode = 4;
    }

    public ActivityLifecycleDispatcher(int mode) {
        this.mode = mode;
    }

    private void onActivityPreCreate(Activity activity) {}

    private void onActivityPostCreate(Activity activity) {}

    private void onActivityPreStart(Activity activity) {}

    private void onActivityPostStart(Activity activity) {}

    private void onActivityPreResume(Activity activity) {}

    private void onActivityPostResume(Activity activity) {}

    private void onActivityPrePause(Activity activity) {}

    private void onActivityPreSaveState(Activity activity, Bundle outState) {}

    private void onActivityPostSaveState(Activity activity, Bundle outState) {}

    private void onActivityPreRestore(Activity activity, Bundle savedInstanceState) {}

    private void onActivityPostRestore(Activity activity, Bundle savedInstanceState) {}

    private void onActivityPreConfigure(Activity activity, Bundle newConfig) {}

    private void onActivityPostConfigure(Activity activity, Bundle oldConfig) {}

    private void onActivityPostPause(Activity activity) {}

    private void onActivityPreStop(Activity activity) {}

    private void onActivityPostStop(Activity activity) {}

    private void onActivityPreDestroy(Activity activity) {}

    private void onActivityPostDestroy(Activity activity) {}

    private void onActivityPreIdle(Activity activity) {}

    private void onActivityPostIdle(Activity activity) {}

    private void onActivityPreFocus(Activity activity) {}

    private void onActivityPostFocus(Activity activity) {}

    private void onActivityPreHide(Activity activity) {}

    private void onActivityPostHide(Activity activity) {}

    private void onActivityPreShow(Activity activity) {}

    private void onActivityPostShow(Activity activity) {}

    private void onActivityPreLaunch(Activity activity, Bundle savedInstanceState) {}

    private void onActivityPostLaunch(Activity activity, Bundle savedInstanceState) {}

    private void onActivityPreTransition(Activity activity, Bundle savedInstanceState) {}

    private void onActivityPostTransition(Activity activity, Bundle savedInstanceState) {}

    private void onActivityPreCleanup(Activity activity, Bundle outState) {}

    private void onActivityPostCleanup(Activity activity, Bundle outState) {}

    private void onActivityFinalize(Activity activity) {}

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        switch (this.mode) {
            case 0: {
                activity.getClass();
                com.facebook.c behavior = com.facebook.internal.b0.c;
                synchronized (com.facebook.a0.b_2) {
                }
                ActivityTracker.executor.execute(new InitTaskLib(4));
                return;
            }
            case 1: {
                activity.getClass();
                return;
            }
            case 8: {
                activity.getClass();
            }
            case 7:
            case 6:
                return;
            case 5: {
                activity.getClass();
                return;
            }
            case 3:
            case 4:
            case 2:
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
                        HeaderViewHolder2 viewHolder = HeaderViewHolder2.holder.current();
                        if (!DisabledClasses.disabled.contains(viewHolder)) {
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
                if ((ActivityTracker.resumedActivity != null ? ActivityTracker.resumedActivity.get() : null) == activity) {
                    ActivityTracker.resumedActivity = null;
                    return;
                }
                return;
            }
            case 1: {
                activity.getClass();
                return;
            }
            case 8: {
                activity.getClass();
                TitleTracker titleTracker = TitleTracker.INSTANCE;
                if (DisabledClasses.disabled.contains(titleTracker)) {
                    return;
                }
                try {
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
            case 6:
            case 7: {
                return;
            }
            case 5: {
                activity.getClass();
                return;
            }
            case 3: {
                Reference trackedActivity = DelayedRunner.trackedActivity;
                if (trackedActivity != null && trackedActivity.get() == activity) {
                    DelayedRunner.pendingTask = null;
                    DelayedRunner.reset();
                    return;
                }
                return;
            }
            case 2:
            case 4:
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
                if (ActivityTracker.foregroundCount.decrementAndGet() < 0) {
                    ActivityTracker.foregroundCount.set(0);
                    Log.w(ActivityTracker.TAG, "Unexpected activity pause without a matching activity resume. Logging data may be incorrect. Make sure you call activateApp from your Application's onCreate method");
                }
                ActivityTracker.updateState();
                long currentTimeMillis = System.currentTimeMillis();
                String activityName = com.facebook.internal.l0.l(activity);
                SensorMonitor sensorMonitor = SensorMonitor.INSTANCE;
                if (!DisabledClasses.disabled.contains(SensorMonitor.class)) {
                    try {
                        if (SensorMonitor.enabled.get()) {
                            HeaderViewHolder2.holder.current().detach(activity);
                            MotionDetector motionDetector = SensorMonitor.motionDetector;
                            if (motionDetector != null && !DisabledClasses.disabled.contains(motionDetector)) {
                                try {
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
                                sensorManager.unregisterListener(SensorMonitor.eventHandler);
                            }
                        }
                    } catch (Throwable error) {
                        DisabledClasses.handleThrowable(SensorMonitor.class, error);
                    }
                }
                ActivityTracker.executor.execute(new SessionEventTask(activityName, currentTimeMillis, 0));
                return;
            }
            case 1: {
                activity.getClass();
                return;
            }
            case 7: {
                if (ReadNewsTracker.readerActivity != null && ReadNewsTracker.readerActivity.get() == activity) {
                    ReadNewsTracker.readerActivity = null;
                }
            }
            case 6:
            case 8: {
                return;
            }
            case 5: {
                activity.getClass();
                return;
            }
            case 2:
            case 3:
            case 4: {
                return;
            }
            default: {
                if (LazyInitializer.instance != null) {
                    LazyInitializer.flush();
                    return;
                }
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
                ActivityTracker.resumedActivity = new WeakReference(activity);
                ActivityTracker.foregroundCount.incrementAndGet();
                ActivityTracker.updateState();
                long resumeTime = ActivityTracker.resumeTime = System.currentTimeMillis();
                final String activityName = com.facebook.internal.l0.l(activity);
                if (activityName.equals("ProxyBillingActivity")) {
                    ActivityTracker.billingHandled = false;
                }
                SensorEventHandler sensorEventHandler = SensorMonitor.eventHandler;
                SensorMonitor sensorMonitor = SensorMonitor.INSTANCE;
                if (!DisabledClasses.disabled.contains(SensorMonitor.class)) {
                    try {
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
                                if (sensorManager != null) {
                                    SensorMonitor.sensorManager = sensorManager;
                                    Sensor defaultSensor = sensorManager.getDefaultSensor(1);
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
                        if (FeatureFlags.enabled) {
                            if (!new HashSet(ListenerRegistry.getListeners()).isEmpty()) {
                                HashMap mappings = MapHolder.entries;
                                BrandedRpcHelper.track(activity);
                            }
                        }
                    } catch (Exception ignored) {
                    } catch (Throwable error) {
                        DisabledClasses.handleThrowable(FeatureFlags.class, error);
                    }
                }
                EventConfigManager.checkActivity(activity);
                if (ErrorReporter.areEqual(ActivityTracker.lastActivityName, "ProxyBillingActivity") && !activityName.equals("ProxyBillingActivity") && !ActivityTracker.billingHandled) {
                    ActivityTracker.billingHandled = true;
                    ActivityTracker.billingExecutor.execute(new InitTaskLib(2));
                }
                Context applicationContext = activity.getApplicationContext();
                ActivityTracker.executor.execute(new ActivityResumeTask(resumeTime, activityName, applicationContext));
                ActivityTracker.lastActivityName = activityName;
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
            case 2: {
                return;
            }
            case 4: {
                return;
            }
            case 6: {
                return;
            }
            case 7: {
                if (activity instanceof ReadNewsActivity) {
                    ReadNewsTracker.readerActivity = new WeakReference(activity);
                    String str = ReadNewsTracker.pendingText;
                    if (str != null) {
                        ReadNewsTracker.pendingText = null;
                        activity.getWindow().getDecorView().postDelayed(new ScheduledUpdate(activity, str, 2), 800);
                        return;
                    }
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
                    if (!com.facebook.r0.c()) {
                        TitleTracker.reset();
                        return;
                    }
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
                    com.facebook.a0.d().execute(new InitTaskLib(11));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 3: {
                if (DelayedRunner.active) {
                    Reference trackedActivity = DelayedRunner.trackedActivity;
                    if (trackedActivity != null && trackedActivity.get() == activity) {
                        Runnable runnable = DelayedRunner.pendingTask;
                        Context applicationContext = activity.getApplicationContext();
                        DelayedRunner.pendingTask = null;
                        DelayedRunner.reset();
                        if (runnable == null) {
                            return;
                        }
                        new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(23, runnable, applicationContext));
                        return;
                    }
                }
                return;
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
                outState.getClass();
                com.facebook.c behavior = com.facebook.internal.b0.c;
                synchronized (com.facebook.a0.b_2) {
                }
                return;
            }
            case 1: {
                activity.getClass();
                outState.getClass();
                return;
            }
            case 7:
            case 6: {
                return;
            }
            case 5: {
                activity.getClass();
                outState.getClass();
                return;
            }
            case 8: {
                activity.getClass();
                outState.getClass();
            }
            case 2:
            case 3:
            case 4:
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
            case 8: {
                activity.getClass();
            }
            case 7: {
                return;
            }
            case 6: {
                BackgroundTracker.activeCount++;
                return;
            }
            case 2: {
                UpdateHelper.registrationState++;
                return;
            }
            case 5: {
                activity.getClass();
                return;
            }
            case 3:
            case 4:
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
                if (com.facebook.internal.l0.l(activity).equals("ProxyBillingActivity") && !ActivityTracker.billingHandled) {
                    ActivityTracker.billingHandled = true;
                    ActivityTracker.billingExecutor.execute(new InitTaskLib(3));
                }
                String appEventsKey = com.facebook.appevents.k.c_2;
                com.facebook.h0 appEventsState = com.facebook.appevents.i.a;
                if (!DisabledClasses.disabled.contains(com.facebook.appevents.i.class)) {
                    try {
                        com.facebook.appevents.i.b_2.execute(new com.facebook.e(3));
                    } catch (Throwable error) {
                        DisabledClasses.handleThrowable(com.facebook.appevents.i.class, error);
                    }
                }
                ActivityTracker.startedActivities--;
                return;
            }
            case 1: {
                activity.getClass();
                return;
            }
            case 4: {
                return;
            }
            case 6: {
                BackgroundTracker.activeCount = Math.max(0, BackgroundTracker.activeCount - 1);
                if (BackgroundTracker.activeCount == 0) {
                    BackgroundTracker.onAllStopped();
                    return;
                }
                return;
            }
            case 8: {
                activity.getClass();
            }
            case 7: {
                return;
            }
            case 2: {
                UpdateHelper.registrationState = Math.max(0, UpdateHelper.registrationState - 1);
                if (UpdateHelper.registrationState == 0 && UpdateHelper.updateInProgress && !activity.isChangingConfigurations() && UpdateHelper.updateManager != null) {
                    try {
                        UpdateHelper.updateManager.release();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 5: {
                activity.getClass();
                try {
                    if (ErrorReporter.areEqual(FlagHolder.enabled, Boolean.TRUE) && ErrorReporter.areEqual(activity.getLocalClassName(), "com.android.billingclient.api.ProxyBillingActivity")) {
                        com.facebook.a0.d().execute(new InitTaskLib(10));
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 3:
            default: {
                return;
            }
        }
    }
}
