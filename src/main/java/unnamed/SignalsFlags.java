/*
 * Holds one boolean flag for signals collection on the service, which defaults to true.
 */
package unnamed;

public abstract class SignalsFlags {
    public static final BufferPool SIGNALS_COLLECTION_ON_SERVICE_ENABLED;

    static {
        SIGNALS_COLLECTION_ON_SERVICE_ENABLED =
                BufferPool.booleanFlag("gads:signals_collection_on_service:enabled", true);
    }
}
