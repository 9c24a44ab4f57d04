/*
 * Resolves a string to a Long by wrapping it in a LookupQuery of kind 4 and passing it to fr5.q
 * with the source and the flags true and false.
 */
package unnamed;

public final class CachedLookup {
  public final fw3 source;
  public final EntryInsertAdapter cache;

  public CachedLookup(fw3 source) {
    this.source = source;
    this.cache = new EntryInsertAdapter(1);
  }

  public final Long resolveLong(String value) {
    final LookupQuery query = new LookupQuery(value, 4);
    return (Long) fr5.q(
        this.source,
        true,
        false,
        query);
  }
}
