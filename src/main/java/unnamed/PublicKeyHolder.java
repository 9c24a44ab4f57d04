package unnamed;

/**
 * Receives a public key fetched in the background (TaskRunnable3 kind 2).
 */
public final class PublicKeyHolder {
    public volatile String value;
}
