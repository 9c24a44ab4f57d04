/*
 * Wraps a backing ListIterator so that elements read backward come out mapped through the owning
 * list's function, giving a read-only view. Navigation and index queries go straight to the
 * backing iterator, and add and set always throw. The mode chosen at construction decides which
 * list type source is cast to when its function is fetched, so source must match that mode or
 * convert fails with a ClassCastException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ListIterator;

public final class ConvertingListIterator extends TransformedIterator implements ListIterator {
    public final int mode;
    public final AbstractList source;

    public ConvertingListIterator(AbstractList source, ListIterator backingIterator, int mode) {
        super(backingIterator, 1);
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void add(Object obj) {
        // The view is read-only, so inserting through it is refused.
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object convert(Object from) {
        // Mode 0 expects source to be a TransformingList; any other value expects a MappedList.
        switch (mode) {
            case 0:
                return ((TransformingList) source).function.apply(from);
            default:
                return ((MappedList) source).function.apply(from);
        }
    }

    @Override
    public final boolean hasPrevious() {
        return ((ListIterator) backingIterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return ((ListIterator) backingIterator).nextIndex();
    }

    @Override
    public final Object previous() {
        // The backing iterator moves first, and only the element it returns is mapped.
        return convert(((ListIterator) backingIterator).previous());
    }

    @Override
    public final int previousIndex() {
        return ((ListIterator) backingIterator).previousIndex();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
