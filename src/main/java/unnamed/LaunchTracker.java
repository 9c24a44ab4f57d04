/*
 * Defers main-thread work and measures how an app start and a push-open screen perform. Runnables
 * given to postWhenIdle on the main thread wait in pendingRunnables until flushPending posts them.
 * The first deferral also posts a DeferredTask(22) delayed by 4 seconds, and once the queue is
 * flushed new runnables are posted straight away. computeStartType labels a start cold or warm,
 * and reportFirstDraw hooks the next pre-draw of a view. The open-event timings are filled in
 * separately until maybeSendOpenEvent sees every required one and logs a single bn_push_open
 * event.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public abstract class LaunchTracker {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean firstFrameDone = false;

    public static final ArrayList<Runnable> pendingRunnables = new ArrayList<>();
    public static boolean flushScheduled = false;
    public static boolean flushed = false;

    /**
     * Runs at most once because flushed is set before posting, so later postWhenIdle calls bypass
     * the queue. The list is copied and cleared first, so the loop walks a fixed list and
     * pendingRunnables ends empty. Each runnable is then wrapped as a kind-0 MainThreadTask.
     */
    public static void flushPending() {
        if (flushed) return;
        flushed = true;
        ArrayList<Runnable> snapshot = new ArrayList<>(pendingRunnables);
        pendingRunnables.clear();
        for (Runnable r : snapshot) {
            mainHandler.post(new MainThreadTask(0, r));
        }
    }

    /**
     * Posts a delayed kind-22 DeferredTask unless the queue is already flushed, and passes delayMs
     * to postDelayed unchanged.
     */
    public static void scheduleIdleCheck(long delayMs) {
        if (flushed) return;
        mainHandler.postDelayed(new DeferredTask(22), delayMs);
    }

    public static void postWhenIdle(Runnable action) {
        // Calls from other threads are re-posted as a kind-1 task, so this method only touches the
        // unsynchronized pendingRunnables list on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new MainThreadTask(1, action));
            return;
        }
        if (flushed) {
            mainHandler.post(new MainThreadTask(0, action));
            return;
        }
        // Held back until the pending queue is flushed, at the latest after 4 seconds.
        pendingRunnables.add(action);
        // This class never clears flushScheduled, so only the first deferral posts the 4-second
        // task.
        if (!flushScheduled) {
            flushScheduled = true;
            mainHandler.postDelayed(new DeferredTask(22), 4000L);
        }
    }

    public static boolean preDrawTracked = false;

    /**
     * Reports at most once while preDrawTracked stays set. An unset backgroundSinceMs or a null
     * view returns without marking, so a later call can still report. When more than two minutes
     * have passed it marks tracked and reports nothing: backgroundSinceMs 10000 with uptime 140000
     * gives 130000, which is over 120000.
     */
    public static void reportFirstDraw(View view, String source) {
        if (preDrawTracked) return;
        if (backgroundSinceMs <= 0 || view == null) return;
        if (SystemClock.uptimeMillis() - backgroundSinceMs > 2 * 60_000) {
            preDrawTracked = true;
            return;
        }
        preDrawTracked = true;

        // Taking the application context means the report task does not hold the view's own
        // context.
        Context ctx = view.getContext().getApplicationContext();
        PreDrawAction onPreDraw = new PreDrawAction(view, 5);

        Runnable logEvent = new DrawReportTask(ctx, source);
        onNextPreDraw(view, onPreDraw, logEvent);
    }

    public static void onNextPreDraw(View view, PreDrawAction onPreDraw, Runnable andThen) {
        // The one-element array lets the listener reach its own reference after construction, and
        // count gives it a shared mutable counter.
        ViewTreeObserver.OnPreDrawListener[] holder = new ViewTreeObserver.OnPreDrawListener[1];
        int[] count = {0};
        holder[0] = new PreDrawCallback(onPreDraw, count, view, holder, andThen);
        view.getViewTreeObserver().addOnPreDrawListener(holder[0]);
        // Requests a new draw pass so the pre-draw listener gets a chance to fire.
        view.invalidate();
    }

    public static long backgroundSinceMs;
    /** Uptime when the feed first showed, and whether this start is the app's first run: read by the feed-open event (DeferredWorkTask kind 2). */
    public static long feedShownAt;
    public static boolean firstRun;
    public static long lastEventMs;

    public static String lastStartType = "warm";
    public static String startType = "warm";

    public static long lastStopMs;
    public static long lastResumeMs;
    public static boolean startChecked = false;

    public static boolean hasPhoto = false;
    public static boolean bundleSent = true;

    public static long openStartMs = -1;
    public static long photoMs = -1;
    public static long textMs = -1;

    public static boolean idleCheckScheduled = false;

    // On the first call, reports a cold start when the process was started shortly before lastResumeMs.
    public static long computeStartType(String[] typeOut) {
        // Writes the type into typeOut[0] and returns the uptime to measure from. Example: now
        // 12000 and lastResumeMs 9000 (3000 < 5000), with a process start of 4000 (not after the
        // resume, and 8000 < 30000), gives cold and returns 4000. Any other case gives warm and
        // returns now.
        long now = SystemClock.uptimeMillis();
        boolean firstCheck = !startChecked;
        startChecked = true;

        if (firstCheck && lastResumeMs > 0 && (now - lastResumeMs) < 5000) {
            // API 33 and later use the time the start was requested; earlier versions use the time
            // the process started.
            long startTime = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    ? android.os.Process.getStartRequestedUptimeMillis()
                    : android.os.Process.getStartUptimeMillis();
            if (startTime > 0 && startTime <= lastResumeMs && (now - startTime) < 30_000) {
                typeOut[0] = "cold";
                return startTime;
            }
        }
        typeOut[0] = "warm";
        return now;
    }

    /**
     * Logs to logcat, then queues the work on BackgroundTask4.executor with the application
     * context. Any Throwable, including a rejected execute, is swallowed, so callers never see a
     * failure.
     */
    public static void logEvent(Context context, String eventName, Bundle params) {
        try {
            Log.i("BNSTART", eventName + " " + params);
            Context app = context.getApplicationContext();
            BackgroundTask4.executor.execute(new EventRunnable(app, eventName, params, 1));
        } catch (Throwable ignored) {
        }
    }

    public static void sendOpenEvent(Context context) {
        // Needs bundleSent cleared and an open start time recorded. Setting bundleSent first
        // limits this to one event per reset.
        if (bundleSent || openStartMs < 0) return;
        bundleSent = true;

        Bundle b = new Bundle();
        b.putLong("", openStartMs);
        b.putString("start", startType);
        // Without a photo, the photo time is reported as -1 and the photo flag as 0.
        b.putLong("photo_ms", hasPhoto ? photoMs : -1);
        b.putLong("text_ms", textMs);
        b.putLong("photo", hasPhoto ? 1 : 0);

        logEvent(context, "bn_push_open", b);
    }

    public static void maybeSendOpenEvent(Context context) {
        // A value of -1 marks a timing not yet recorded. Example: hasPhoto false, openStartMs 100
        // and textMs 250 is ready whatever photoMs holds; with hasPhoto true it also waits for
        // photoMs.
        boolean ready = openStartMs >= 0 && textMs >= 0;
        if (hasPhoto) {
            ready = ready && photoMs >= 0;
        }

        if (!ready) return;

        sendOpenEvent(context);
        // After a send attempt, a kind-22 check is posted 500 ms later unless the queue has been
        // flushed.
        scheduleIdleCheck(500);
    }
}
