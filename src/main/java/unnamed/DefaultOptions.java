/*
 * Holds immutable options copied from an OptionsBuilder. DEFAULT_INSTANCE is built from a builder
 * constructed with 2.
 */
package unnamed;

public final class DefaultOptions {

    public final long timeoutMillis;
    public final Timeline config;
    public final Object payload;

    public static final DefaultOptions DEFAULT_INSTANCE = new OptionsBuilder(2).build();

    public DefaultOptions(OptionsBuilder builder) {
        timeoutMillis = builder.timeoutMillis;
        // The cast throws ClassCastException if the builder's config is set to something other
        // than a Timeline.
        config = (Timeline) builder.config;
        payload = builder.payload;
    }
}
