/*
 * Filters an Android Bundle down to an allowed key set, then stamps it with a pm_metadata JSON
 * record and a marker entry. loadFilterKeys fills the static filterKeys from a settings lookup and
 * falls back to the lazily built defaults. filterBundle reads that set, and it does nothing while
 * the set is null, while enabled is false, or when the bundle is null or empty. isMarked checks a
 * bundle for the marker that filterBundle writes. Each entry point skips its work when its class
 * or instance is in DisabledClasses.disabledObjects, and passes what it catches to
 * DisabledClasses.handleThrowable.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Removes bundle parameters whose keys are not in the allowed key set and marks the bundle with a
 * {@code pm_metadata} JSON record telling whether any parameter was removed.
 */
public final class BundleMetadataFilter {
    /**
     * Allowed keys. It is null until loadFilterKeys assigns it, and it can go back to null when
     * neither the settings nor the defaults yield a set.
     */
    public static HashSet filterKeys;

    /**
     * Fallback keys, used when the app settings provide none.
     */
    public static final SynchronizedLazy defaultKeys;

    public static final BundleMetadataFilter INSTANCE = new BundleMetadataFilter();

    /**
     * Starts false, so filterBundle returns before touching any bundle until this is set true.
     */
    public static boolean enabled;

    static {
        defaultKeys = new SynchronizedLazy(SharedLambdas.defaultFilterKeys);
    }

    public static final void filterBundle(Bundle bundle) {
        if (!DisabledClasses.disabledObjects.contains(BundleMetadataFilter.class)) {
            boolean removed = false;

            try {
                if (!enabled) {
                    return;
                }

                if (bundle == null || bundle.isEmpty()) {
                    return;
                }

                if (filterKeys == null) {
                    return;
                }

                List keysToRemove = new ArrayList();

                // Keys to drop are gathered first and removed in a second loop, because removing
                // entries while iterating the bundle's own key set would break that iteration.
                for (Object key : bundle.keySet()) {
                    HashSet set = BundleMetadataFilter.filterKeys;

                    if (!set.contains(key)) {
                        keysToRemove.add(key);
                    }
                }

                for (Object key : keysToRemove) {
                    // removed turns true only when a key is actually removed. For example, keys
                    // {a, b} with filterKeys {a} removes b and records true, while a bundle whose
                    // keys are all allowed still gets the record, with false.
                    if (bundle.containsKey((String) key)) {
                        bundle.remove((String) key);
                        removed = true;
                    }
                }

                JSONObject metadata = new JSONObject();
                metadata.put("", removed);
                bundle.putString("pm_metadata", metadata.toString());
                bundle.putString("", "1");
            } catch (Throwable throwable) {
                DisabledClasses.handleThrowable(BundleMetadataFilter.class, throwable);
            }

        }
    }

    public final void loadFilterKeys() {
        if (!DisabledClasses.disabledObjects.contains(this)) {
            try {
                String appId = com.facebook.a0.b();
                com.facebook.internal.v settings = com.facebook.internal.y.k(appId, false);

                if (settings != null) {
                    JSONArray eventFilteringKeys = settings.o;

                    HashSet temp;
                    if (!DisabledClasses.disabledObjects.contains(this) && eventFilteringKeys != null) {
                        try {
                            if (eventFilteringKeys.length() != 0) {
                                temp = new HashSet();
                                int length = eventFilteringKeys.length();
                                for (int i = 0; i < length; ++i) {
                                    String key = eventFilteringKeys.getString(i);
                                    temp.add(key);
                                }
                            } else {
                                temp = null;
                            }
                        } catch (Throwable throwable) {
                            DisabledClasses.handleThrowable(this, throwable);
                            temp = null;
                        }
                    } else {
                        temp = null;
                    }

                    // Reached when the settings hold no keys, an empty array, or reading them
                    // threw; the defaults are used then, and if reading those throws too,
                    // filterKeys becomes null. When the lookup itself returns null, filterKeys
                    // keeps its previous value.
                    if (temp == null) {
                        if (!DisabledClasses.disabledObjects.contains(this)) {
                            try {
                                temp = (HashSet) defaultKeys.getValue();
                            } catch (Throwable throwable) {
                                DisabledClasses.handleThrowable(this, throwable);
                            }
                        }
                    }
                    filterKeys = temp;
                }
            } catch (Throwable throwable) {
                DisabledClasses.handleThrowable(this, throwable);
            }
        }

    }

    public final boolean isMarked(Bundle bundle) {
        if (DisabledClasses.disabledObjects.contains(this)) {
            return false;
        }

        if (bundle == null) {
            return false;
        }

        try {
            // Gives true only when the marker entry exists and ErrorReporter.areEqual reports it
            // equal to "1"; a missing entry or a caught exception gives false.
            boolean contains = bundle.containsKey("");

            if (contains) {
                Object k = bundle.get("");
                return ErrorReporter.areEqual(k, "1");
            }
        } catch (Throwable throwable) {
            DisabledClasses.handleThrowable(this, throwable);
        }

        return false;
    }

}
