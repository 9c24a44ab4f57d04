/*
 * A thin subclass that passes its message straight to the ProtoBuilderBase constructor.
 */
package unnamed;

public final class DelegatingFuture2 extends ProtoBuilderBase {
  public DelegatingFuture2(i69 message) {
    super(message);
  }
}
