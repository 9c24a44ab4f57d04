package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Sets a screen's layout so that a layout that can't be built (a missing WebView, a resource the
 * device lacks) closes the screen instead of crashing the app. The failed screen is remembered,
 * so its onDestroy skips its own teardown and the main looper's guard (InitTask) treats a crash
 * from that class in the next 30 s as one to survive.
 */
public abstract class ActivityGuard {
    /** The screens that set their layout through the guard. */
    public static final Set guardedNames = Collections.synchronizedSet(new HashSet());
    /** Class name of a screen whose layout failed, to the uptime when it failed. */
    public static final HashMap recentFailures = new HashMap();
    private static final Set skipped = Collections.newSetFromMap(new WeakHashMap());

    /**
     * Sets the layout; true when it is built and holds the view checkId (0: no check). Otherwise
     * the screen finishes and false is answered.
     */
    public static boolean setContent(Activity activity, int layoutId, int checkId) {
        String name = activity.getClass().getName();
        guardedNames.add(name);
        try {
            activity.setContentView(layoutId);
            if (checkId == 0 || activity.findViewById(checkId) != null) {
                return true;
            }
        } catch (Throwable t) {
            Log.w("ActivityGuard", "layout of " + name + " failed", t);
        }
        synchronized (recentFailures) {
            recentFailures.put(name, SystemClock.uptimeMillis());
        }
        synchronized (skipped) {
            skipped.add(activity);
        }
        activity.finish();
        return false;
    }

    /** Whether this screen's layout failed in setContent, so its setup never ran. */
    public static boolean wasSetupSkipped(Activity activity) {
        synchronized (skipped) {
            return skipped.contains(activity);
        }
    }
}
