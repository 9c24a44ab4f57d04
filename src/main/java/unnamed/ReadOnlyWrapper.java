/*
 * Adds no behaviour of its own; it passes the source straight to the WrapperBase constructor.
 */
package unnamed;

public final class ReadOnlyWrapper extends WrapperBase {
  public ReadOnlyWrapper(WrapperSource source) {
        super(source);
    }
}
