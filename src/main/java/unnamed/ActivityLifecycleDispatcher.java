/*
 * Routes each Android activity lifecycle callback through a switch on a mode fixed at
 * construction, so one class serves several trackers that each react to a few events. Mode 3 pairs
 * resume and destroy to run or drop a task that DelayedRunner holds for one tracked activity. Mode
 * 7 keeps a weak reference to the visible ReadNewsActivity and sends queued text to it. Modes 6
 * and 2 keep start/stop counters in static fields, shared by every instance in that mode. Modes 1,
 * 5 and 8 only null-check their arguments, and mode 4 reacts to nothing.
 */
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

/**
 * The library trackers that R8 merged in (modes 0, 1, 5 and 8) are in ActivityLifecycleDispatcherLib,
 * out of the build.
 */
public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    // Selects which tracker's lifecycle handling this instance performs.
    public final int mode;

    /**
     * Always selects mode 4, which returns at once from every callback; the argument is not read.
     */
    public ActivityLifecycleDispatcher(com.bumptech.glide.Glide ignored) {
        this.mode = 4;
    }

    /**
     * Any int is accepted; a value with no case of its own goes to each switch's default branch,
     * and only onActivityPaused does work there.
     */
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
        // Modes 1, 5 and 8 only call getClass, which throws NullPointerException on a null
        // activity; no mode does anything else at creation.
        switch (this.mode) {
            case 1: {
                activity.getClass();
                return;
            }
            case 8: {
                // No return here, so mode 8 falls through to the return shared by modes 7 and 6.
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
            case 1: {
                activity.getClass();
                return;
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
                // Compares the referent by identity, so only the activity DelayedRunner tracks
                // counts, and a cleared reference matches nothing; destroying that activity drops
                // its pending task unrun and resets the runner, so the task is not run later for a
                // screen that is gone.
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
            case 1: {
                activity.getClass();
                return;
            }
            case 7: {
                // Clears the reference only when it still points to this activity, so a pause of
                // any other activity leaves it in place; there is no return, so control falls
                // through to the return of modes 6 and 8.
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
                // Mode 0 and every mode without a case land here; the flush is skipped while
                // LazyInitializer has no instance.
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
                // Only a ReadNewsActivity becomes the tracked reader, and the weak reference lets
                // the activity be collected once it is gone.
                if (activity instanceof ReadNewsActivity) {
                    ReadNewsTracker.readerActivity = new WeakReference(activity);
                    String str = ReadNewsTracker.pendingText;
                    if (str != null) {
                        // pendingText is cleared before the update is scheduled, so a later resume
                        // does not post the same text again; the update runs on the decor view 800
                        // ms after this resume.
                        ReadNewsTracker.pendingText = null;
                        activity.getWindow().getDecorView().postDelayed(new ScheduledUpdate(activity, str, 2), 800);
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                // Acts only while DelayedRunner is active and this is its tracked activity;
                // resuming any other screen leaves the task pending.
                if (DelayedRunner.active) {
                    Reference trackedActivity = DelayedRunner.trackedActivity;
                    if (trackedActivity != null && trackedActivity.get() == activity) {
                        Runnable runnable = DelayedRunner.pendingTask;
                        // The application context, not the activity, is handed on, and the task is
                        // taken out before the reset so it is dispatched once.
                        Context applicationContext = activity.getApplicationContext();
                        DelayedRunner.pendingTask = null;
                        DelayedRunner.reset();
                        // A tracked resume with no task still resets the runner; there is just
                        // nothing to post.
                        if (runnable == null) {
                            return;
                        }
                        // Posting to the main looper runs the task after this callback returns,
                        // not inside the lifecycle dispatch.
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
        // Modes 1, 5 and 8 null-check both the activity and the bundle; mode 8 then falls through
        // to the shared return.
        switch (this.mode) {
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
            // Mode 8 checks the activity and falls through to mode 7's return.
            case 8: {
                activity.getClass();
            }
            case 7: {
                return;
            }
            case 6: {
                // Counts activities started but not yet stopped; onActivityStopped lowers it
                // again.
                BackgroundTracker.activeCount++;
                return;
            }
            case 2: {
                // Same start count as mode 6, held in UpdateHelper; the matching stop below may
                // complete an update when it reaches zero.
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
            case 1: {
                activity.getClass();
                return;
            }
            case 4: {
                return;
            }
            case 6: {
                // Clamped at zero so a stop with no matching start cannot make the count negative.
                // For example, two starts give 2, the first stop gives 1, and the second gives 0
                // and calls onAllStopped; a further unmatched stop stays at 0 and calls it again.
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
                // Completes the update only when the last started activity stops, an update is
                // flagged as in progress, the stop is not part of a configuration change such as
                // rotation, and a manager exists.
                if (UpdateHelper.registrationState == 0 && UpdateHelper.updateInProgress && !activity.isChangingConfigurations() && UpdateHelper.updateManager != null) {
                    try {
                        UpdateHelper.updateManager.completeUpdate();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                } else {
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
