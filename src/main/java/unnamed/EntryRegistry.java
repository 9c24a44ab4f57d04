/*
 * Builds one RegistryEntry per name, holding two versions read from the source's adapter and an
 * active flag. The entries live in a map that both synchronized methods guard with the instance
 * lock, so concurrent adds and reads see whole entries.
 */
package unnamed;

import java.util.HashMap;

public final class EntryRegistry {
    public final HashMap entries = new HashMap();

    public final synchronized void addEntry(String name, Source2 source) {
        // The first registration of a name wins; later calls with that name change nothing, even
        // with a different source.
        if (this.entries.containsKey(name)) {
            return;
        }
        // Both versions end up null when the source is null or when the adapter call throws, and
        // such a failure never stops the entry from being added.
        Version vHigh = null;
        Version vLow;
        if (source != null) {
            try {
                vLow = source.adapter.getAdapterVersion();
            } catch (Throwable e) {
                // wrapped and discarded; the version stays null
                try {
                    throw new SourceException(e);
                } catch (SourceException ignored) {
                }
                vLow = null;
            }
        } else {
            vLow = null;
        }

        if (source != null) {
            try {
                vHigh = source.adapter.getSdkVersion();
            } catch (Throwable e) {
                try {
                    throw new SourceException(e);
                } catch (SourceException ignored) {
                }
            }
        }

        AdSdkKey adSdkKey = ConfigKeys.ADAPTER_CHECK_ENABLED;
        boolean checkEnabled = (Boolean) ServiceLocator.instance.diskStore.get(adSdkKey);
        boolean active = true;
        // When the stored check flag is false, the entry is active even for a null source; when it
        // is true, the entry is active only if checkReady returns without a SourceException.
        if (checkEnabled) {
            if (source != null) {
                try {
                    source.checkReady();
                } catch (SourceException e) {
                    active = false;
                }
            } else {
                active = false;
            }
        }

        RegistryEntry entry = new RegistryEntry(name, vLow, vHigh, active);
        this.entries.put(name, entry);
    }

    public final synchronized RegistryEntry getEntry(String name) {
        return (RegistryEntry) this.entries.get(name);
    }
}
