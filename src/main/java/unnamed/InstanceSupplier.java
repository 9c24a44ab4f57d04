/*
 * Supplier that always returns the single value given at construction. Equality and hash code
 * follow that value, and the supplier can be serialized.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class InstanceSupplier implements Supplier2, Serializable {
    public final Object value;

    public InstanceSupplier(Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        return (object instanceof InstanceSupplier) && value.equals(((InstanceSupplier) object).value);
    }

    @Override
    public final Object get() {
        return value;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(value);
    }

    @Override
    public final String toString() {
        return "Suppliers.ofInstance(" + value + ")";
    }

    private static final long serialVersionUID = 0L;
}
