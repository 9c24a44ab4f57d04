/*
 * Holds the state of one version check: a single-thread executor for its work, the latest result
 * and a running flag. The result and the flag are volatile, so a write on the worker thread is
 * seen by other threads.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Checks the installed app version with retries (DispatchRunnable4 kind 7) while running.
 */
public final class VersionChecker {
    public final Context context;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public volatile VersionResult result;
    public volatile boolean running = true;
    public Future<?> pendingTask;

    public VersionChecker(Context context) {
        this.context = context;
    }
}
