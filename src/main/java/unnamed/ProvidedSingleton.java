/*
 * Holds one shared InstanceSupplier built around a new RemoteFlags, and get returns that
 * supplier's stored value.
 */
package unnamed;

public final class ProvidedSingleton implements Supplier2 {
    public static final ProvidedSingleton INSTANCE = new ProvidedSingleton();
    public final InstanceSupplier provider;

    @Override
    public final Object get() {
        return this.provider.value;
    }

    public ProvidedSingleton() {
        this.provider = new InstanceSupplier(new RemoteFlags());
    }
}
