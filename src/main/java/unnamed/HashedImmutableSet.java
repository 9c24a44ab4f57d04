/*
 * Immutable hash set that stores its members twice: in insertion order in elements, and in an
 * open-addressed table used for lookups. contains mixes the element's hash, masks it with
 * tableMask and steps forward one slot at a time until it finds a match or an empty slot.
 * Iteration and copyIntoArray read only the first size entries of elements. The hash code is
 * supplied to the constructor and not computed here.
 */
package unnamed;

import java.util.Iterator;

public final class HashedImmutableSet extends ImmutableCollection2 {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final HashedImmutableSet EMPTY = new HashedImmutableSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    public final transient int hashCode;
    public final transient Object[] table;
    public final transient int tableMask;
    public final transient int size;
    public final transient Object[] elements;

    /**
     * Arguments in order are the precomputed set hash, the table mask, the element count, the
     * ordered elements and the probe table. The mask must keep every index inside the table, for
     * example 15 for a 16-slot table. EMPTY passes zeros and empty arrays.
     */
    public HashedImmutableSet(int k, int length, int p, Object[] args, Object[] json) {
        super(2);
        this.elements = args;
        this.hashCode = k;
        this.table = json;
        this.tableMask = length;
        this.size = p;
    }

    @Override
    public final int copyIntoArray(Object[] arr) {
        int len = this.size;
        // arr must have room for at least size entries; the count copied is returned.
        System.arraycopy(this.elements, 0, arr, 0, len);
        return len;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final boolean contains(Object object) {
        if (object != null) {
            Object[] table = this.table;
            // A null argument or an empty table, as in EMPTY, returns false without probing.
            if (table.length != 0) {
                // Smear the hash code before probing the open-addressed table
                int index = (int) (Integer.rotateLeft((int) (object.hashCode() * -862048943L), 15) * 461845907L);
                // The loop exits only on an empty slot or a match, so the table must keep at least
                // one null slot, or a lookup for a missing element never ends. Example: with mask
                // 7, a mixed index of 13 masks to 5, then probes 6 and 7, and wraps to 0.
                while (true) {
                    index &= tableMask;
                    Object candidate = table[index];
                    if (candidate == null) {
                        return false;
                    } else if (candidate.equals(object)) {
                        return true;
                    }
                    index++;
                }
            }
        }
        return false;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final Object[] getElements() {
        return this.elements;
    }

    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final Iterator iterator() {
        // The list view is built on the first call and cached in the inherited cachedList field.
        // It covers the first size entries of elements, and every later iterator comes from that
        // same list.
        ImmutableList3 list = this.cachedList;
        if (list == null) {
            ReadOnlyListIterator iterator = ImmutableList3.EMPTY_ITERATOR;
            int n = this.size;
            if (n == 0) {
                list = ArrayBackedList.EMPTY;
            } else {
                list = new ArrayBackedList(this.elements, n);
            }
            this.cachedList = list;
        }
        return list.listIterator(0);
    }

    public final int size() {
        return this.size;
    }
}
