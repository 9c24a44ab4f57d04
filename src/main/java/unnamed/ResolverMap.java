/*
 * Resolves entries by name from a wrapped map; the code argument is ignored, and absent names
 * yield null.
 */
package unnamed;

import java.util.Map;

public final class ResolverMap implements EntryResolver {
    public final Map map;
    
    public ResolverMap(final Map map) {
        this.map = map;
    }
    
    @Override
    public final ResolvedEntry lookup(final int code, final String name) {
        return (ResolvedEntry) this.map.get(name);
    }
}
