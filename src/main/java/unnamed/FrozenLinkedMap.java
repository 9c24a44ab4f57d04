/*
 * A LinkedHashMap that can be frozen: clear, put, putAll and remove first check the mutable flag,
 * and EMPTY is a shared instance frozen as soon as the class loads. put and putAll reject null
 * keys and values before anything is stored. equals and hashCode treat byte[] values by their
 * contents, and hashOf sends UnhashableValue entries to NullCheckHelper.fail.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenLinkedMap extends LinkedHashMap {
    public static final FrozenLinkedMap EMPTY;
    /**
     * Once false, checkMutable sends every mutator to NullCheckHelper.fail before the map is
     * touched.
     */
    public boolean mutable;

    static {
        FrozenLinkedMap frozenMap = new FrozenLinkedMap();
        EMPTY = frozenMap;
        // Frozen right after creation, so every mutator called on the shared EMPTY instance goes
        // through NullCheckHelper.fail.
        frozenMap.mutable = false;
    }

    public FrozenLinkedMap() {
        mutable = true;
    }

    // both constructors start the map out mutable
    public FrozenLinkedMap(Map map) {
        super(map);
        mutable = true;
    }

    /**
     * Byte arrays are hashed over their full length through ByteHasher, and a zero result becomes
     * 1. Other objects use their own hashCode, except UnhashableValue, which goes to
     * NullCheckHelper.fail and yields 0 if that returns.
     */
    public static int hashOf(Object obj) {
        if (!(obj instanceof byte[])) {
            if (!(obj instanceof UnhashableValue)) {
                return obj.hashCode();
            }
            NullCheckHelper.fail();
            return 0;
        }
        byte[] bytes = (byte[]) obj;
        int length = bytes.length;
        int hash = ByteHasher.hash(length, bytes, 0, length);
        return hash == 0 ? 1 : hash;
    }

    public final void checkMutable() {
        if (!this.mutable) {
            NullCheckHelper.fail();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map hands out Collections.emptySet rather than its own view.
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        Map otherMap = (Map) obj;
        if (this == otherMap) {
            return true;
        }
        if (size() != otherMap.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            if (!otherMap.containsKey(entry.getKey())) {
                return false;
            }
            Object myValue = entry.getValue();
            Object otherValue = otherMap.get(entry.getKey());
            // Arrays are compared by contents, because array equals only checks identity; this
            // matches hashOf, so maps that are equal also hash equally.
            boolean equal = (myValue instanceof byte[] && otherValue instanceof byte[])
                    ? Arrays.equals((byte[]) myValue, (byte[]) otherValue)
                    : myValue.equals(otherValue);
            if (!equal) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            // Each entry contributes its key hash XOR its value hash, and the sum does not depend
            // on iteration order.
            hash += hashOf(entry.getKey()) ^ hashOf(entry.getValue());
        }
        return hash;
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        if (key == null || value == null) {
            // this actually throws a NPE
            key.getClass();
            value.getClass();
        }
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map otherMap) {
        checkMutable();
        Iterator keys = otherMap.keySet().iterator();
        while (keys.hasNext()) {
            Object key = keys.next();
            // Every entry is checked before super.putAll, so a null key or value fails before any
            // entry is copied in.
            if (key == null || otherMap.get(key) == null) {
                // another NPE intentionally
                key.getClass();
                otherMap.get(key).getClass();
            }
        }
        super.putAll(otherMap);
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }
}
