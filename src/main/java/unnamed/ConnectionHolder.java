package unnamed;

/**
 * Holds the API connection that a sign-out notice refers to (TaskRunnable4 kind 6).
 */
public final class ConnectionHolder {
    public final Object connection;

    public ConnectionHolder(Object connection) {
        this.connection = connection;
    }
}
