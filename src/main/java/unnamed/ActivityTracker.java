package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * The screen where the user is writing a comment (MultiTextWatcher kinds 9 to 11): it is kept
 * awake while they type, and may sleep again two minutes after the last keystroke.
 */
public abstract class ActivityTracker {
    private static final long KEEP_AWAKE_MS = 2L * 60L * 1000L;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static WeakReference<Activity> activeActivity;

    private static final Runnable release = new Runnable() {
        @Override
        public void run() {
            WeakReference<Activity> ref = activeActivity;
            activeActivity = null;
            Activity activity = ref == null ? null : ref.get();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        }
    };

    /** Called on each change of the comment text, on the main thread. */
    public static void markActive(Activity activity) {
        handler.removeCallbacks(release);
        Activity previous = activeActivity == null ? null : activeActivity.get();
        if (previous != null && previous != activity) {
            release.run();
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (previous != activity) {
            // A screen that keeps itself awake (reels, live rooms) is left as it is.
            if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0) {
                return;
            }
            activeActivity = new WeakReference<>(activity);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        handler.postDelayed(release, KEEP_AWAKE_MS);
    }
}
