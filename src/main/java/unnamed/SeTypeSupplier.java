package unnamed;

/**
 * Returns the InstanceHolder's current instance, cast to SeType, on each get call.
 */
public final class SeTypeSupplier implements ObjectProvider {

    public final InstanceHolder holder;

    public SeTypeSupplier(InstanceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        return (SeType) this.holder.instance;
    }
}
