/*
 * Builder subclass that passes its i69 message to ProtoBuilderBase.
 */
package unnamed;

public final class StateListenerWrapper extends ProtoBuilderBase {
    public StateListenerWrapper(i69 message) {
        super(message);
    }
}
