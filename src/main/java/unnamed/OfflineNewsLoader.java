/*
 * Hands out a background news prefetch at most once, and only while it is recent and still matches
 * the current settings. buildCacheKey joins language, country, edition, location key and saved
 * city id with "|", using 0 when no city is saved. It returns an empty string if any lookup
 * throws. consumePrefetch takes and clears the shared task under the class lock, then waits on it
 * outside the lock.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.City;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public abstract class OfflineNewsLoader {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static Future prefetchTask;
    public static String prefetchKey;
    public static long prefetchTime;

    public static String buildCacheKey(Context appContext) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(LocaleUtils2.getLanguage(appContext));
            sb.append("|");
            sb.append(LocaleUtils2.getCountry(appContext));
            sb.append("|");
            sb.append(LocaleUtils2.getEdition(appContext));
            sb.append("|");
            sb.append(LocationHelper.getLocationKey(appContext));
            sb.append("|");
            City city = AppSettings.loadCity(appContext);
            return sb.append(city == null ? 0 : city.getId()).toString();
        } catch (Exception unused) {
            return "";
        }
    }

    public static ArrayList consumePrefetch(Context context) {
        Future task;
        synchronized (OfflineNewsLoader.class) {
            task = prefetchTask;
            prefetchTask = null;
            // a prefetched result is only used for one minute
            if (task == null || System.currentTimeMillis() - prefetchTime > 60000L) {
                return null;
            }
            if (context != null) {
                String pKey = prefetchKey;
                // A null context or a null prefetchKey skips this check. Because the task was
                // already cleared above, a mismatch discards it for good.
                if (pKey != null && !pKey.equals(buildCacheKey(context.getApplicationContext()))) {
                    return null;
                }
            }
        }
        try {
            // Waits at most 10 seconds. A timeout, a failure, a null result and an empty list all
            // return null.
            ArrayList result = (ArrayList) task.get(10L, TimeUnit.SECONDS);
            if (result != null && !result.isEmpty()) {
                return result;
            }
        } catch (Exception e) {
        }
        return null;
    }
}
