/*
 * Property reference whose value is the simple class name of its bound receiver, and which returns
 * itself as its reflected form.
 */
package unnamed;

public final class ReflectiveProperty extends PropertyReferenceBase implements InitialValueSupplier {
    @Override
    public final Reflected computeReflected() {
        return this;
    }

    @Override
    public final Object invoke() {
        return receiver.getClass().getSimpleName();
    }

    public ReflectiveProperty(Object reference, Class container, String name, String signature, int i) {
        super(reference, container, name, signature, i);
    }
}
