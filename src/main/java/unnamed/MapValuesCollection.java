/*
 * Exposes the values of an IndexedMap as a live Collection. Size, emptiness, membership, iteration
 * and removal all go to the map, so a change made through either view shows in both. Adding is
 * refused with UnsupportedOperationException. Every removal method here except clear calls
 * checkMutable on the map first.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection extends AbstractCollection<Object> implements Collection<Object>, KotlinMarker {
    public final IndexedMap map;

    public MapValuesCollection(IndexedMap map) {
        this.map = map;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(Collection collection) {
        // The null check comes first, so a null collection throws NullPointerException rather than
        // UnsupportedOperationException.
        collection.getClass();
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        this.map.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        IndexedMap map = this.map;
        map.getClass();
        return new MapValuesIterator(map, 2);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object obj) {
        IndexedMap map = this.map;
        map.checkMutable();

        // Only the entry at the index indexOfValue returns is removed, so one call removes at most
        // one entry even when the value is stored under several keys. A negative index leaves the
        // map unchanged.
        int indexOfValue = map.indexOfValue(obj);
        if (indexOfValue < 0) {
            return false;
        }
        map.removeAt(indexOfValue);
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        IndexedMap map = this.map;
        map.checkMutable();
        // checkMutable runs before the inherited bulk removal, which removes entries through
        // iterator(), so an immutable map fails before any entry is touched.
        return super.removeAll(collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        IndexedMap map = this.map;
        map.checkMutable();
        return super.retainAll(collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        // Reads the map's size field directly.
        return this.map.size;
    }
}
