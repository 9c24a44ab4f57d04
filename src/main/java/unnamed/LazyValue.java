/*
 * Computes its value on the first getValue call and caches it, using the UNSET sentinel to mark
 * the pending state and dropping the initializer after its single run. Serialization forces the
 * value and writes a ResolvedLazy in its place, while direct deserialization is rejected.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class LazyValue implements Lazy, Serializable {
    public InitialValueSupplier initializer;
    public Object value;

    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        return new ResolvedLazy(getValue());
    }

    @Override // unnamed.Lazy
    public final Object getValue() {
        if (this.value == LazySentinel.UNSET) {
            InitialValueSupplier initialValueSupplier = this.initializer;
            initialValueSupplier.getClass();
            this.value = initialValueSupplier.invoke();
            this.initializer = null;
        }
        return this.value;
    }

    @Override
    public final String toString() {
        return this.value != LazySentinel.UNSET ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
