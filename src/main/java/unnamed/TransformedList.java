/*
 * View over a backing list that passes elements through a function each time they are read. Size,
 * emptiness and range removal act on the backing list directly. get, iteration and remove(int)
 * apply the function to what the backing list returns, so results are computed on each access, not
 * stored.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class TransformedList extends AbstractList implements RandomAccess, Serializable {
    private static final long serialVersionUID = 0;
    public final List fromList;
    public final Function2 function;

    public TransformedList(List list, Function2 function2) {
        // getClass throws NullPointerException for a null list, so a null argument fails here and
        // not on first use.
        list.getClass();
        this.fromList = list;
        this.function = function2;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int index) {
        return this.function.apply(this.fromList.get(index));
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public final boolean isEmpty() {
        return this.fromList.isEmpty();
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.List, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        // AbstractList sends listIterator() to listIterator(0), so iteration starts at the front
        // of the mapped view.
        return listIterator();
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator listIterator(int index) {
        return new MappingListIterator(this, this.fromList.listIterator(index), 0);
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object remove(int index) {
        // The element removed from the backing list is mapped before it is returned, so callers
        // see the transformed value.
        return this.function.apply(this.fromList.remove(index));
    }

    @Override // java.util.AbstractList
    public final void removeRange(int fromIndex, int toIndex) {
        // Clearing the sublist removes the range from the backing list in one call; for example,
        // fromIndex 1 and toIndex 3 drop elements 1 and 2.
        this.fromList.subList(fromIndex, toIndex).clear();
    }

    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final int size() {
        return this.fromList.size();
    }
}
