/*
 * Ordered list of ValueElement entries with equality and hashing taken from the list, so two lists
 * with equal elements in the same order are equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ElementList extends ValueElement implements Iterable {
    public final ArrayList elements = new ArrayList();

    public final boolean equals(Object obj) {
        return (obj == this) || ((obj instanceof ElementList) && ((ElementList) obj).elements.equals(this.elements));
    }

    public final int hashCode() {
        return this.elements.hashCode();
    }

    public final Iterator iterator() {
        return this.elements.iterator();
    }

    @Override
    public final String resolve() {
        ArrayList arrayList = this.elements;
        int size = arrayList.size();
        // Resolves only a single-element list: one element yields that element's value, while zero
        // or two elements report the size through Logger2 and return null.
        if (size == 1) {
            return ((ValueElement) arrayList.get(0)).resolve();
        }
        Logger2.report("Array must have size 1, but has size " + size);
        return null;
    }
}
