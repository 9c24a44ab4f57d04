/*
 * Loads typefaces from a font provider synchronously and caches each one under a string key.
 * buildCacheKey builds such a key from the request identifiers and an integer. getFontSync checks
 * the cache, queries the provider, folds its status codes into one result code, and builds a
 * typeface either from the first font list or with fallbacks. A single-thread executor, a lock
 * object and a request map are set up statically alongside the cache.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
    /**
     * Cache keyed by the string passed to getFontSync; only non-null typefaces are stored in it.
     */
    public static final TypefaceCache cache = new TypefaceCache(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final androidx.collection.SimpleArrayMap requestQueue;

    static {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(2);
        LinkedBlockingDeque linkedBlockingDeque = new LinkedBlockingDeque();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Zero core threads and a maximum of one: tasks wait in the unbounded deque and run one at
        // a time, and an idle worker ends after 10000 ms.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, timeUnit, linkedBlockingDeque, namedThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        requestQueue = new androidx.collection.SimpleArrayMap(0);
    }

    /**
     * Joins identifier-integer pairs with semicolons, e.g. identifiers a and b with 400 give
     * a-400;b-400; an empty list yields no characters.
     */
    public static String buildCacheKey(int i, List list) {
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < list.size(); i2++) {
            sb.append(((FontRequest) list.get(i2)).identifier);
            sb.append("-");
            sb.append(i);
            // Skips the separator after the last entry.
            if (i2 < list.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    public static TypefaceResult getFontSync(String str, Context context, List list, int i) {
        Typeface typeface;
        TypefaceCache typefaceCache = cache;
        Trace.beginSection(TraceUtils.toTraceName("getFontSync"));
        try {
            // A cache hit returns at once, without querying the provider.
            Typeface cached = (Typeface) typefaceCache.get(str);
            if (cached != null) {
                return new TypefaceResult(cached);
            }
            FontQueryResult query;
            try {
                query = FontProvider.query(context, list);
            } catch (PackageManager.NameNotFoundException unused) {
                // A missing provider package becomes result code -1.
                return new TypefaceResult(-1);
            }
            List list2 = query.fonts;
            int i2 = query.statusCode;
            // 0 = ok, 1 = no fonts, -2 = provider status 1, -3 = other failure, positive = first font error
            int status;
            if (i2 == 0) {
                FontInfo[] fontInfoArr = (FontInfo[]) list2.get(0);
                if (fontInfoArr == null || fontInfoArr.length == 0) {
                    status = 1;
                } else {
                    status = 0;
                    // The first font with a nonzero status decides; e.g. statuses 0, 2, 3 give 2,
                    // and any negative status gives -3.
                    for (FontInfo fontInfo : fontInfoArr) {
                        int fontStatus = fontInfo.status;
                        if (fontStatus != 0) {
                            status = fontStatus < 0 ? -3 : fontStatus;
                            break;
                        }
                    }
                }
            } else if (i2 == 1) {
                status = -2;
            } else {
                status = -3;
            }
            // Any nonzero code is returned without building or caching a typeface.
            if (status != 0) {
                return new TypefaceResult(status);
            }
            // One font list, or an SDK below 29, builds from the first list only; several lists on
            // SDK 29 and above are combined with fallback.
            if (list2.size() <= 1 || Build.VERSION.SDK_INT < 29) {
                FontInfo[] fontInfos = (FontInfo[]) list2.get(0);
                // Each inner trace section ends in its own finally, so it stays balanced with the
                // outer section if creation throws.
                Trace.beginSection(TraceUtils.toTraceName("TypefaceCompat.createFromFontInfo"));
                try {
                    typeface = TypefaceCompatSupport.INSTANCE.createFromFontInfo(context, fontInfos, i);
                } finally {
                    Trace.endSection();
                }
            } else {
                Trace.beginSection(TraceUtils.toTraceName("TypefaceCompat.createFromFontInfoWithFallback"));
                try {
                    typeface = TypefaceCompatSupport.INSTANCE.createFromFontInfoWithFallback(context, list2, i);
                } finally {
                    Trace.endSection();
                }
            }
            // A failed build gives -3 and leaves the cache unchanged.
            if (typeface == null) {
                return new TypefaceResult(-3);
            }
            typefaceCache.put(str, typeface);
            return new TypefaceResult(typeface);
        } finally {
            Trace.endSection();
        }
    }
}
