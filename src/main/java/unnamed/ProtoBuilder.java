/*
 * Builder for the message type whose default instance it is given; all behaviour comes from
 * ProtoBuilderBase.
 */
package unnamed;

public final class ProtoBuilder extends ProtoBuilderBase {
    public ProtoBuilder(i69 defaultInstance) {
        super(defaultInstance);
    }
}
