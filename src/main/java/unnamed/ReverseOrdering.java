/*
 * Inverts a wrapped ordering by swapping the arguments passed to its compare. reverse() returns
 * the wrapped ordering, so reversing twice gives back the original object instead of a new
 * wrapper. Equality and hashing follow the wrapped ordering, and toString appends ".reverse()" to
 * its text.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseOrdering extends BaseOrdering implements Serializable {
    public final BaseOrdering forward;

    public ReverseOrdering(BaseOrdering forward) {
        super(0);
        this.forward = forward;
    }

    @Override // unnamed.BaseOrdering
    public final BaseOrdering reverse() {
        return this.forward;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Swapping the arguments inverts the sign. If forward says first is before second, this
        // says it is after.
        return this.forward.compare(second, first);
    }

    @Override // java.util.Comparator
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReverseOrdering) {
            return this.forward.equals(((ReverseOrdering) obj).forward);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Negating the hash makes it differ from the wrapped ordering's hash in general, while two
        // reversals of equal orderings still share one hash.
        return -this.forward.hashCode();
    }

    @Override
    public final String toString() {
        return this.forward.toString() + ".reverse()";
    }
}
