/*
 * A comparator that reverses OrderingHolder.defaultOrdering by calling it with its arguments
 * swapped. Its equality, hash and text are all derived from that one static ordering.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseComparator extends ComparatorBase implements Serializable {
    public ReverseComparator() {
        super(0);
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Swapping the arguments flips the sign of the result. If the default ordering puts a
        // before b, this comparator puts b before a.
        return OrderingHolder.defaultOrdering.compare(obj2, obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReverseComparator) {
            OrderingBase orderingBase = OrderingHolder.defaultOrdering;
            if (orderingBase.equals(
                    OrderingHolder.defaultOrdering)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Negating ties the hash to the wrapped ordering while keeping it apart from it; for
        // example, an ordering hash of 7 gives -7.
        return -OrderingHolder.defaultOrdering.hashCode();
    }

    @Override
    public final String toString() {
        // For example, an ordering that prints as Natural would print here as Natural.reverse().
        return OrderingHolder.defaultOrdering.toString().concat(".reverse()");
    }
}
