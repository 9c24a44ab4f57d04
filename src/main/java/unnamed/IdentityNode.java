/*
 * Result node wrapping an int value whose self() returns this same instance.
 */
package unnamed;

public final class IdentityNode extends AdResult {
  public IdentityNode(int value) {
    super(value);
  }

  @Override
  public final AdResult self() {
    return this;
  }
}
