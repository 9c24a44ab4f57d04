package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks whether the app is in the foreground and tells its listeners when that changes
 * (TaskRunnable4 kind 23 reports going to the background).
 */
public final class AppStateTracker {
    public final Object lock = new Object();
    public final AtomicBoolean foreground = new AtomicBoolean();
    public final ArrayList<AppStateListener> listeners = new ArrayList<>();
    public boolean started;
}
