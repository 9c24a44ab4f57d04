/*
 * Groups a data source, a cache key and an initial-value policy; the static lock and the
 * insertion-ordered activeKeys set are shared by every instance.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class RequestBundle {
    public final CacheKey cacheKey;
    public final InitialValueSupplier policy;
    public final DataSource source;
    public static final Object lock = new Object();
    public static final LinkedHashSet activeKeys = new LinkedHashSet<>();

    public RequestBundle(DataSource dataSource, CacheKey cacheKey, InitialValueSupplier initialValueSupplier) {
        this.source = dataSource;
        this.cacheKey = cacheKey;
        this.policy = initialValueSupplier;
    }
}
