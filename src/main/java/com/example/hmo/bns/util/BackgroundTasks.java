package com.example.hmo.bns.util;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BitmapCallback2;
import unnamed.DispatchTask2;
import unnamed.NamedThreadFactory3;
import unnamed.UserStateCounters;

/**
 * Two single-thread executors for work off the main thread, and a small social cache.
 */
public abstract class BackgroundTasks {

    /**
     * Each executor has a single thread, so tasks sent to the same one run one after another in
     * order. The two executors run alongside each other.
     */
    public static final ExecutorService serialExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory3(8));
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory3(9));

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // LRU cache of at most 20 entries
    public static final Map<Integer, UserStateCounters> socialCache =
            new SocialStoreCache(20, 0.75f, true);

    /**
     * get() also reorders entries when access order is on. LinkedHashMap is not synchronized, so
     * use it from one thread at a time.
     */
    public static UserStateCounters getSocial(int sourceId) { return socialCache.get(sourceId); }

    /** Runs the task on the first single-thread executor. */
    public static void runInSerial(final Callable run,
                                   final BitmapCallback2 callback) {
        serialExecutor.execute(new DispatchTask2(12, run, callback));
    }

    /** Runs the task on the second single-thread executor. */
    public static void runInBackground(final Callable run,
                                       final BitmapCallback2 callback) {
        backgroundExecutor.execute(new DispatchTask2(12, run, callback));
    }

    /** Runs a lookup of the article screen (town, panel) on the second executor. */
    public static void run(final Callable run, final BitmapCallback2 callback) {
        runInBackground(run, callback);
    }
}
