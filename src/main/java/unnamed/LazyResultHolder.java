/*
 * Reads the container's registry field on every call rather than caching it, casts it to
 * ProvidedDependency and passes it through checkProvided before returning; get and getDependency
 * behave identically.
 */
package unnamed;

public final class LazyResultHolder implements Supplier {
    public final DependencyContainer holder;

    public LazyResultHolder(DependencyContainer holder) {
        this.holder = holder;
    }

    public final ProvidedDependency getDependency() {
        ProvidedDependency value = (ProvidedDependency) holder.registry;
        ReviewPrompter.checkProvided(value);
        return value;
    }

    @Override
    public final Object get() {
        ProvidedDependency value = (ProvidedDependency) holder.registry;
        ReviewPrompter.checkProvided(value);
        return value;
    }
}
