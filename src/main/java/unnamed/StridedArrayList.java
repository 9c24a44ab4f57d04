/*
 * Exposes a fixed-size list view over a shared array, reading every second slot from a starting
 * offset without copying.
 */
package unnamed;

import java.util.Objects;

public final class StridedArrayList extends gw6 {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int size;

    public StridedArrayList(Object[] elements, int offset, int size) {
        this.elements = elements;
        this.offset = offset;
        this.size = size;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // With offset 1, index 2 reads elements[5]; the highest slot read is offset + 2 * (size -
        // 1).
        kj3.B(i, this.size);
        // Backing array interleaves entries; read every second slot starting at offset.
        Object obj = this.elements[i + i + this.offset];
        // A null at the computed slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean f() {
        return true;
    }
}
