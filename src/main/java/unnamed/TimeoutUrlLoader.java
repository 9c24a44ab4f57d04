/*
 * Turns a StreamUrl into load data with a stream fetcher. The URL is first swapped for an equal
 * one already in the cache, so repeated requests share one instance, and the fetch timeout is read
 * from the load options.
 */
package unnamed;

import java.util.ArrayDeque;

public final class TimeoutUrlLoader implements ModelLoader {
    public final DelegatingHolder modelCache;
    public static final LoaderOption TIMEOUT;

    public TimeoutUrlLoader(final DelegatingHolder modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final boolean handles(final Object o) {
        // Accepts every model; buildLoadData then casts it to StreamUrl.
        return true;
    }

    @Override
    public final LoadData buildLoadData(final Object o, final int n, final int n2, final LoadOptions2 loadOptions2) {
        StreamUrl url = (StreamUrl)o;
        final DelegatingHolder holder = this.modelCache;
        if (holder != null) {
            final LruStore cache = (UrlModelCache)holder.target;
            // The lookup key comes from a pool and is returned to it right after the lookup, so it
            // must not be kept in the cache. A miss therefore stores the URL under a freshly
            // obtained key.
            final CacheKey key = CacheKey.obtain(url);
            final Object cached = cache.get(key);
            final ArrayDeque pool = CacheKey.pool;
            synchronized (pool) {
                pool.offer(key);
            }
            final StreamUrl cachedUrl = (StreamUrl)cached;
            if (cachedUrl == null) {
                cache.put(CacheKey.obtain(url), url);
            }
            else {
                url = cachedUrl;
            }
        }
        // Reads the TIMEOUT option, which is registered with 2500 as its default.
        final int timeout = (Integer)loadOptions2.get(TimeoutUrlLoader.TIMEOUT);
        return new LoadData(url, new UrlStreamFetcher(url, timeout));
    }

    static {
        TIMEOUT = LoaderOption.withDefault(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    }

}
