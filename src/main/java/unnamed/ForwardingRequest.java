/*
 * Wrapper that hands a protocol message to BaseWrapper unchanged.
 */
package unnamed;

public final class ForwardingRequest extends BaseWrapper {
   public ForwardingRequest(ProtoMessageBase message) {
      super(message);
   }
}
