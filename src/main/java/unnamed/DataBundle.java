/*
 * A map keyed by String whose equality and hash compare Object-array values by content instead of
 * by identity. Both constructors copy the given map into a new HashMap, so later changes to the
 * source do not reach the bundle. EMPTY is a bundle with no entries that is validated once, when
 * the class loads.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class DataBundle {
    /**
     * equals reads the keys as String. The values may be any object, including Object arrays.
     */
    public final HashMap entries;
    public static final DataBundle EMPTY;

    static {
        DataBundle dataBundle = new DataBundle(new LinkedHashMap());
        // Validation runs inside static initialization, so a failure here fails the class's
        // initialization.
        DataValidator.validate(dataBundle);
        EMPTY = dataBundle;
    }

    public DataBundle(DataBundle dataBundle) {
        // A null source throws NullPointerException before anything is copied.
        dataBundle.getClass();
        this.entries = new HashMap(dataBundle.entries);
    }

    public DataBundle(LinkedHashMap linkedHashMap) {
        linkedHashMap.getClass();
        this.entries = new HashMap(linkedHashMap);
    }

    /**
     * Returns null both for a missing key and for a value that is not a String.
     */
    public final String getString(String str) {
        Object obj = this.entries.get(str);
        if (obj instanceof String) {
            return (String) obj;
        }
        return null;
    }

    public final boolean isString(String str) {
        Object obj = this.entries.get(str);
        // The null check comes first, so a missing key or a null value reports false.
        return obj != null && String.class.isAssignableFrom(obj.getClass());
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && DataBundle.class.equals(obj.getClass())) {
                HashMap other = ((DataBundle) obj).entries;
                HashMap entries = this.entries;
                Set keys = entries.keySet();
                // The key sets must match, judged by ErrorReporter.areEqual. Then each key's
                // values are compared, and the loop returns false at the first mismatch. Two nulls
                // count as equal; a null against a value does not.
                if (ErrorReporter.areEqual(keys, other.keySet())) {
                    Iterator iterator = keys.iterator();
                    boolean same;
                    do {
                        if (!iterator.hasNext()) {
                            return true;
                        }
                        String key = (String) iterator.next();
                        Object value = entries.get(key);
                        Object otherValue = other.get(key);
                        if (value != null && otherValue != null) {
                            // arrays are compared by content
                            if (value instanceof Object[] && otherValue instanceof Object[]) {
                                same = ArrayUtils.deepEquals((Object[]) value, (Object[]) otherValue);
                            } else {
                                same = value.equals(otherValue);
                            }
                        } else {
                            same = value == otherValue;
                        }
                    } while (same);
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = 0;
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Object[]) {
                // An array value hashes by content XOR the key hash, which matches the deep
                // comparison in equals. Any other entry uses Map.Entry hashCode, which is the key
                // hash XOR the value hash. Summing the entries makes the result independent of
                // iteration order.
                i += Arrays.deepHashCode((Object[]) value) ^ Objects.hashCode(entry.getKey());
            } else {
                i += entry.hashCode();
            }
        }
        return i * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringHelper.appendAndBuild(new StringBuilder("Data {"), CollectionHelper.joinToString(this.entries.entrySet(), null, null, null, new EntryFormatter(1), 31), "}");
    }
}
