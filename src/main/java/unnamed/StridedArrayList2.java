/*
 * List view over an array that reads every second slot, starting from an offset, up to a fixed
 * length.
 */
package unnamed;

import java.util.Objects;

public final class StridedArrayList2 extends jl8 {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public StridedArrayList2(Object[] array, int offset, int length) {
        this.elements = array;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final boolean g() {
        return true;
    }

    @Override
    public final Object get(int index) {
        // After the bounds check, index i maps to slot offset + 2i, so offset 1 and index 2 read
        // slot 5. A null in that slot throws NullPointerException.
        ViewHelper.checkIndex(index, this.length);
        // Elements sit at every second slot, starting at the offset
        Object object = this.elements[index + index + this.offset];
        Objects.requireNonNull(object);
        return object;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
