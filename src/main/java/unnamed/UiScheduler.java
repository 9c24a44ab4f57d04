package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;

/** Main-thread scheduling for the dashboard's startup work. */
public final class UiScheduler {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private UiScheduler() {
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Runs the task once the main thread has nothing else to do, after the view's next frame;
     * tag is not used for the order.
     */
    public static void runWhenIdle(View view, Object tag, final Runnable task) {
        view.post(() -> Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                task.run();
                return false;
            }
        }));
    }

    /** Startup ends after the delay when the idle hook could not be set. */
    public static void postponeStartup(long delayMillis) {
        handler.postDelayed(StartupGate::markReady, delayMillis);
    }
}
