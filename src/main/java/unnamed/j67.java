/*
 * One-element collection holding d, whose size is 1 and whose membership test and hash code are
 * delegated to d.
 */
package unnamed;

import java.util.Iterator;

public final class j67 extends qz6 {
    public final transient Object d;

    public j67(Object d) {
        this.d = d;
    }

    @Override
    public final int a(Object[] dest) {
        // Writes d into the first slot and returns 1, the number of elements written.
        dest[0] = this.d;
        return 1;
    }

    @Override
    public final boolean contains(Object target) {
        return this.d.equals(target);
    }

    @Override
    public final gw6 e() {
        Object[] elements = {this.d};
        for(int i = 0; i < 1; i++) {
            wt6 ignored = gw6.b;
            // A null d is reported through NullChecks with index 0, and the method returns null.
            if(elements[i] == null) {
                NullChecks.reportNull(StringHelper.withPrefix(i, "at index "));
                return null;
            }
        }
        return gw6.i(elements, 1);
    }

    @Override
    public final int hashCode() {
        return this.d.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new a17(this.d);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        // Renders d's string in brackets, so an element printing x gives [x].
        return UrlBuilder.concat("[", this.d.toString(), "]");
    }
}
