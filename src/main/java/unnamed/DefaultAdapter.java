/*
 * ProtoBuilderBase subclass that only passes its message to the parent.
 */
package unnamed;

public final class DefaultAdapter
extends ProtoBuilderBase {
    public DefaultAdapter(BaseMessage message) {
        super(message);
    }
}
