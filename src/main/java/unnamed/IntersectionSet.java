/*
 * Read-only live view of the elements two sets share, computed on each call rather than stored, so
 * later changes to either backing set show through. Membership needs both sets to contain the
 * object, and size counts the elements of the first that are found in the second. Emptiness is a
 * disjointness test. Every mutator throws UnsupportedOperationException. For nested views,
 * intersectionSize gives a cheap upper bound without iterating.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class IntersectionSet extends AbstractSet {
    public final Set first;
    public final Set second;

    public IntersectionSet(Set function2, Set function1) {
        this.first = function2;
        this.second = function1;
    }

    /**
     * Returns the smaller of the two sizes and recurses into nested views; for sizes 3 and 5 it
     * returns 3. This bounds the true intersection from above and can exceed it.
     */
    public final int intersectionSize() {
        Set set1 = this.first;
        int i2 = set1 instanceof IntersectionSet ? ((IntersectionSet) set1).intersectionSize() : set1.size();
        Set set2 = this.second;
        return Math.min(i2, set2 instanceof IntersectionSet ? ((IntersectionSet) set2).intersectionSize() : set2.size());
    }

    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public final boolean contains(Object obj) {
        return this.first.contains(obj) && this.second.contains(obj);
    }

    public final boolean containsAll(Collection collection) {
        return this.first.containsAll(collection) && this.second.containsAll(collection);
    }

    public final boolean equals(Object obj) {
        int i2;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        boolean z = set instanceof IntersectionSet;
        // For another view, size is that view's upper bound and i2 is 0. For a plain set, both are
        // its exact size, and this view's bound must reach i2 before any element is compared.
        int size = z ? ((IntersectionSet) set).intersectionSize() : set.size();
        if (size >= 0) {
            int intersectionSize = 0;
            if (!z) {
                i2 = set.size();
            } else {
                i2 = 0;
            }
            if (intersectionSize() >= i2) {
                SetIterator pendingQueryComposer = new SetIterator(this, this.first, this.second);
                while (pendingQueryComposer.hasNext()) {
                    try {
                        // Each element this view iterates must be in the other set. A
                        // NullPointerException or ClassCastException from that set's contains
                        // counts as unequal.
                        if (!set.contains(pendingQueryComposer.next())) {
                            return false;
                        }
                        intersectionSize++;
                    } catch (NullPointerException unused) {
                        return false;
                    } catch (ClassCastException unused2) {
                        return false;
                    }
                }
                if (intersectionSize == size) {
                    return true;
                }
                if (intersectionSize >= i2) {
                    // The other set must not hold more elements than were matched here
                    Iterator it = set.iterator();
                    int i3 = 0;
                    while (it.hasNext()) {
                        it.next();
                        i3++;
                        if (i3 > intersectionSize) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isEmpty() {
        // Empty exactly when the two sets share no element.
        return Collections.disjoint(this.second, this.first);
    }

    public final Iterator iterator() {
        return new SetIterator(this, this.first, this.second);
    }

    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    public final int size() {
        int i2 = 0;
        // Counts in one pass over the first set; with first {a,b,c} and second {b,c,d} the result
        // is 2. The cost grows with the first set's size, not the second's.
        for (Object obj : this.first) {
            if (this.second.contains(obj)) {
                i2++;
            }
        }
        return i2;
    }
}
