/*
 * Counts ad funnel events (requests, loads, shows, clicks, closes, failures) in a shared map from
 * a composite key to an event count and summed latency, guarded by a lock on that map. Every
 * public recorder funnels into record, whose first call with a context merges rows saved in
 * SharedPreferences into the map, and persist writes the map back only after that merge.
 * pendingLoads links an ad object to its load details, so that a close can be reported for ads
 * that loaded but never showed. After each event, record posts a StartupTask to the main thread
 * when Globals.activeCount is zero or less.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.example.hmo.bns.Globals;

import java.util.LinkedHashMap;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdFunnelStats {
    /**
     * Keys are held weakly, so an entry disappears once its ad object is garbage-collected; all
     * access synchronizes on this map.
     */
    public static final WeakHashMap pendingLoads = new WeakHashMap();
    /**
     * Insertion-ordered map of key to long[2], so persisted JSON keeps first-seen order; record,
     * persist and restore's merge all run while holding its lock.
     */
    public static final LinkedHashMap counters = new LinkedHashMap();
    public static boolean active;
    public static String batch;
    public static String batchRows;
    /**
     * Filled from the first non-null context passed to record, so later calls with a null context
     * can still theme-key and post tasks.
     */
    public static volatile Context appContext;
    public static final Handler mainHandler;
    /**
     * Set by every counted event and cleared by persist, which skips the write while it is false.
     */
    public static boolean dirty;
    public static long totalEvents;
    public static long totalLatency;
    /**
     * One-shot guard, set before reading preferences, so a failed read is never retried.
     */
    public static boolean restored;
    public static boolean paused;

    public static void recordRequest(Context context, String str, String str2) {
        recordTimed(0L, context, str, str2, "req");
    }

    public static void recordTimed(long blockTimedBits, Context context, String unitId, String kind, String evt) {
        record(context, unitId, kind, evt, blockTimedBits, "");
    }

    public static void recordFailure(int i, Context context, String str, String str2) {
        recordTimed(0L, context, str, str2, NumberUtils.concat(i, "fail_"));
    }

    public static void recordLoaded(Context context, String str, String str2, long j, Object latencyMs) {
        // Latency is measured from start time j: j = 1000 with elapsedRealtime 1250 gives 250, a
        // negative difference clamps to 0, and j <= 0 means no start time and latency 0.
        recordTimed(j > 0 ? Math.max(0L, SystemClock.elapsedRealtime() - j) : 0L, context, str, str2, "loaded");
        if (latencyMs != null) {
            // The last argument only serves as the pendingLoads key here; the load is remembered
            // unshown until recordShown marks it.
            synchronized (pendingLoads) {
                pendingLoads.put(latencyMs, new PendingLoad(j, str, str2));
            }
        }
    }

    public static void recordShown(Context context, String str, String str2, Object obj) {
        if (obj != null) {
            synchronized (pendingLoads) {
                PendingLoad pendingLoad = (PendingLoad) pendingLoads.get(obj);
                if (pendingLoad != null) {
                    pendingLoad.shown = true;
                }
            }
        }
        recordTimed(0L, context, str, str2, "");
    }

    public static void recordClicked(Context context, String str, String str2) {
        recordTimed(0L, context, str, str2, "click");
    }

    /**
     * Only ads that loaded but were never shown produce a close event, named by str, under the
     * slot and source stored at load time; the pending entry is removed in both cases.
     */
    public static void recordClosed(Context context, Object obj, String str) {
        if (obj != null) {
            PendingLoad pendingLoad;
            synchronized (pendingLoads) {
                pendingLoad = (PendingLoad) pendingLoads.remove(obj);
            }
            if (pendingLoad == null || pendingLoad.shown) {
                return;
            }
            recordTimed(0L, context, pendingLoad.slot, pendingLoad.source, str);
        }
    }

    public static void record(Context context, String slot, String source, String kind, long latencyMs, String error) {
        // A null slot drops the event entirely, before the context is even captured.
        if (slot == null) {
            return;
        }
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
        String s = "";
        // Only native ads in the article_top and article_2 slots get a theme key; any ThemeColors
        // failure leaves it empty.
        if (("native".equals(source) && ("article_top".equals(slot) || "article_2".equals(slot)))) {
            try {
                Context c = context != null ? context : appContext;
                if (c != null) s = ThemeColors.themeKey(c);
            } catch (Throwable ignored) {}
        }
        synchronized (counters) {
            // Called under the lock so persisted rows are merged before the first increment and a
            // concurrent record cannot race the merge.
            restore(context);
            // Each row holds [event count, summed latency].
            String key = slot + "|" + source + "|" + kind + "|" + s + "|" + (error == null ? "" : error);
            long[] counts = (long[]) counters.get(key);
            if (counts == null) { counts = new long[2]; counters.put(key, counts); }
            // Two loaded events with latencies 120 and 80 leave this row at [2, 200].
            counts[0]++;
            counts[1] += latencyMs;
            dirty = true;
        }
        // If no application context was ever captured, nothing is posted.
        if (Globals.activeCount <= 0) {
            Context ctx = appContext;
            if (ctx != null) {
                mainHandler.post(new StartupTask(ctx, 0));
            }
        }
    }

    public static JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            for (Object entry0 : counters.entrySet()) {
                java.util.Map.Entry entry = (java.util.Map.Entry) entry0;
                long[] counts = (long[]) entry.getValue();
                // Rows whose count and latency are both zero are left out; a JSON exception stops
                // the loop and returns the rows built so far.
                if (counts[0] <= 0L && counts[1] <= 0L) continue;
                org.json.JSONArray arr = new org.json.JSONArray();
                arr.put(counts[0]);
                arr.put(counts[1]);
                obj.put((String) entry.getKey(), arr);
            }
        } catch (Exception ignored) {}
        return obj;
    }

    public static void restore(Context context) {
        if (restored || context == null) {
            return;
        }

        restored = true;

        try {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("bn_ad_funnel", Context.MODE_PRIVATE);

            totalLatency = prefs.getLong("", 0L);
            totalEvents = prefs.getLong("", 0L);
            batch = prefs.getString("batch", "");
            batchRows = prefs.getString("batch_rows", "");

            // The batch fields are kept only as a pair: if either is missing or empty, both are
            // cleared.
            if (batch == null || batchRows == null || batch.isEmpty() || batchRows.isEmpty()) {
                batch = "";
                batchRows = "";
            }

            String saved = prefs.getString("rows", "");
            if (saved == null || saved.isEmpty()) {
                return;
            }

            JSONObject obj = new JSONObject(saved);
            java.util.Iterator<String> keys = obj.keys();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                JSONArray arr = obj.optJSONArray(key);

                // Saved rows with fewer than two values are skipped; valid ones are added onto any
                // existing row rather than replacing it.
                if (arr == null || arr.length() < 2) {
                    continue;
                }

                long[] counts = (long[]) counters.get(key);

                if (counts == null) {
                    counts = new long[2];
                    counters.put(key, counts);
                }

                counts[0] += arr.optLong(0);
                counts[1] += arr.optLong(1);
            }
        } catch (Throwable ignored) {}
    }

    static {
        paused = false;
        active = false;
        batch = "";
        batchRows = "";
        // Bound to the main looper, so posted StartupTasks always run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        dirty = false;
        totalEvents = 0L;
        totalLatency = 0L;
        restored = false;
    }

    public static void persist(Context ctx) {
        if (ctx == null) return;
        synchronized (counters) {
            // Writing before restore has run would overwrite saved rows with a partial map, so the
            // write waits for both dirty and restored.
            if (!dirty || !restored) return;
            // dirty is cleared before the asynchronous apply, so a failed write is not retried
            // until another event marks the map dirty.
            dirty = false;
            try {
                ctx.getApplicationContext().getSharedPreferences("bn_ad_funnel", Context.MODE_PRIVATE).edit().putString("rows", toJson().toString()).putString("batch", batch).putString("batch_rows", batchRows).putLong("", totalLatency).putLong("", totalEvents).apply();
            } catch (Throwable ignored) {}
        }
    }

    public static void recordInterstitial(Context context, String str, String str2) {
        // The source is fixed to "inter" and the caller's second string becomes the event name.
        recordTimed(0L, context, str, "inter", str2);
    }

    public static void forget(Object obj) {
        if (obj != null) {
            synchronized (pendingLoads) {
                PendingLoad pendingLoad = (PendingLoad) pendingLoads.get(obj);
            }
        }
    }

    public static void recordFailureDetail(int i, Context context, String str, String str2, String str3) {
        String str4;
        // A non-zero code is recorded through recordFailure without the message; only code 0 keeps
        // a message, as the key's error part.
        if (i != 0) {
            recordFailure(i, context, str, str2);
            return;
        }
        String str5 = "";
        if (str3 != null) {
            str5 = str3.replaceAll("", " ").replaceAll("", " ");
            String trim = str5.trim();
            // A 100-character message keeps only its first 80 characters, trimmed again so no
            // trailing space remains.
            if (trim.length() > 80) {
                trim = trim.substring(0, 80).trim();
            }
            str4 = trim;
        } else {
            str4 = str5;
        }
        record(context, str, str2, "fail_0", 0L, str4);
    }
}
