/*
 * Wraps a task that run() executes on whatever thread calls it. postOnMain sends values to the
 * main thread through one Handler shared by all instances. That handler is created lazily under a
 * class lock on first use, so concurrent first calls still get the same handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

// Runs its task; postOnMain posts a value to the main thread
public final class MainThreadPoster implements Runnable {
    public final Scheduler scheduler;
    public final AtomicBoolean started;
    public final MainTask task;
    public final AtomicBoolean finished;
    public volatile int state;

    public static Handler mainHandler;

    public MainThreadPoster(MainTask task) {
        this.task = task;
        // state starts at 1; the callback and scheduler built below both hold a reference to this
        // poster.
        this.state = 1;
        this.started = new AtomicBoolean();
        this.finished = new AtomicBoolean();

        TaskCallback taskCallback = new TaskCallback(this, 1);
        this.scheduler = new Scheduler(this, taskCallback);
    }

    public final void postOnMain(Object object) {
        Handler h;
        synchronized (MainThreadPoster.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            h = mainHandler;
        }
        // Each value is wrapped, together with this poster, in a RefreshRunnable of kind 7 and
        // queued on the main looper.
        h.post(new RefreshRunnable(this, object, false, 7));
    }

    @Override
    public final void run() {
        this.task.execute();
    }
}
