package unnamed;

import java.util.ArrayList;

/**
 * Work that waits for the end of the app's startup (the first idle moment of the dashboard):
 * queued in pending until markReady runs it, run at once afterwards.
 */
public final class StartupGate {
    public static volatile boolean ready = false;
    public static final ArrayList<Runnable> pending = new ArrayList<>();

    private StartupGate() {
    }

    public static void markReady() {
        ArrayList<Runnable> queued;
        synchronized (pending) {
            if (ready) {
                return;
            }
            ready = true;
            queued = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : queued) {
            try {
                runnable.run();
            } catch (Exception ignored) {
            }
        }
    }
}
