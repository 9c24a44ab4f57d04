/*
 * An immutable list backed by a plain array whose first length slots are the contents. It always
 * reports offset zero and is never partial.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectList extends ImmutableList {
   /**
    * A shared empty instance with a zero-length array.
    */
   public static final ImmutableObjectList EMPTY = new ImmutableObjectList(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableObjectList(Object[] elements, int length) {
        this.elements = elements;
        // The length can be smaller than elements.length, and only slots below it are ever read.
        this.length = length;
    }

    @Override
    public final Object[] getElements() {
        return this.elements;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final int getLength() {
        return this.length;
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against length, not against the array size, and a null slot throws
        // instead of being returned.
        ViewHelper.checkElementIndex(index, this.length);
        Object obj = this.elements[index];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int copyIntoArray(Object[] destination, int offset) {
        java.lang.System.arraycopy(this.elements, 0, destination, offset, this.length);
        // Returns the position after the last written slot. For example, offset 2 with length 3
        // fills slots 2 to 4 and returns 5.
        return offset + this.length;
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.length;
    }
}
