/*
 * Read-only list iterator that moves both ways over indexes 0 to size and reads elements through
 * the abstract get. position sits between elements, so next reads at it and then advances, while
 * previous steps back and then reads.
 */
package unnamed;

import java.util.ListIterator;

public abstract class IndexedListIterator extends ReadOnlyIterator implements ListIterator {
    public final int size;
    public int position;

    public IndexedListIterator(int size, int position) {
        super(7);
        // position may equal size, which starts the iterator at the end.
        ViewHelper.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }

    public abstract Object get(int index);

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // With size 3 and position 2, next returns get(2) and leaves position at 3; hasNext is
            // then false, and previous would return get(2) again.
            return get(this.position++);
        }
        // Null is returned only if noSuchElement returns.
        ErrorLogger.noSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return get(--this.position);
        }
        ErrorLogger.noSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }
}
