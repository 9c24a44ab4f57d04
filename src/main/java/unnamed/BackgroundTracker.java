package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The reels' video cache: the players read through it, the next videos are prefetched into it,
 * and it is closed once no screen of the app is started any more (activeCount, kept by
 * ActivityLifecycleDispatcher kind 6).
 */
public abstract class BackgroundTracker {
    /** How many of the app's screens are started. */
    public static int activeCount;

    private static final long CACHE_BYTES = 200L * 1024 * 1024;
    private static SimpleCache cache;
    private static final ExecutorService prefetcher = Executors.newSingleThreadExecutor(new NamedThreadFactory3(7));
    private static final ArrayList<CacheWriter> writers = new ArrayList<>();

    public static synchronized Cache mediaCache(Context context) {
        if (cache == null) {
            Context app = context.getApplicationContext();
            cache = new SimpleCache(new File(app.getCacheDir(), "reels_media"),
                    new LeastRecentlyUsedCacheEvictor(CACHE_BYTES), new StandaloneDatabaseProvider(app));
        }
        return cache;
    }

    /** Reads go through the cache; what misses comes from the network and is written to it. */
    public static CacheDataSource.Factory dataSourceFactory(Context context) {
        Context app = context.getApplicationContext();
        DefaultDataSource.Factory upstream = new DefaultDataSource.Factory(app,
                new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true));
        return new CacheDataSource.Factory()
                .setCache(mediaCache(app))
                .setUpstreamDataSourceFactory(upstream)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    /** Loads the first bytes of a video into the cache in the background. */
    public static void prefetch(long bytes, String url, Context context) {
        if (url == null || url.isEmpty()) return;
        final CacheDataSource source = dataSourceFactory(context).createDataSource();
        final DataSpec spec = new DataSpec.Builder().setUri(Uri.parse(url)).setLength(bytes).build();
        prefetcher.execute(() -> {
            CacheWriter writer = new CacheWriter(source, spec, null, null);
            synchronized (writers) {
                writers.add(writer);
            }
            try {
                writer.cache();
            } catch (Exception ignored) {
                // A prefetch that fails or is cancelled leaves what it wrote.
            } finally {
                synchronized (writers) {
                    writers.remove(writer);
                }
            }
        });
    }

    /** Stops the prefetches that run (the reels screen is gone). */
    public static void release() {
        synchronized (writers) {
            for (CacheWriter writer : writers) writer.cancel();
        }
    }

    /** No screen is started any more: prefetching stops and the cache is closed. */
    public static synchronized void onAllStopped() {
        release();
        if (cache != null) {
            cache.release();
            cache = null;
        }
    }
}
