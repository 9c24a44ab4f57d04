/*
 * Builds a JSON array that describes the config entries of a ConfigStore, adding version and
 * active state looked up in an EntryRegistry. The entry list is filled only once, guarded by lock
 * and the loaded flag, and later calls reuse it. If the store is not ready, toJsonArray returns an
 * empty array. It also adds a callback to the store's loading future, run on the store's executor:
 * a BeaconDispatcher wrapping a SnapshotRefresh of this builder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class ConfigSnapshotBuilder {
    public final ConfigStore store;
    public final EntryRegistry resolver;
    public final ArrayList entries;
    public final Object lock;
    public boolean loaded;

    public ConfigSnapshotBuilder(ConfigStore store, EntryRegistry resolver) {
        this.lock = new Object();
        this.store = store;
        this.resolver = resolver;
        this.entries = new ArrayList();
    }

    public final JSONArray toJsonArray() throws JSONException {
        JSONArray array = new JSONArray();
        synchronized (this.lock) {
            if (!this.loaded) {
                // The first call made while the store is ready fills the list. populateEntries
                // checks loaded again under the same lock, so a second populate call adds no entry
                // twice.
                if (this.store.ready) {
                    populateEntries(this.store.entries());
                } else {
                    // Store not ready: hand back an empty array for now.
                    SnapshotRefresh refresh = new SnapshotRefresh(this, 0);
                    ConfigStore configStore = this.store;
                    BeaconDispatcher dispatcher = new BeaconDispatcher(5, configStore, refresh);
                    configStore.loading.future.addCallback(dispatcher, configStore.executor);
                    return array;
                }
            }
            ArrayList list = this.entries;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                array.put(((SnapshotEntry) list.get(i)).toJson());
            }
            return array;
        }
    }

    public final void populateEntries(List<ConfigEntry> list) {
        synchronized (this.lock) {
            if (!this.loaded) {
                for (ConfigEntry entry : list) {
                    String secondaryVersion;
                    // Two flags decide whether the secondary version and the active state are
                    // reported. When a flag is off, its value stays an empty string or false.
                    if (((Boolean) ServiceLocator.instance.flags.get(ConfigKeys.reportSecondaryVersion)).booleanValue()) {
                        RegistryEntry registered = this.resolver.getEntry(entry.name);
                        Version version;
                        secondaryVersion = (registered == null || (version = registered.secondaryVersion) == null)
                                ? "" : version.toString();
                    } else {
                        secondaryVersion = "";
                    }
                    boolean active = false;
                    if (((Boolean) ServiceLocator.instance.flags.get(ConfigKeys.reportActiveState)).booleanValue()) {
                        RegistryEntry registered = this.resolver.getEntry(entry.name);
                        if (registered != null && registered.active) {
                            active = true;
                        }
                    }
                    RegistryEntry current = this.resolver.getEntry(entry.name);
                    Version primary;
                    // The primary version is always looked up. A missing registry entry or a
                    // missing version gives an empty string.
                    String primaryVersion = (current != null && (primary = current.primaryVersion) != null)
                            ? primary.toString() : "";
                    // The enabled flag is stored as 1 or 0.
                    this.entries.add(new SnapshotEntry(entry.name, secondaryVersion, primaryVersion,
                            entry.enabled ? 1 : 0, entry.description, entry.count, active));
                }
                this.loaded = true;
            }
        }
    }
}
