/*
 * Holds a mutable, insertion-ordered map of extras whose contents alone decide equality, hash code
 * and string form; all three methods are final, so subclasses cannot change this.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class CreationExtras {
    public final LinkedHashMap extras;

    public CreationExtras() {
        this.extras = new LinkedHashMap();
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof CreationExtras) && kotlin.jvm.internal.Intrinsics.areEqual(this.extras, ((CreationExtras) o).extras);
    }

    @Override
    public final int hashCode() {
        return this.extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + this.extras + ')';
    }
}
