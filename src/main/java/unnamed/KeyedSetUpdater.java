/*
 * Store update function that files an item id into a keyed set while keeping a running count and
 * the most recently filed id. If the id equals the stored current id, it only moves the id into
 * the target set, and only when the lookup maps it under a key other than sourceId. Otherwise it
 * adds the id to the target set, bumps the count and records the id as current. When the count is
 * 29, the smallest id in any set-valued entry is evicted first, so the count holds at 29.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class KeyedSetUpdater implements UnaryFunction {
  public final String itemId;
  public final String sourceId;
  public final StoreKey indexKey;

  public KeyedSetUpdater(StoreKeys keys, String itemId, String sourceId, StoreKey indexKey) {
    this.itemId = itemId;
    this.sourceId = sourceId;
    this.indexKey = indexKey;
  }

  @Override
  public final Object invoke(Object obj) {
    // The argument must be a Store, or the cast throws ClassCastException.
    Store store = (Store) obj;
    Long zero = 0L;
    StoreKey countKey = StoreKeys.countKey;
    StoreKey currentKey = StoreKeys.currentKey;
    String lowestKeyName = "";
    String current = (String) StoreUtils.getOrDefault(store, currentKey, "");
    String id = this.itemId;
    boolean equals = current.equals(id);
    StoreKey targetKey = this.indexKey;
    if (equals) {
      StoreKey existing = StoreKeys.lookup(store, id);
      // No change when the id has no lookup entry or is already under sourceId; otherwise it
      // leaves its lookup and joins the target set, and the count stays the same.
      if (existing == null || existing.name.equals(this.sourceId)) {
        return null;
      }
      StoreKeys.remove(store, id);
      HashSet updated =
          new HashSet((Collection) StoreUtils.getOrDefault(store, targetKey, new HashSet()));
      updated.add(id);
      store.put(targetKey, updated);
      return null;
    }
    long count = ((Long) StoreUtils.getOrDefault(store, countKey, zero)).longValue();
    // Example: with 29 stored, 1 + 29 == 30 triggers one eviction, the count drops to 28, and the
    // add below brings it back to 29.
    if (1 + count == 30) {
      // Limit reached: drop the lowest entry over all stored sets.
      long currentCount = ((Long) StoreUtils.getOrDefault(store, countKey, zero)).longValue();
      Set lowestSet = new HashSet();
      String lowest = null;
      // The first candidate seen wins while lowest is null; because compareTo <= 0 skips equal
      // strings, ties keep the earlier candidate.
      for (Map.Entry entry : (Set<Map.Entry>) store.asMap().entrySet()) {
        if (entry.getValue() instanceof Set) {
          Set value = (Set) entry.getValue();
          for (String candidate : (Set<String>) value) {
            if (lowest != null && lowest.compareTo(candidate) <= 0) {
              continue;
            }
            lowestKeyName = ((StoreKey) entry.getKey()).name;
            lowest = candidate;
            lowestSet = value;
          }
        }
      }
      Set remaining = new HashSet(lowestSet);
      remaining.remove(lowest);
      // The pruned copy is written under a new StoreKey built from the winning entry's key name.
      store.put(new StoreKey(lowestKeyName), remaining);
      count = currentCount - 1;
      store.put(countKey, Long.valueOf(count));
    }
    // Copying before the add means the stored set instance is replaced, not mutated in place.
    HashSet updated =
        new HashSet((Collection) StoreUtils.getOrDefault(store, targetKey, new HashSet()));
    updated.add(id);
    store.put(targetKey, updated);
    store.put(countKey, Long.valueOf(count + 1));
    store.put(currentKey, id);
    return null;
  }
}
