/*
 * Wraps a LinkedHashMap through MapSourceBase and supplies the inherited field a as its value on
 * each getValue call.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CachedMapSource extends MapSourceBase implements ValueSupplier2 {

    @Override
    public final Object getValue() {
        return a;
    }

    public CachedMapSource(LinkedHashMap linkedHashMap) {
        super(linkedHashMap);
    }
}
