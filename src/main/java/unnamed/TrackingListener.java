/*
 * Forwards add, remove and flush notifications to a wrapped registry while keeping the added
 * key-handler pairs in a set. SimpleEntry compares by key and value, so a removal drops the
 * matching pair, and a flush leaves the set unchanged.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.HashSet;

public final class TrackingListener implements RegistryTracker, HandlerRegistry {
    public final HandlerRegistry delegate;
    public final HashSet entries;

    public TrackingListener(BaseHandlerRegistry registry) {
        delegate = registry;
        entries = new HashSet();
    }

    @Override
    public final void onRemoved(String key, EventHandler entity) {
        delegate.onRemoved(key, entity);
        AbstractMap.SimpleEntry entry = new AbstractMap.SimpleEntry(key, entity);
        entries.remove(entry);
    }

    @Override
    public final void onAdded(String key, EventHandler entity) {
        delegate.onAdded(key, entity);
        AbstractMap.SimpleEntry entry = new AbstractMap.SimpleEntry(key, entity);
        entries.add(entry);
    }

    @Override
    public final void onFlush(String key) {
        delegate.onFlush(key);
    }
}
