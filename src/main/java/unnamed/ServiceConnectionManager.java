package unnamed;

import java.util.ArrayList;

/**
 * Keeps the binding to a service: the service interface, its death watcher and whether it is
 * connected; disconnection is told to the listeners.
 */
public final class ServiceConnectionManager {
    public Object service;
    public Object deathRecipient = new DeathWatcher(this);
    public boolean connected;
    public final ArrayList<Runnable> disconnectListeners = new ArrayList<>();

    public final void notifyDisconnected() {
        for (Runnable listener : new ArrayList<>(this.disconnectListeners)) {
            listener.run();
        }
    }
}
