/*
 * Insertion-ordered LinkedHashMap that caps its size with a limit read from a shared config, and
 * records each evicted entry's key and record name in that config before the entry is dropped.
 */
package unnamed;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BoundedEvictionMap extends LinkedHashMap {
    public final ProviderWrapperImpl config;

    public BoundedEvictionMap(ProviderWrapperImpl providerWrapperImpl) {
        this.config = providerWrapperImpl;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldestEntry) {
        ProviderWrapperImpl providerWrapperImpl = this.config;
        synchronized (providerWrapperImpl) {
            int size = size();
            int maxEntries = providerWrapperImpl.maxEntries;
            if (size <= maxEntries) {
                return false;
            }
            Pair<String, String> pair = new Pair<>((String) eldestEntry.getKey(), ((SyncRecord) eldestEntry.getValue()).name);
            providerWrapperImpl.evictedEntries.add(pair);
            return size() > maxEntries;
        }
    }
}
