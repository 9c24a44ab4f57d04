/*
 * Keeps a map from key to Uri seeded with one entry, the key currently chosen and a list of
 * selected indices. currentUri returns the entry for the current key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

public final class Variant {

    public final VariantOwner owner;
    public final java.util.HashMap uriByKey;
    public String currentKey;
    public final java.util.ArrayList selectedIndices;

    public Variant(VariantOwner owner, String initialKey, android.net.Uri initialUri, int initialIndex) {
        this.owner = owner;
        HashMap map = new HashMap();
        map.put(initialKey, initialUri);
        this.uriByKey = map;
        this.currentKey = initialKey;
        java.util.ArrayList list = new java.util.ArrayList();
        // An initial index of -1 means none, so the list starts empty.
        if (initialIndex != -1) {
            list.add(initialIndex);
        }
        this.selectedIndices = list;
    }

    public final FrozenSet keys() {
        Set keys = uriByKey.keySet();
        return FrozenSet.copyOf(keys);
    }

    public final android.net.Uri currentUri() {
        android.net.Uri uri = (android.net.Uri) uriByKey.get(currentKey);
        // Requires a non-null Uri for currentKey. A key missing from the map fails here.
        unnamed.Preconditions.checkNotNull(uri);
        return uri;
    }
}
