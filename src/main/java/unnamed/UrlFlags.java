/*
 * Holds two named flags created through BufferPool: a boolean that defaults to true and a long
 * that defaults to 200.
 */
package unnamed;

public abstract class UrlFlags {
    public static final BufferPool separateUrlGenerationFlag = BufferPool.ofBoolean("gads:separate_url_generation:enabled", true);
    public static final BufferPool urlCacheMaxSize = BufferPool.ofLong("gads:url_cache:max_size", 200L);
}
