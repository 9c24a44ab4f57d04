/*
 * BaseCallback subclass that only passes its ProtoMessage to the superclass constructor.
 */
package unnamed;

public final class ProxyCallback extends BaseCallback {
    public ProxyCallback(ProtoMessage protoMessage) {
        super(protoMessage);
    }
}
