/*
 * Defines the safe-browsing debug flag as a boolean that defaults to false.
 */
package unnamed;

public abstract class SafeBrowsingFlags {
    public static final BufferPool DEBUG = BufferPool.ofBoolean("gads:safe_browsing:debug", false);
}
