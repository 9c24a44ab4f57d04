/*
 * Provides a read-only, random-access list whose search, equality, hashing, iteration and sublist
 * behaviour is built entirely on size() and get(i) from subclasses. Every mutator shown throws
 * UnsupportedOperationException. The static factories put the elements into an Object array, pass
 * it through ElementChecks.checkElementsNotNull and wrap it with asImmutableList, which turns
 * length 0 into the shared ArrayImmutableList.of() instance. Iteration goes through
 * IndexedListIterator, with one shared iterator for empty lists.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollectionBase implements List, RandomAccess {

  /**
   * Handed out by listIterator for every empty list, so empty lists share one iterator instead of
   * allocating a new one.
   */
  public static final IndexedListIterator EMPTY_ITERATOR = new IndexedListIterator(ArrayImmutableList.of(), 0);

  public static ArrayImmutableList of(Object e1) {
    Object[] array = new Object[]{e1};
    ElementChecks.checkElementsNotNull(array, 1);
    return asImmutableList(array, 1);
  }

  public static ArrayImmutableList of(Object e1, Object e2) {
    Object[] array = new Object[]{e1, e2};
    ElementChecks.checkElementsNotNull(array, 2);
    return asImmutableList(array, 2);
  }

  public static ArrayImmutableList of(Long e1, Long e2, Long e3, Long e4, Long e5) {
    Object[] array = new Object[]{e1, e2, e3, e4, e5};
    ElementChecks.checkElementsNotNull(array, 5);
    return asImmutableList(array, 5);
  }

  /**
   * The twelve fixed arguments fill slots 0 to 11 and the varargs follow them; with three extra
   * values the array has length 15 and those values land in slots 12 to 14.
   */
  public static ArrayImmutableList of(Object e1, Object e2, Object e3, Object e4, Object e5, Object e6, Object e7,
      Object e8, Object e9, Object e10, Object e11, Object e12, Object... others) {
    Object[] array = new Object[12 + others.length];
    array[0] = e1;
    array[1] = e2;
    array[2] = e3;
    array[3] = e4;
    array[4] = e5;
    array[5] = e6;
    array[6] = e7;
    array[7] = e8;
    array[8] = e9;
    array[9] = e10;
    array[10] = e11;
    array[11] = e12;
    System.arraycopy(others, 0, array, 12, others.length);
    ElementChecks.checkElementsNotNull(array, array.length);
    return asImmutableList(array, array.length);
  }

  @Override
  public final ReadOnlyIterator unmodifiableIterator() {
    return listIterator(0);
  }

  @Override
  public final void add(int i, Object e) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(int index, Collection newElements) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean contains(Object object) {
    // Goes through indexOf, so null is never reported as contained.
    return indexOf(object) >= 0;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof List)) {
      return false;
    }
    List other = (List) obj;
    int size = size();
    if (size != other.size()) {
      return false;
    }
    // The sizes already match, so a random-access list is compared position by position; any other
    // list is walked with both iterators, and the trailing hasNext check confirms that the other
    // list has nothing left.
    if (other instanceof RandomAccess) {
      for (int i = 0; i < size; i++) {
        if (!Objects.equals(get(i), other.get(i))) {
          return false;
        }
      }
      return true;
    } else {
      ReadOnlyListIterator iterator = listIterator(0);
      Iterator otherIterator = other.iterator();
      while (iterator.hasNext()) {
        if (!otherIterator.hasNext() || !Objects.equals(iterator.next(), otherIterator.next())) {
          return false;
        }
      }
      return !otherIterator.hasNext();
    }
  }

  @Override
  public final ImmutableList asImmutableList() {
    return this;
  }

  public static ImmutableList copyOf(Collection elements) {
    // An immutable source is reused through its asImmutableList view; only a partial view is first
    // copied into a new array.
    if (elements instanceof ImmutableCollectionBase) {
      ImmutableList list = ((ImmutableCollectionBase) elements).asImmutableList();
      if (list.isPartialView()) {
        Object[] array = list.toArray(ImmutableCollectionBase.EMPTY_ARRAY);
        list = asImmutableList(array, array.length);
      }
      return list;
    }
    // Other collections are snapshotted with toArray, so later changes to the source do not reach
    // the result.
    Object[] array = elements.toArray();
    int size = array.length;
    ElementChecks.checkElementsNotNull(array, size);
    return asImmutableList(array, size);
  }

  @Override
  public int copyIntoArray(Object[] dst, int offset) {
    int size = size();
    for (int i = 0; i < size; i++) {
      dst[offset + i] = get(i);
    }
    return offset + size;
  }

  @Override
  public final int hashCode() {
    // Uses the java.util.List hash formula, so the result matches any List with equal elements;
    // e.g. [1, 2] gives 31*1+1 = 32, then 31*32+2 = 994. Every element must be non-null.
    int hashCode = 1;
    int size = size();
    for (int i = 0; i < size; i++) {
      hashCode = 31 * hashCode + get(i).hashCode();
    }
    return hashCode;
  }

  @Override
  public final int indexOf(Object object) {
    if (object == null) {
      return -1;
    }
    int size = size();
    for (int i = 0; i < size; i++) {
      if (object.equals(get(i))) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public final Iterator iterator() {
    return listIterator(0);
  }

  @Override
  public final int lastIndexOf(Object object) {
    if (object == null) {
      return -1;
    }
    for (int i = size() - 1; i >= 0; i--) {
      if (object.equals(get(i))) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public final ListIterator listIterator() {
    return listIterator(0);
  }

  @Override
  public final IndexedListIterator listIterator(int index) {
    ViewHelper.checkPositionIndex(index, size());
    if (isEmpty()) {
      return EMPTY_ITERATOR;
    } else {
      return new IndexedListIterator(this, index);
    }
  }

  @Override
  public final Object remove(int index) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object set(int index, Object element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public ImmutableList subList(int fromIndex, int toIndex) {
    ViewHelper.checkPositionIndexes(fromIndex, toIndex, size());
    // A full-range request returns this list and an empty range returns the shared empty list;
    // otherwise, e.g., subList(1, 4) on five elements gives a view that starts at 1 with length 3.
    int length = toIndex - fromIndex;
    if (length == size()) {
      return this;
    } else if (length == 0) {
      return ArrayImmutableList.of();
    } else {
      return new ImmutableSubList(this, fromIndex, length);
    }
  }

  public static ArrayImmutableList copyOf(Object[] elements) {
    switch (elements.length) {
      case 0:
        return ArrayImmutableList.of();
      default:
        // The caller's array is cloned before checking, so later writes to it do not reach the
        // list.
        Object[] array = (Object[]) elements.clone();
        int size = array.length;
        ElementChecks.checkElementsNotNull(array, size);
        return asImmutableList(array, size);
    }
  }

  public static ArrayImmutableList asImmutableList(Object[] elements, int length) {
    switch (length) {
      case 0:
        return ArrayImmutableList.of();
      default:
        return new ArrayImmutableList(elements, length);
    }
  }
}
