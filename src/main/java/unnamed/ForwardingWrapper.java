/*
 * Concrete ProtoBuilderBase that only hands a LiteMessage to the base constructor.
 */
package unnamed;

public final class ForwardingWrapper extends ProtoBuilderBase {
    public ForwardingWrapper(LiteMessage message) {
        super(message);
    }
}
