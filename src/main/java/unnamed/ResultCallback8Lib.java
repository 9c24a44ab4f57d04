package unnamed;

/**
 * The library callbacks that R8 merged into ResultCallback8 (a child scope told about its parent,
 * kind 3, and a lazily supplied value). Only their libraries create them, so this file stays out of
 * the build (.ci/left-out.txt).
 */
public final class ResultCallback8Lib implements rc2, ValueSupplier3 {
  public final Object owner;
  public final int requestId;
  public final Object payload;
  public final int kind;

  public ResultCallback8Lib(int i, da3 instance, da3 requiredHeaders) {
    this.kind = 3;
    this.requestId = i;
    this.owner = instance;
    this.payload = requiredHeaders;
  }

  @Override
  public void invoke(Object obj) {
    da3 receiver = (da3) owner;
    da3 lastResult = (da3) payload;
    ca3 child = (ca3) obj;
    child.q(requestId, receiver, lastResult);
  }

  @Override
  public Object getValue() {
    ((u28) ((et5) owner).d)
        .H((po) payload, requestId + 1, false);
    return null;
  }
}
