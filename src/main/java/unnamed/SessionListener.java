package unnamed;

/**
 * Answer of a Plus decoration change sent to the server (PlusStatusManager.setDecoration):
 * eventType is the server's error ("net", "login", other) or "" on success; backgroundRetry is
 * true when the change went through.
 */
public interface SessionListener {
    void onSessionChanged(String eventType, boolean backgroundRetry);
}
