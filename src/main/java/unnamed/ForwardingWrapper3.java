/*
 * Builder subclass that only passes its message type on to BaseBuilder2.
 */
package unnamed;

public final class ForwardingWrapper3 extends BaseBuilder2 {
    public ForwardingWrapper3(GeneratedMessageLite2 messageType) {
        super(messageType);
    }
}
