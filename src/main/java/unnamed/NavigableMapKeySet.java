/*
 * Presents the keys of a NavigableMap as a NavigableSet. Each lookup calls the matching key method
 * of the map, and each range or descending view wraps the resulting submap in a new instance that
 * shares the same multimap owner. Changes through any view therefore reach the backing map.
 * pollFirst and pollLast remove through an iterator, and the single-argument range methods fix the
 * bounds to the SortedSet defaults.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.Objects;
import java.util.SortedMap;
import java.util.SortedSet;

public final class NavigableMapKeySet extends SortedKeyView implements NavigableSet {
    public final WrapperOwner multimap;

    public NavigableMapKeySet(WrapperOwner multimap, NavigableMap navigableMap) {
        super(multimap, navigableMap);
        // Checked after super, which has already been handed the same reference.
        Objects.requireNonNull(multimap);
        this.multimap = multimap;
    }

    @Override
    public final SortedMap sortedMap() {
        // The cast holds as long as backingMap is the NavigableMap that the constructor received.
        return (NavigableMap) (SortedMap) backingMap;
    }

    @Override
    public final NavigableSet tailSet(Object obj, boolean z) {
        return new NavigableMapKeySet(this.multimap, ((NavigableMap) sortedMap()).tailMap(obj, z));
    }

    @Override
    public final NavigableSet subSet(Object obj, boolean z, Object obj2, boolean z2) {
        return new NavigableMapKeySet(this.multimap, ((NavigableMap) sortedMap()).subMap(obj, z, obj2, z2));
    }

    @Override
    public final NavigableSet headSet(Object obj, boolean z) {
        return new NavigableMapKeySet(this.multimap, ((NavigableMap) sortedMap()).headMap(obj, z));
    }

    @Override
    public final Object ceiling(Object obj) {
        return ((NavigableMap) sortedMap()).ceilingKey(obj);
    }

    @Override
    public final Iterator descendingIterator() {
        // Iterates the descending view, so a removal through this iterator also reaches the
        // backing map.
        return ((KeySetBase) descendingSet()).iterator();
    }

    @Override
    public final NavigableSet descendingSet() {
        return new NavigableMapKeySet(this.multimap, ((NavigableMap) sortedMap()).descendingMap());
    }

    @Override
    public final Object floor(Object obj) {
        return ((NavigableMap) sortedMap()).floorKey(obj);
    }

    @Override
    public final Object higher(Object obj) {
        return ((NavigableMap) sortedMap()).higherKey(obj);
    }

    @Override
    public final Object lower(Object obj) {
        return ((NavigableMap) sortedMap()).lowerKey(obj);
    }

    @Override
    public final Object pollFirst() {
        // Removing through the iterator deletes the key from the backing map as well; an empty set
        // gives null.
        KeyIterator keyIterator = (KeyIterator) iterator();
        if (keyIterator.hasNext()) {
            Object next = keyIterator.next();
            keyIterator.remove();
            return next;
        }
        return null;
    }

    @Override
    public final Object pollLast() {
        // Same as pollFirst, but from the high end via the descending view.
        Iterator descendingIterator = descendingIterator();
        if (descendingIterator.hasNext()) {
            Object next = descendingIterator.next();
            descendingIterator.remove();
            return next;
        }
        return null;
    }

    @Override
    public final SortedSet headSet(Object obj) {
        // Exclusive upper bound, as SortedSet.headSet requires.
        return headSet(obj, false);
    }

    @Override
    public final SortedSet subSet(Object obj, Object obj2) {
        // Lower bound inclusive and upper bound exclusive, i.e. [obj, obj2).
        return subSet(obj, true, obj2, false);
    }

    @Override
    public final SortedSet tailSet(Object obj) {
        // Inclusive lower bound, as SortedSet.tailSet requires.
        return tailSet(obj, true);
    }
}
