package unnamed;

/**
 * A play-services API client that can drop its connection, giving the reason.
 */
public interface BaseApiClient {
    void disconnect(String reason);
}
