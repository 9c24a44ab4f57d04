/*
 * View of a contiguous slice of another ImmutableList3 that shares its backing array, shifting
 * indices by offset and bounding them by length.
 */
package unnamed;

public final class ImmutableSubList2 extends ImmutableList3 {
    public final transient int length;
    public final ImmutableList3 delegate;
    public final transient int offset;

    @Override
    public final int arrayEnd() {
        // Example: a delegate starting at 0 with offset 3 and length 4 covers [3, 7) of the shared
        // array.
        return this.delegate.arrayStart() + this.offset + this.length;
    }

    @Override
    public final int arrayStart() {
        return this.delegate.arrayStart() + this.offset;
    }

    @Override
    public final Object get(int i) {
        jv9.l(i, this.length);
        // Example: with offset 3, get(2) reads delegate index 5.
        return this.delegate.get(i + this.offset);
    }

    @Override
    public final Object[] array() {
        return this.delegate.array();
    }

    @Override
    public final ImmutableList3 subList(int i, int i2) {
        // Sub-slices are taken from the delegate directly instead of nesting views. Example: with
        // offset 3, subList(1, 2) asks the delegate for (4, 5).
        jv9.t(i, i2, this.length);
        int i3 = this.offset;
        return this.delegate.subList(i + i3, i2 + i3);
    }

    @Override
    public final int size() {
        return this.length;
    }

    public ImmutableSubList2(ImmutableList3 list, int offset, int length) {
        super(2);
        this.delegate = list;
        this.offset = offset;
        this.length = length;
    }
}
