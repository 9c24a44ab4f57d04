package unnamed;

/**
 * A connection of a play-services API client: process() handles what is queued on it, and client
 * is the client it belongs to (TaskRunnable4 kinds 5 and 6).
 */
public abstract class ApiConnection {
    public com.google.android.gms.common.api.Api.Client client;

    public abstract void process();
}
