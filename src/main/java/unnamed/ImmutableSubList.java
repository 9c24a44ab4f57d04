/*
 * A read-only view over a range of another immutable list. Indices are shifted by offset into the
 * delegate, and the delegate's backing array is handed out directly.
 */
package unnamed;

public final class ImmutableSubList extends ImmutableList2 {
    public final ImmutableList2 delegate;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(ImmutableList2 list, int index, int length2) {
        super(1);
        this.delegate = list;
        this.offset = index;
        this.length = length2;
    }

    @Override
    public final Object get(int i) {
        PushUtils.checkIndex(i, this.length);
        // The index is checked against this view's length first. With offset 5, i=2 reads delegate
        // index 7, but only when length is above 2.
        return this.delegate.get(i + this.offset);
    }

    @Override
    public final int internalArrayStart() {
        // Start is the delegate's own start plus offset, so the view stays correct when the
        // delegate is itself a slice.
        return this.delegate.internalArrayStart() + this.offset;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final ImmutableList2 subList(int i, int i2) {
        PushUtils.checkPositionIndexes(i, i2, this.length);
        ImmutableList2 immutableList2 = this.delegate;
        int i3 = this.offset;
        // Bounds are checked against this view's length, then shifted by offset. With offset 4,
        // subList(1,3) asks the delegate for 5 to 7.
        return immutableList2.subList(i + i3, i2 + i3);
    }

    @Override
    public final Object[] internalArray() {
        return this.delegate.internalArray();
    }

    @Override
    public final int internalArrayEnd() {
        // The end is exclusive: delegate start 2, offset 3 and length 4 give 9.
        return this.delegate.internalArrayStart() + this.offset + this.length;
    }
}
