package unnamed;

import java.util.WeakHashMap;

/** Per-view properties kept while the views live (one map; its several names are the callers'). */
public abstract class ViewPropertyCache {
    public static final WeakHashMap cache = new WeakHashMap();
    public static final WeakHashMap CACHE = cache;
    public static final WeakHashMap propertyMap = cache;
    public static final WeakHashMap tags = cache;
}
