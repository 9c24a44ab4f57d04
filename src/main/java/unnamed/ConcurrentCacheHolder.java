/*
 * Pairs an ll7 delegate with an empty thread-safe map, which no member of this class reads or
 * fills.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCacheHolder {
    public final ConcurrentHashMap cache;
    public final ll7 delegate;

    public ConcurrentCacheHolder(ll7 delegate) {
        ConcurrentHashMap map = new ConcurrentHashMap();
        this.delegate = delegate;
        this.cache = map;
    }
}
