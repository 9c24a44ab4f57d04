/*
 * Presents the keys of a ProtoList as a live Set. Lookups, size and removals go straight to the
 * backing map, so a change through either one shows in both, while add and addAll throw
 * UnsupportedOperationException. Keys are read by index through keyAt over 0 to count-1, which is
 * how hashCode, retainAll and both toArray methods walk them.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet<E> implements Set<E> {
    public final ProtoList<E, ?> map;

    public MapKeySet(ProtoList<E, ?> map) {
        this.map = map;
    }

    public boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(Collection<? extends E> c) {
        throw new UnsupportedOperationException();
    }

    public void clear() {
        map.clear();
    }

    public boolean contains(Object o) {
        return map.containsKey(o);
    }

    public boolean containsAll(Collection<?> collection) {
        return map.containsAllKeys(collection);
    }

    /**
     * Sets are equal when the other set has the same size and every one of its elements is a key
     * here.
     */
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof Set) {
                Set<?> set = (Set<?>) object;
                try {
                    if (map.count == set.size() && map.containsAllKeys(set)) {
                        return true;
                    }
                } catch (NullPointerException | ClassCastException e) {
                    // the other set may reject our keys; treat as not equal
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Sums key hash codes, counting null as 0, as the Set contract requires, so equal sets of
     * other classes hash the same.
     */
    public int hashCode() {
        int hashCode = 0;
        for (int i = map.count - 1; i >= 0; i--) {
            E elementFromIndex = map.keyAt(i);
            hashCode += elementFromIndex != null ? elementFromIndex.hashCode() : 0;
        }
        return hashCode;
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public Iterator<E> iterator() {
        return new ValueIterator(map, 0);
    }

    public boolean remove(Object o) {
        ProtoList<E, ?> protoList = map;
        // A negative index means the key is absent.
        int indexOfKey = protoList.indexOfKey(o);
        if (indexOfKey < 0) {
            return false;
        }
        protoList.removeAt(indexOfKey);
        return true;
    }

    public boolean removeAll(Collection<?> c) {
        return map.removeAllKeys(c);
    }

    public boolean retainAll(Collection<?> collection) {
        int previousSize = map.count;
        int i = previousSize;
        // Walking from the end keeps removeAt from shifting keys not yet visited: for keys a, b, c
        // and a collection holding a, index 2 drops c, then index 1 drops b.
        for (int i2 = i - 1; i2 >= 0; i2--) {
            if (!collection.contains(map.keyAt(i2))) {
                map.removeAt(i2);
            }
        }
        return previousSize != map.count;
    }

    public int size() {
        return map.count;
    }

    public Object[] toArray(Object[] array) {
        ProtoList<E, ?> m = map;
        int i = m.count;
        // An array that is too small is replaced by a new one of the same component type with
        // exactly count slots.
        if (array.length < i) {
            Class<Object> component = (Class<Object>) array.getClass().getComponentType();
            array = (Object[]) Array.newInstance(component, i);
        }
        for (int i2 = 0; i2 < i; i2++) {
            array[i2] = m.keyAt(i2);
        }
        // In a larger array, the slot after the last key is set to null, as Collection.toArray
        // specifies.
        if (array.length > i) {
            array[i] = null;
        }
        return array;
    }

    @Override
    public Object[] toArray() {
        ProtoList<E, ?> m = map;
        int i = m.count;
        Object[] objects = new Object[i];
        for (int i2 = 0; i2 < i; i2++) {
            objects[i2] = m.keyAt(i2);
        }
        return objects;
    }
}
