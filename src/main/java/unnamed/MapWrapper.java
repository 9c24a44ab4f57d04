/*
 * Wrapper around a HashMap, exposed as a read-only view, whose equality and hash code are those of
 * the wrapped map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapWrapper {
    public static final MapWrapper EMPTY = new MapWrapper(new HashMap());
    public final Map map;

    /**
     * Wraps rather than copies, so later changes to the passed HashMap show through the view.
     */
    public MapWrapper(HashMap hashMap) {
        this.map = Collections.unmodifiableMap(hashMap);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapWrapper)) {
            return false;
        }
        return this.map.equals(((MapWrapper) obj).map);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }
}
