package unnamed;

/**
 * Entry holding a key and its index. Here next() returns null, so a plain entry ends its chain;
 * subclasses may override it.
 */
public abstract class IndexedKeyEntry implements DataSource2 {
  /** The index. */
  public final int index;

  /** The key for the entry. */
  public final Object key;

  /**
   * Constructor.
   *
   * @param key the key
   * @param index the key's index
   */
  public IndexedKeyEntry(Object key, int index) {
    this.key = key;
    this.index = index;
  }

  @Override
  public final int index() {
    return index;
  }

  /**
   * Gets the key for the entry.
   *
   * @return the key
   */
  @Override
  public final Object getKey() {
    return key;
  }

  @Override
  public DataSource2 next() {
    return null;
  }
}
