package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.example.hmo.bns.DashboardActivity;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * When each screen last started another screen of the app (ThemedActivity keeps it), and the
 * way home from a screen a notification or link opened with nothing behind it.
 */
public abstract class ActivityLaunchTracker {
    /** Screen to the elapsed-realtime of its last launch of an app screen. */
    public static final Map launchTimes = Collections.synchronizedMap(new WeakHashMap());

    public static boolean isTracked(Activity activity) {
        return launchTimes.containsKey(activity);
    }

    public static void untrack(Activity activity) {
        launchTimes.remove(activity);
    }

    /** Back from a screen opened from outside: the home screen opens and this one closes. */
    public static void openHome(Activity activity) {
        Intent intent = new Intent(activity, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
