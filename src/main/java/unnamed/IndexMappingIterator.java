/*
 * Walks a delegate ListIterator in reverse. next and hasNext use the delegate's previous side,
 * previous and hasPrevious use its next side, and indexes pass through ReversedView.mirrorIndex.
 * canRemove is set by next or previous and cleared by add or remove, and it gates remove and set
 * as the ListIterator contract requires.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexMappingIterator implements ListIterator {
    public final ListIterator delegate;
    public final ReversedView indexMapper;
    public boolean canRemove;

    public IndexMappingIterator(ReversedView reversedView, ListIterator listIterator) {
        this.delegate = listIterator;
        this.indexMapper = reversedView;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        ListIterator listIterator = this.delegate;
        listIterator.add(obj);
        // Stepping the delegate back over the new element leaves it behind the reversed cursor, so
        // the following next skips it and previous returns it.
        listIterator.previous();
        this.canRemove = false;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.delegate.hasPrevious();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.delegate.hasNext();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        ListIterator listIterator = this.delegate;
        if (!listIterator.hasPrevious()) {
            ErrorLogger.noSuchElement();
            // Reached only if ErrorLogger.noSuchElement returns instead of throwing.
            return null;
        }
        this.canRemove = true;
        return listIterator.previous();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.indexMapper.mirrorIndex(this.delegate.nextIndex());
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        ListIterator listIterator = this.delegate;
        if (!listIterator.hasNext()) {
            ErrorLogger.noSuchElement();
            return null;
        }
        this.canRemove = true;
        return listIterator.next();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Derived from nextIndex, so this index is mirrored as well.
        return nextIndex() - 1;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final void remove() {
        StateChecks.checkState("no calls to next() since the last call to remove()", this.canRemove);
        this.delegate.remove();
        this.canRemove = false;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        // Unlike remove, set leaves canRemove true, so repeated sets after one next are allowed.
        StateChecks.checkState(this.canRemove);
        this.delegate.set(obj);
    }
}
