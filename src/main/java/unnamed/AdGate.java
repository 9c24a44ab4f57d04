package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Holds ad requests while the ad SDK starts: a request made then waits in pendingRequests and
 * runs when InitTask kind 5 reports the start finished.
 */
public abstract class AdGate {

    /** True from the start of the SDK initialisation until it finished. */
    public static volatile boolean initRunning;
    public static final ArrayList<Runnable> pendingRequests = new ArrayList<>();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** Whether the request has to wait for the SDK (it is then queued and runs later). */
    public static boolean isBlocked(Runnable request) {
        if (!initRunning) return false;
        synchronized (pendingRequests) {
            if (!initRunning) return false;
            pendingRequests.add(request);
        }
        return true;
    }
}
