/*
 * Wraps a ProtoMessageBase by passing it unchanged to BaseWrapper's constructor.
 */
package unnamed;

public final class BridgeWrapper extends BaseWrapper {
     public BridgeWrapper(ProtoMessageBase message) {
          super(message);
     }
}
