/*
 * Holds one BufferPool flag, created by its key with a default of false.
 */
package unnamed;

public abstract class ScarFlags {

    public static final BufferPool limitScarServiceThreadEnabled =
            BufferPool.create("gads:limit_scar_service_thread_ph:enabled", false);

}
