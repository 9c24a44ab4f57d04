/*
 * Remote config parameters holding two optional ids; toMap puts them under integer keys 0 and 1,
 * and unset ids map to null.
 */
package unnamed;

import java.util.HashMap;

public final class PairParams extends RemoteConfig {
    public Long firstId;
    public Long secondId;

    public PairParams(int capacity) {
        super(capacity);
    }

    @Override
    public final HashMap toMap() {
        HashMap map = new HashMap<>();
        map.put(0, firstId);
        map.put(1, secondId);
        return map;
    }
}
