package unnamed;

import android.app.Activity;

/** A task for an idle moment of a screen, skipped once the screen is closing. */
public final class IdleRunnable implements Runnable {
    public final Activity activity;
    public final Runnable task;
    public final int kind;

    public IdleRunnable(Activity activity, Runnable task, int kind) {
        this.activity = activity;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.task.run();
        }
    }
}
