/*
 * Presents a SparseData's pairs as an indexed list of immutable map entries, building each entry
 * on demand from the interleaved key/value array.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntrySet extends ImmutableIndexedList {
  public final SparseData data;

  public EntrySet(SparseData data) {
    this.data = data;
  }

  @Override
  public final boolean isPartialView() {
    return true;
  }

  @Override
  public final Object get(int index) {
    SparseData data = this.data;
    ViewHelper.checkElementIndex(index, data.size);
    // Keys and values alternate in the backing array.
    Object[] arr = data.keysAndValues;
    // Entry i reads slots 2i and 2i+1, so index 3 reads slots 6 and 7; a null key or value throws
    // NullPointerException.
    Object key = arr[index + index];
    Objects.requireNonNull(key);
    Object value = arr[index + index + 1];
    Objects.requireNonNull(value);
    return new AbstractMap.SimpleImmutableEntry(key, value);
  }

  @Override
  public final int size() {
    return this.data.size;
  }
}
