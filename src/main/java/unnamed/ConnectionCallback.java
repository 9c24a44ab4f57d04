package unnamed;

/**
 * The service connection of a ServiceConnectionManager (TaskRunnable4 kind 27 handles its
 * disconnection).
 */
public final class ConnectionCallback {
    public final Object manager;

    public ConnectionCallback(Object manager) {
        this.manager = manager;
    }
}
