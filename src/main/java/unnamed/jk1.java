/*
 * Map whose operations all forward to the map returned by a0(), which subclasses supply. No state
 * is kept here, so each call reflects that map's contents at that moment.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class jk1 extends NewsStore implements Map {
    public final void clear() {
        a0().clear();
    }

    public boolean containsKey(Object key) {
        return a0().containsKey(key);
    }

    public boolean containsValue(Object value) {
        return a0().containsValue(value);
    }

    public Set entrySet() {
        return a0().entrySet();
    }

    public boolean equals(Object object) {
        // True for the same object, or when the backing map equals the argument, so this compares
        // equal to a plain map with the same entries. hashCode also forwards, which keeps equals
        // and hashCode consistent.
        if (object == this || a0().equals(object)) {
            return true;
        }
        return false;
    }

    public Object get(Object key) {
        return a0().get(key);
    }

    public int hashCode() {
        return a0().hashCode();
    }

    public boolean isEmpty() {
        return a0().isEmpty();
    }

    public Set keySet() {
        return a0().keySet();
    }

    public final Object put(Object key, Object value) {
        return a0().put(key, value);
    }

    public final void putAll(Map map) {
        a0().putAll(map);
    }

    public final Object remove(Object object) {
        return a0().remove(object);
    }

    public int size() {
        return a0().size();
    }

    public final Collection values() {
        return a0().values();
    }

    public abstract Map a0();

    public jk1(int i) {
        super(i);
    }
}
