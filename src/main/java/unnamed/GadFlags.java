/*
 * Holds three boolean flags, each created through BufferPool.create with its string key and a
 * default of false.
 */
package unnamed;

public abstract class GadFlags {
    public static final BufferPool FORCE_DYNAMITE_LOADING_ENABLED = BufferPool.create("gad:force_dynamite_loading_enabled", false);
    public static final BufferPool FORCE_LOCAL_LOADING_ENABLED = BufferPool.create("gad:force_local_loading_enabled", false);
    public static final BufferPool WRITE_SDK_CSI_TO_FILE = BufferPool.create("gads:sdk_csi_write_to_file", false);
}
