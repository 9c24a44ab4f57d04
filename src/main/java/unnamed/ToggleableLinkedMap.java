/*
 * Insertion-ordered map with a mutability switch. put, putAll, remove and clear first call
 * checkMutable, which calls NullCheckHelper.failUnmodifiable when the flag is off, and put and
 * putAll also reject null keys and values. equals compares byte[] values by content, and hashCode
 * hashes byte[] keys and values by content. EMPTY_LOCKED is a shared empty locked map, and
 * copyMutable gives a writable copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ToggleableLinkedMap extends LinkedHashMap {

  /**
   * The no-arg constructor makes this instance mutable, then the static block switches it off, so
   * writes to it reach failUnmodifiable.
   */
  public static final ToggleableLinkedMap EMPTY_LOCKED;
  public boolean mutable;

  static {
    EMPTY_LOCKED = new ToggleableLinkedMap();
    EMPTY_LOCKED.mutable = false;
  }

  public ToggleableLinkedMap() {
    this.mutable = true;
  }

  public static int hashCodeOf(Object key) {
    int hash = 1;
    if (key instanceof byte[]) {
      byte[] arr = (byte[]) key;
      int offset = arr.length;
      byte[] bytes = arr;
      // Hashes the whole array by content, passing its length first. An empty array takes the same
      // path, and a result of 0 is replaced by 1.
      int hc = ProtoUtils.hashBytes(offset, bytes, 0, offset);
      if (hc != 0) {
        hash = hc;
      }
      return hash;
    }
    if (!(key instanceof ProtoObject)) {
      return key.hashCode();
    }
    NullCheckHelper.failUnmodifiable();
    return 0;
  }

  public final ToggleableLinkedMap copyMutable() {
    ToggleableLinkedMap map;
    if (!isEmpty()) {
      // The Map constructor leaves mutable false, so it is switched on here; an empty source gives
      // a fresh map that is already mutable.
      map = new ToggleableLinkedMap(this);
      map.mutable = true;
    } else {
      map = new ToggleableLinkedMap();
    }
    return map;
  }

  @Override
  public final void clear() {
    checkMutable();
    super.clear();
  }

  public final void checkMutable() {
    if (!this.mutable) {
      NullCheckHelper.failUnmodifiable();
    }
  }

  @Override
  public final Set entrySet() {
    Set entrySet;
    // An empty map returns the immutable Collections.EMPTY_SET instead of a live view.
    if (isEmpty()) {
      entrySet = Collections.EMPTY_SET;
    }
    else {
      entrySet = super.entrySet();
    }
    return entrySet;
  }

  @Override
  public final boolean equals(Object object) {
    if (object instanceof Map) {
      Map map = (Map) object;
      if (this != map) {
        if (size() != map.size()) {
          return false;
        }
        // Keys are matched with the other map's containsKey, so the content comparison below
        // applies only to values.
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
          boolean containsKey = map.containsKey(entry.getKey());
          if (!containsKey) {
            return false;
          } else {
            Object k1 = entry.getValue();
            Object k2 = map.get(entry.getKey());

            if ((k1 instanceof byte[]) && (k2 instanceof byte[])) {
              byte[] bArr1 = (byte[]) k1;
              byte[] bArr2 = (byte[]) k2;
              boolean equals = Arrays.equals(bArr1, bArr2);
              if (equals) continue;
              return false;
            } else {
              boolean equals = k1.equals(k2);
              if (equals) continue;
              return false;
            }
          }
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    Iterator iterator = entrySet().iterator();
    int i = 0;
    while (true) {
      boolean b = iterator.hasNext();
      if (b == false) {
        return i;
      }
      Map.Entry entry = (Map.Entry) iterator.next();
      Object k1 = entry.getKey();
      int j = hashCodeOf(k1);
      Object k2 = entry.getValue();
      int k = hashCodeOf(k2);
      // Each entry adds key hash XOR value hash to a sum, so the total does not depend on
      // iteration order.
      j ^= k;
      i += j;
    }
  }

  @Override
  public final Object put(Object key, Object value) {
    checkMutable();
    // getClass on a null key or value throws NullPointerException before anything is stored.
    key.getClass();
    value.getClass();
    return super.put(key, value);
  }

  @Override
  public final void putAll(Map map) {
    checkMutable();
    // Every entry is checked before super.putAll runs, so a null anywhere leaves the map
    // unchanged.
    for (Object key : map.keySet()) {
      key.getClass();
      map.get(key).getClass();
    }
    super.putAll(map);
  }

  @Override
  public final Object remove(Object value) {
    checkMutable();
    return super.remove(value);
  }

  /**
   * Leaves mutable at its default of false; copyMutable switches it on afterwards.
   */
  public ToggleableLinkedMap(Map map) {
    super(map);
  }

}
