/*
 * Builder over a ProtoMessage, with all behaviour inherited from ProtoBuilderBase.
 */
package unnamed;

public final class DefaultsBuilder extends ProtoBuilderBase {
    public DefaultsBuilder(ProtoMessage message) {
        super(message);
    }
}
