/*
 * Keeps the live elements in the first `size` slots of `elements`, with spare capacity after them.
 * Each mutating method first calls the inherited checkMutable, then increments modCount. Index
 * errors go to Preconditions2.fail with a message from StringUtils.badIndexMessage. A full array
 * grows to length * 3 / 2 + 1, so 4 becomes 7 and 0 becomes 1.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

    /** Array-backed random-access list; changes are only allowed while it is mutable. */
    public final class ObjectArrayList extends AbstractArrayList implements RandomAccess, Serializable {
        public static final ObjectArrayList EMPTY_LIST;
        public static final Object[] EMPTY_ARRAY;
        public Object[] elements;
        public int size;

        static {
            // The shared empty list is built with mutable false, so any change to it fails
            // checkMutable.
            ObjectArrayList emptyList = new ObjectArrayList(EMPTY_ARRAY = new Object[0], 0, false);
            EMPTY_LIST = emptyList;
        }

        public ObjectArrayList(Object[] elements, int size, boolean mutable) {
            this.mutable = mutable;
            this.elements = elements;
            this.size = size;
        }

        public void add(int index, Object element) {
            this.checkMutable();
            // The index may equal size, which appends. Anything outside 0..size falls through to
            // the failure below.
            if (index >= 0) {
                int size = this.size;
                if (index <= size) {
                    int next = index + 1;
                    Object[] current = this.elements;
                    int length = current.length;
                    if (size < length) {
                        // Room is left in the array, so the tail shifts one slot right in place to
                        // open the insertion slot.
                        System.arraycopy(current, index, current, next, size - index);
                    } else {
                        // Grow by half and leave a gap at the insertion point
                        Object[] grown = new Object[length * 3 / 2 + 1];
                        System.arraycopy(current, 0, grown, 0, index);
                        System.arraycopy(this.elements, index, grown, next, this.size - index);
                        this.elements = grown;
                    }

                    this.elements[index] = element;
                    ++this.size;
                    ++this.modCount;
                    return;
                }
            }

            Preconditions2.fail(StringUtils.badIndexMessage("Index:", index, this.size, ", Size:"));
        }

        /**
         * Returns a mutable copy with the same size and an array of length capacity. A capacity
         * below size calls NullCheckHelper.checkNull and returns null. A capacity of 0 is accepted
         * only for an empty list, which then shares EMPTY_ARRAY; a later add replaces that array
         * rather than writing into it, since 0 grows to length 1.
         */
        public ObjectArrayList subList(int capacity) {
            if (capacity < this.size) {
                NullCheckHelper.checkNull();
                return null;
            } else {
                Object[] copy;
                if (capacity == 0) {
                    copy = EMPTY_ARRAY;
                } else {
                    copy = Arrays.copyOf(this.elements, capacity);
                }

                return new ObjectArrayList(copy, this.size, true);
            }
        }

        public void checkIndex(int index) {
            if (index < 0 || index >= this.size) {
                Preconditions2.fail(StringUtils.badIndexMessage("Index:", index, this.size, ", Size:"));
            }
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof List)) {
                return false;
            } else if (other instanceof RandomAccess) {
                List list = (List)other;
                int size = this.size;
                if (size != list.size()) {
                    return false;
                } else {
                    int i;
                    // Another ObjectArrayList is compared through its array directly, skipping get
                    // and its index checks.
                    if (other instanceof ObjectArrayList) {
                        ObjectArrayList otherList = (ObjectArrayList)other;

                        for(i = 0; i < size; ++i) {
                            // equals is called on this list's elements, so they must be non-null
                            // here.
                            if (!this.elements[i].equals(otherList.elements[i])) {
                                return false;
                            }
                        }
                    } else {
                        for(i = 0; i < size; ++i) {
                            if (!this.elements[i].equals(list.get(i))) {
                                return false;
                            }
                        }
                    }

                    return true;
                }
            } else {
                // Lists without random access use the inherited comparison.
                return super.equals(other);
            }
        }

        public Object get(int index) {
            this.checkIndex(index);
            return this.elements[index];
        }

        public int hashCode() {
            int size = this.size;
            int hash = 1;

            for(int i = 0; i < size; ++i) {
                // Uses the List.hashCode formula: element hashes 2 and 3 give (1 * 31 + 2) * 31 +
                // 3 = 1026.
                hash = hash * 31 + this.elements[i].hashCode();
            }

            return hash;
        }

        public Object remove(int index) {
            this.checkMutable();
            this.checkIndex(index);
            Object[] current = this.elements;
            Object removed = current[index];
            int size = this.size;
            // Removing the last element needs no shift. Otherwise the later elements move one slot
            // left.
            if (index < size - 1) {
                System.arraycopy(current, index + 1, current, index, size - index - 1);
            }

            --this.size;
            ++this.modCount;
            return removed;
        }

        public Object set(int index, Object element) {
            this.checkMutable();
            this.checkIndex(index);
            Object[] current = this.elements;
            Object previous = current[index];
            current[index] = element;
            ++this.modCount;
            return previous;
        }

        public int size() {
            return this.size;
        }

        public boolean add(Object element) {
            this.checkMutable();
            int size = this.size;
            Object[] current = this.elements;
            // A full array grows before the write: length 10 becomes 16.
            if (size == current.length) {
                this.elements = Arrays.copyOf(current, size * 3 / 2 + 1);
            }

            current = this.elements;
            // Re-read after a possible growth. The post-increment writes into the old size slot
            // and then counts the element.
            size = this.size++;
            current[size] = element;
            ++this.modCount;
            return true;
        }
    }
