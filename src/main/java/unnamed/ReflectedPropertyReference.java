/*
 * Property reference whose computeReflected returns the instance itself. invoke calls
 * invokeReflected, which delegates to invokeReflected on whatever getReflected returns; invoke
 * throws NullPointerException if that call returns.
 */
package unnamed;

public final class ReflectedPropertyReference extends CallableReferenceBase implements ReflectedCallable, BinaryInvoker {
    public final void invokeReflected() {
        ((ReflectedPropertyReference) getReflected()).invokeReflected();
    }

    @Override
    public final ReflectedElement computeReflected() {
        Logger3.instance.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invokeReflected();
        throw null;
    }

    public ReflectedPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
