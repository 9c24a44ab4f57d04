/*
 * A serializable ArityFunction value that wraps one object, with the arity fixed at 2 and the flag
 * fixed at false. getArity returns the constant 2 rather than reading arityValue. equals and
 * hashCode both combine the flag, arityValue and the wrapped value, so two instances are equal
 * when their wrapped values pass e52.b.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

public final class ArityFunction2 implements ArityFunction, Serializable {
    public final Object value;
    public final boolean flagged;
    public final int arityValue;

    public ArityFunction2(Object obj) {
        this.value = obj;
        this.flagged = false;
        this.arityValue = 2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ArityFunction2) {
            ArityFunction2 other = (ArityFunction2) obj;
            if (this.flagged == other.flagged && this.arityValue == other.arityValue && e52.b(this.value, other.value) && AtomicReference.class.equals(AtomicReference.class)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int getArity() {
        return 2;
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        int valueHash = (obj != null ? obj.hashCode() : 0) * 31;
        // A null value adds 0 to the hash. The constants are mixed in a fixed order of
        // multiply-by-31 steps, so changing any term changes every hash code without changing
        // which objects are equal.
        return (((((AtomicReference.class.hashCode() + valueHash) * 31 + 113762) * 31 - 869290769) * 31 + (this.flagged ? 1231 : 1237)) * 31 + 2) * 31 + this.arityValue;
    }

    @Override
    public final String toString() {
        return ReflectionStrings.render(this);
    }
}
