/*
 * Undoes a registration when disposed, with kind choosing what: kind 0 removes a posted task from
 * a host's handler, and any other kind detaches a listener from the shared path-keyed file watcher
 * map.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CleanupRunnable implements Disposable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CleanupRunnable(int kind, Object target, Object payload) { this.kind = kind; this.target = target; this.payload = payload; }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0: {
                TaskHost host = (TaskHost) target;
                host.handler.removeCallbacks((Runnable_Task) payload);
                return;
            }
            default: {
                // Here target must be the watched path and payload the exact listener object that
                // was added for it.
                String path = (String) target;
                // Drop the listener and stop watching once no listeners remain
                synchronized (FileWatcher.LOCK) {
                    LinkedHashMap watchers = FileWatcher.watchers;
                    FileWatcher watcher = (FileWatcher) watchers.get(path);
                    if (watcher != null) {
                        watcher.listeners.remove(payload);
                        // Only removing the last listener drops the map entry and stops the
                        // watcher; a path with no watcher is ignored.
                        if (watcher.listeners.isEmpty()) {
                            watchers.remove(path);
                            watcher.stopWatching();
                        }
                    }
                }
                return;
            }
        }
    }
}
