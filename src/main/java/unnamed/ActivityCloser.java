package unnamed;

import android.app.Activity;

/**
 * Finishes its activity once a finish was asked for (TaskRunnable4 kind 11).
 */
public final class ActivityCloser {
    public final Activity activity;
    public boolean finishRequested;

    public ActivityCloser(Activity activity) {
        this.activity = activity;
    }
}
