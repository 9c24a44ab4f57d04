/*
 * Auth options that carry a server client id. The id is converted by NewsSyncState.fromValue for
 * the base class and must be non-empty; an empty id is logged, and then the constructor throws.
 */
package unnamed;

public final class ServerAuthOptions
extends BaseAuthOptions {

    public final String serverClientId;

    public ServerAuthOptions(String serverClientId) {
        super(NewsSyncState.fromValue(serverClientId), NewsSyncState.fromValue(serverClientId), true, CollectionUtil2.EMPTY, 2000);
        this.serverClientId = serverClientId;
        // A non-empty id ends construction normally here.
        if (this.serverClientId.length() > 0) {
            return;
        }
        Logger2.fail("serverClientId should not be empty");
        throw null;
    }
}
