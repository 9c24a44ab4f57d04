/*
 * Builder seeded with the given message, adding nothing to BaseBuilder2.
 */
package unnamed;

public final class ClientContext extends BaseBuilder2 {
    public ClientContext(GeneratedMessageLite2 message) {
        super(message);
    }
}
