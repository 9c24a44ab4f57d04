/*
 * Builder for a ProtoMessage that adds nothing to ProtoBuilderBase.
 */
package unnamed;

public final class SimpleWrapper extends ProtoBuilderBase {
    public SimpleWrapper(ProtoMessage message) {
        super(message);
    }
}
