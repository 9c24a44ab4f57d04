/*
 * Wrapper that hands its message straight to the BaseWrapper constructor.
 */
package unnamed;

public final class DelegatingCall extends BaseWrapper {
  public DelegatingCall(ProtoMessageBase message) {
    super(message);
  }
}
