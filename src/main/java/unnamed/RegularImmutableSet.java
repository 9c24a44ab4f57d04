/*
 * Immutable hash set that keeps its elements twice: in order in elements, which iteration, copying
 * and list views use, and in an open-addressed table, which only contains reads. The hash code is
 * computed by the caller and passed in. mask must keep every slot inside the table, which for a
 * power-of-two table means length minus one. EMPTY uses one zero-length array for both.
 */
package unnamed;

import java.util.Iterator;

public final class RegularImmutableSet extends LazyHolder {
    public static final Object[] EMPTY_ARRAY;
    public static final RegularImmutableSet EMPTY;
    public final transient Object[] elements;
    public final transient int hashCode;
    public final transient int mask;
    public final transient int size;
    public final transient Object[] table;

    static {
        Object[] empty = new Object[0];
        EMPTY_ARRAY = empty;
        EMPTY = new RegularImmutableSet(0, 0, 0, empty, empty);
    }

    public RegularImmutableSet(int hashCode, int mask, int size, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hashCode = hashCode;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final AbstractIterator unmodifiableIterator() {
        return asList().listIterator(0);
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final boolean isPartialView() {
        // The elements array is not a view into a larger array.
        return false;
    }

    @Override
    public final boolean contains(Object object) {
        if (object == null) {
            return false;
        }
        Object[] hashTable = this.table;
        // A zero-length table has no slot to probe, so nothing is contained.
        if (hashTable.length == 0) {
            return false;
        }
        // Open addressing with linear probing over the hash table
        int index = Intrinsics.smearedHash(object);
        while (true) {
            int slot = index & this.mask;
            Object candidate = hashTable[slot];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(object)) {
                return true;
            }
            // The next slot wraps through the mask. With mask 7, for example, slot 7 continues at
            // 8 & 7 = 0. The table must keep at least one null slot, or a lookup for a missing
            // element never ends.
            index = slot + 1;
        }
    }

    @Override
    public final Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final int copyIntoArray(Object[] destination, int offset) {
        Object[] source = this.elements;
        int count = this.size;
        // Only the first size entries are copied, so elements may be longer than size.
        System.arraycopy(source, 0, destination, offset, count);
        return offset + count;
    }

    @Override
    public final int internalArrayEnd() {
        return this.size;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final ImmutableList asImmutableList() {
        return ImmutableList.asImmutableList(this.elements, this.size);
    }
}
