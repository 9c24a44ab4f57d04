package unnamed;

/**
 * 提供任意值的 Supplier 接口。
 */
public interface ValueSupplier2 {
  /**
   * Returns Object, so every caller must cast to the type it expects.
   */
  Object getValue();
}
