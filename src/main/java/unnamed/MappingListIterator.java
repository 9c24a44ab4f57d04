/*
 * Wraps a list iterator and passes each element through the mapper of the source list, giving a
 * read-only mapped view. Kind 0 takes the mapper from a TransformedList and any other kind takes
 * it from a MappedList, so the source must be of the matching class or transform throws
 * ClassCastException. Index queries pass through unchanged. add and set are not supported.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ListIterator;

public final class MappingListIterator extends MappingIterator implements ListIterator {
    public final int kind;
    public final AbstractList source;
    public MappingListIterator(AbstractList source, ListIterator iterator, int kind) {
        super(iterator, 0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object transform(Object obj) {
        int kind = this.kind;
        AbstractList source = this.source;
        switch (kind) {
            case 0:
                return ((TransformedList) source).mapper.apply(obj);
            default:
                return ((MappedList) source).mapper.apply(obj);
        }
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasPrevious() {
        return ((ListIterator) iterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return ((ListIterator) iterator).nextIndex();
    }

    @Override
    public final Object previous() {
        // Going backwards maps elements the same way as going forwards, so both directions give
        // the same values.
        return transform(((ListIterator) iterator).previous());
    }

    @Override
    public final int previousIndex() {
        return ((ListIterator) iterator).previousIndex();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
