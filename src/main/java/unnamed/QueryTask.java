package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * A product details query sent to the billing client through reflection (TaskRunnable3 kind 1):
 * the client, the name of its query method, the listener interface the answer comes through.
 */
public final class QueryTask {
    public final Object target;
    public final String tag;
    public final Class<?> listenerClass;
    public final int flags;

    public QueryTask(Object target, String tag, Class<?> listenerClass, int flags) {
        this.target = target;
        this.tag = tag;
        this.listenerClass = listenerClass;
        this.flags = flags;
    }

    /** The query for the products of one type, or null when there is nothing to ask. */
    public final Object buildParams(SkuType type, List products) {
        if (products == null || products.isEmpty()) {
            return null;
        }
        HashMap params = new HashMap();
        params.put("type", String.valueOf(type));
        params.put("products", products);
        return params;
    }

    public final int getFlags() {
        return this.flags;
    }
}
