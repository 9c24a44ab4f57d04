/*
 * Immutable set holding exactly one non-null element, answering membership, size, iteration, hash
 * and text from that one element.
 */
package unnamed;

public final class SingletonImmutableSet2 extends ImmutableSetBase {
    public final transient Object element;

    public SingletonImmutableSet2(Object obj) {
        // getClass() rejects null with NullPointerException at construction.
        obj.getClass();
        this.element = obj;
    }

    @Override
    public final ImmutableList2 asImmutableList() {
        return ImmutableList2.of(this.element);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final ReadOnlyIterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int hashCode() {
        // Uses the element's own hash, matching the set-hash rule that sums element hashes.
        return this.element.hashCode();
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final int copyIntoArray(Object[] objArr, int i) {
        // Writes at index i and returns i + 1, the next free slot for the caller.
        objArr[i] = this.element;
        return i + 1;
    }

    @Override
    public final String toString() {
        return "[" + this.element.toString() + "]";
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
