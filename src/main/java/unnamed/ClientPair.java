/*
 * Immutable holder that pairs a network callback handler with a review manager.
 */
package unnamed;

public final class ClientPair {
    public final NetworkCallbackHandler service;
    public final ReviewManager client;

    public ClientPair(NetworkCallbackHandler service, ReviewManager client) {
        this.service = service;
        this.client = client;
    }
}
