/*
 * Returns the wrapped provider's current value, cast to ViewValue on each get.
 */
package unnamed;

public final class ViewValueProvider implements bb9 {

    public final eh7 provider;

    public ViewValueProvider(eh7 provider) {

        this.provider = provider;
    }

    @Override
    public Object get() {

        // A value of another type throws ClassCastException; null passes through.
        return (ViewValue) provider.value;
    }
}
