/*
 * Builder over a ProtoMessage, with all behaviour inherited from ProtoBuilderBase.
 */
package unnamed;

public final class SettingsBuilder2 extends ProtoBuilderBase {
    public SettingsBuilder2(ProtoMessage message) {
        super(message);
    }
}
