package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * The dashboard in front. refresh() is called on each resume after activityRef is set: it drops
 * the reference once that activity has finished, so nothing keeps a closed screen alive.
 */
public final class ActiveActivityTracker {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static WeakReference<Activity> activityRef = new WeakReference<>(null);
    private static final Runnable check = new Runnable() {
        @Override
        public void run() {
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                activityRef = new WeakReference<>(null);
                return;
            }
            handler.postDelayed(this, 60000L);
        }
    };

    private ActiveActivityTracker() {
    }

    public static void refresh() {
        handler.removeCallbacks(check);
        handler.postDelayed(check, 60000L);
    }
}
