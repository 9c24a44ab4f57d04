/*
 * Collects unique elements for an immutable set. It keeps insertion order in the inherited
 * contents array and, while the table is big enough, an open-addressed table that catches
 * duplicates as they arrive plus a running sum of element hashes. Once the table is missing or too
 * small for the current size, elements are appended unchecked and deduplication is left to
 * LazyHolder.fromArray at build time. build returns an empty, singleton or table-backed set and
 * then drops the table.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class SetBuilder extends BaseBuilder {
    public Object[] table;
    public int hashCode;

    public SetBuilder(int n) {
        super(n);
    }

    @Override
    public final BaseBuilder add(Object object) {
        addToTable(object);
        return this;
    }

    public final void addToTable(Object object) {
        // getClass() throws NullPointerException on a null element before anything is stored.
        object.getClass();
        if (this.table != null) {
            int j = LazyHolder.tableSizeFor(this.size);
            Object[] taggedArray = this.table;
            // The table is used only while tableSizeFor(size) still fits in it. Otherwise it is
            // discarded below, and every later add takes the plain append path.
            if (j <= taggedArray.length) {
                int mask = taggedArray.length - 1;
                int tableIndex = object.hashCode();
                int i = HashMixing.smear(tableIndex);
                while (true) {
                    i &= mask;
                    Object o = this.table[i];
                    if (o == null) {
                        this.table[i] = object;
                        this.hashCode += tableIndex;
                        append(object);
                        return;
                    } else if (o.equals(object)) {
                        // A duplicate is dropped: the table, the hash sum and the contents all
                        // stay unchanged.
                        return;
                    }
                    i++;
                }
            }
        }
        this.table = null;
        append(object);
    }

    public final void addAll(Iterable iterable) {
        // With a table, each element goes through the duplicate check one by one; without one, the
        // whole iterable is appended in bulk.
        iterable.getClass();
        if (this.table != null) {
            for (Object element : iterable) {
                addToTable(element);
            }
        } else {
            appendAll(iterable);
        }
    }

    public final LazyHolder build() {
        LazyHolder list;
        switch (size) {
            case 0:
                return TableImmutableSet.EMPTY;
            case 1:
                Object element = this.contents[0];
                Objects.requireNonNull(element);
                return new SingletonImmutableCollection(element);
            default:
                // The table is reused only if its length exactly matches the size wanted for the
                // final count, so the mask handed to TableImmutableSet matches the probe positions
                // already filled.
                if (this.table != null && LazyHolder.tableSizeFor(size) == this.table.length) {
                    int n = this.size;
                    Object[] array = this.contents;
                    int length = array.length;
                    // Contents are trimmed when less than three quarters full. With length 16 the
                    // limit is 8 + 4 = 12, so 10 elements are copied into a 10-slot array, while
                    // 13 keep the original array.
                    if (n < (length >> 1) + (length >> 2)) {
                        array = Arrays.copyOf(array, n);
                    }
                    list = new TableImmutableSet(this.hashCode, this.table.length - 1, this.size, array, this.table);
                } else {
                    list = LazyHolder.fromArray(this.contents, this.size);
                    // Size is reset to the built set's size, because fromArray works on contents
                    // that were appended without duplicate checks.
                    this.size = list.size();
                }
                // Marks contents as shared and clears the table, which the returned set may now
                // hold, so later adds no longer write into it through the probe path.
                shared = true;
                table = null;
                return list;
        }
    }
}
