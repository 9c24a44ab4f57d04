/*
 * Base for read-only collections in which every mutator throws UnsupportedOperationException. The
 * array and list conversions rely on each subclass's size, iterator and optional backing array.
 * toArray either slices a backing array directly or fills a correctly sized array through
 * copyIntoArray, and asImmutableList builds on toArray.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Null means no backing array. A subclass that returns one must also override the start and
     * end bounds, which otherwise throw.
     */
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isPartialView();

    @Override
    public abstract boolean contains(Object obj);

    public abstract ReadOnlyIterator readOnlyIterator();

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Spliterator spliterator() {
        // The fixed characteristics mask is passed to Spliterators, which sizes the spliterator
        // from size().
        return Spliterators.spliterator(this, 1296);
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        Objects.requireNonNull(objArr);
        int size = size();
        int length = objArr.length;
        // When the given array is too small, a backing array is sliced straight into a new array
        // of the caller's runtime type. Otherwise a fresh array of that type with length size is
        // made and filled below.
        if (length < size) {
            Object[] internalArray = internalArray();
            if (internalArray != null) {
                return Arrays.copyOfRange(internalArray, internalArrayStart(), internalArrayEnd(), objArr.getClass());
            }
            if (length != 0) {
                // Shrinking to zero first gives a fresh array of the same runtime type holding
                // none of the caller's elements, which is then grown to size.
                objArr = Arrays.copyOf(objArr, 0);
            }
            objArr = Arrays.copyOf(objArr, size);
        } else if (length > size) {
            objArr[size] = null;
        }
        copyIntoArray(objArr, 0);
        return objArr;
    }

    public ImmutableList asImmutableList() {
        // An empty collection maps to the shared empty list without copying.
        if (isEmpty()) {
            ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
            return RegularImmutableList.of();
        }
        Object[] array = toArray(EMPTY_ARRAY);
        ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
        return ImmutableList.asImmutableList(array, array.length);
    }

    /**
     * Writes elements in iterator order starting at offset and returns the next free index; the
     * caller must leave room for size() elements past offset.
     */
    public int copyIntoArray(Object[] array, int offset) {
        ReadOnlyIterator it = readOnlyIterator();
        while (it.hasNext()) {
            int nextOffset = offset + 1;
            array[offset] = it.next();
            offset = nextOffset;
        }
        return offset;
    }
}
