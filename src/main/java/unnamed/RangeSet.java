/*
 * Read-only set view over a slice of Store.elements bounded by two entries of Store.offsets. An
 * index of -1 covers elements from 0 up to offsets[0]; any other index i covers offsets[i] up to
 * offsets[i + 1].
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

public final class RangeSet extends AbstractSet {
    public final Store backing;
    public final int index;

    public RangeSet(Store store, int i) {
        this.backing = store;
        this.index = i;
    }

    public final int getStart() {
        int i = this.index;
        if (i == -1) {
            return 0;
        }
        return this.backing.offsets[i];
    }

    public final int getEnd() {
        return this.backing.offsets[this.index + 1];
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean contains(Object obj) {
        int start = getStart();
        int end = getEnd();
        // Binary search needs the slice sorted by the chosen comparator: Store.DEFAULT_COMPARATOR
        // for index -1, ImmutableHolder.defaultConverter otherwise.
        return Arrays.binarySearch(this.backing.elements, start, end, obj, this.index == -1 ? Store.DEFAULT_COMPARATOR : ImmutableHolder.defaultConverter) >= 0;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable, java.util.Set
    public final Iterator iterator() {
        return new CollectionIterator2(this, 1);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        // With offsets [2, 5, 9], index 1 gives 9 - 5 = 4 and index -1 gives 2 - 0 = 2.
        return getEnd() - getStart();
    }
}
