/*
 * Builder subclass that passes its i69 message to ProtoBuilderBase.
 */
package unnamed;

public final class StateListenerWrapperB extends ProtoBuilderBase {
    public StateListenerWrapperB(i69 message) {
        super(message);
    }
}
