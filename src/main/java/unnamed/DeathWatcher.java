package unnamed;

/**
 * Told when the bound service's process dies; the connection manager then drops the service.
 */
public final class DeathWatcher implements android.os.IBinder.DeathRecipient {
    public final ServiceConnectionManager manager;

    public DeathWatcher(ServiceConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void binderDied() {
        this.manager.service = null;
        this.manager.connected = false;
        this.manager.notifyDisconnected();
    }
}
