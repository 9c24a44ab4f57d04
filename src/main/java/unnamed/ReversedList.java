/*
 * Live reversed view of a delegate list. Element index i maps to delegate index size - 1 - i,
 * while positions between elements, used by add, iterators and subList bounds, map to size - i.
 * Every read and write goes straight to the delegate, so changes show on both sides.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ReversedList<T> extends AbstractList<T> {
    public final List<T> delegate;

    public ReversedList(List<T> list) {
        // Calling getClass() makes a null list fail here with a NullPointerException rather than
        // later.
        list.getClass();
        this.delegate = list;
    }

    /**
     * Example with size 3: position 0 maps to 3, the delegate's end, and position 3 maps to 0.
     */
    public final int mirrorIndex(int i) {
        int size = this.delegate.size();
        IndexChecks.checkPositionIndex(i, size);
        return size - i;
    }

    @Override
    public void add(int i, T t) {
        // So add(0, t) appends to the delegate, putting t first in this view.
        this.delegate.add(mirrorIndex(i), t);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public void clear() {
        this.delegate.clear();
    }

    @Override // java.util.AbstractList, java.util.List
    public T get(int i) {
        List<T> list = this.delegate;
        int size = list.size();
        IndexChecks.checkElementIndex(i, size);
        return list.get((size - 1) - i);
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.List
    public Iterator<T> iterator() {
        return listIterator();
    }

    @Override // java.util.AbstractList, java.util.List
    public ListIterator<T> listIterator(int i) {
        return new IndexMappingIterator(this, this.delegate.listIterator(mirrorIndex(i)));
    }

    @Override // java.util.AbstractList, java.util.List
    public T remove(int i) {
        List<T> list = this.delegate;
        int size = list.size();
        IndexChecks.checkElementIndex(i, size);
        return list.remove((size - 1) - i);
    }

    @Override // java.util.AbstractList
    public void removeRange(int i, int i2) {
        subList(i, i2).clear();
    }

    @Override // java.util.AbstractList, java.util.List
    public T set(int i, T t) {
        List<T> list = this.delegate;
        int size = list.size();
        IndexChecks.checkElementIndex(i, size);
        return list.set((size - 1) - i, t);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public int size() {
        return this.delegate.size();
    }

    @Override // java.util.AbstractList, java.util.List
    public List<T> subList(int i, int i2) {
        IndexChecks.checkRange(i, i2, this.delegate.size());
        // Example with size 5: subList(1, 3) becomes delegate.subList(2, 4), whose elements are
        // view indexes 2 and 1.
        return SharedHelpers.wrapAsRandomAccess(this.delegate.subList(mirrorIndex(i2), mirrorIndex(i)));
    }
}
