/*
 * Returns the ProvidedInstance stored in a ValueHolder, passing it through
 * ReviewPrompter.checkProvided on every get before returning it.
 */
package unnamed;

public final class NonNullValueProvider implements InstanceSupplier {
    public final ValueHolder provider;

    public NonNullValueProvider(ValueHolder valueHolder) {
        this.provider = valueHolder;
    }

    @Override
    public final Object get() {
        ProvidedInstance value = (ProvidedInstance) this.provider.value;
        ReviewPrompter.checkProvided(value);
        return value;
    }
}
