/*
 * Wraps a HashMap in a read-only view whose equality and hash depend only on the map's entries,
 * and shares one instance built over an empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EmptyMap{
    public final Map map;
    /**
     * Built in the static block below, so every caller of EMPTY gets the same object.
     */
    public static final EmptyMap EMPTY;
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EmptyMap)) {
            return false;
        }
        EmptyMap emptyMap = (EmptyMap)object;
        // Two wrappers over different maps with the same entries compare equal.
        return this.map.equals(emptyMap.map);
    }
    public final int hashCode() {
        return this.map.hashCode();
    }
    public EmptyMap(HashMap hashMap) {
        // The unmodifiable wrapper is a view, so later changes to the passed HashMap are still
        // visible through map.
        this.map = Collections.unmodifiableMap(hashMap);
    }
    static {
        HashMap hashMap = new HashMap();
        EMPTY = new EmptyMap(hashMap);
    }
}
