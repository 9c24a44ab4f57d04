/*
 * Shared single instance, created once when the class is first initialized.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class EmptyCache {
    public static final EmptyCache INSTANCE;

    static {
        EmptyCache cache = new EmptyCache();
        new LinkedHashMap<>();
        INSTANCE = cache;
    }
}
