/*
 * Coordinates feed refresh requests between the dashboard, the reading screen and background tasks
 * through static state. evaluateRefresh compares reading time with a time expected from the word
 * count. After a long read, or after three quick reads in a row, it calls requestNews, which
 * throttles and submits a FeedRequestTask to the shared executor. requestRealtimeRefresh builds a
 * RealtimeRefreshTask from reading time, read progress and the visible list. Lists queued in the
 * pending fields are handed to the dashboard by deliverPendingNews once it is resumed, and
 * activities are held only through weak references.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.util.SuperFeedUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class FeedRefresher {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Weak references let the activities be collected while these static fields still point at
     * them, so every reader must check get() for null.
     */
    public static WeakReference<DashboardActivity> activityRef = new WeakReference<>(null);
    public static WeakReference<ReadNewsActivity> readActivityRef = new WeakReference<>(null);
    /**
     * A value of "search" sends requestRealtimeRefresh down the search branch, which also passes
     * searchText as the query.
     */
    public static String currentTab = "";
    public static String searchText = "";
    public static boolean actionFlag;
    /**
     * requestRealtimeRefresh goes ahead only when its news id equals this value.
     */
    public static int pendingNewsId;
    /**
     * Set to true when a realtime refresh is submitted, and checked so that another refresh is
     * blocked while it stays true.
     */
    public static boolean refreshing;
    public static ArrayList<News> pendingNewsList;
    public static int pendingNewsPosition;
    public static ArrayList<News> pendingAllNews;
    /**
     * Compared with the dashboard's currentIndex, so a pending list meant for an earlier state of
     * the activity is dropped rather than shown.
     */
    public static int expectedActivityId = -1;
    public static WeakReference<DashboardActivity> lastActivityRef = new WeakReference<>(null);
    /**
     * Backed by a WeakHashMap, so an entry disappears once its object is no longer strongly
     * reachable.
     */
    public static final Set<Object> trackedObjects = Collections.newSetFromMap(new WeakHashMap<>());

    // Hands queued news lists to the dashboard once it is resumed and in the foreground.
    public static void deliverPendingNews() {
        DashboardActivity activity = activityRef.get();
        if (activity != null) {
            try {
                // The field is read once into a local, so the check and the dispatch use the same
                // list.
                ArrayList<News> pending = pendingNewsList;
                if (pending != null) {
                    // The list goes only to the activity instance that was recorded, and only at
                    // the same currentIndex. Any mismatch discards it, while a matching but paused
                    // activity keeps it queued for a later call.
                    if (lastActivityRef.get() == activity && activity.currentIndex == expectedActivityId) {
                        if (activity.isResumedAndAlive()) {
                            pendingNewsList = null;
                            activity.dispatchNewsList(pendingNewsPosition, pending);
                        }
                    } else {
                        pendingNewsList = null;
                    }
                }
            } catch (Exception e) {
                // A failure clears the list instead of leaving it for the next call.
                pendingNewsList = null;
            }
            try {
                ArrayList<News> pendingAll = pendingAllNews;
                // The full list has no instance or index check and always lands at position 0.
                if (pendingAll != null && activity.isResumedAndAlive()) {
                    pendingAllNews = null;
                    activity.dispatchNewsList(0, pendingAll);
                }
            } catch (Exception e) {
                pendingAllNews = null;
            }
        }
    }

    public static void requestNews(int currentNewsId, Context ctx, String actionTag, String pairedNewsTag) {
        DashboardActivity activity = activityRef.get();
        // Without a live, resumed dashboard this returns before the throttle fields are touched.
        if (activity == null || !activity.isResumedAndAlive()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Only one request at a time, and at most one every five seconds.
        if (requestInFlight || now - lastRequestTime < 5000) return;
        // Both fields are set before the task is built, and every later call returns early while
        // requestInFlight is still true.
        requestInFlight = true;
        lastRequestTime = now;

        // The seen news and the dashboard's currentIndex are captured at request time and passed
        // to the task together with the activity.
        ArrayList<News> snapshot = activity.collectSeenNews();
        int generation = activity.currentIndex;
        Context appCtx = ctx.getApplicationContext();

        // pairedNewsTag must not be null, and an empty tag is left out of the log line.
        Log.d("FeedRefresh", "asking rs (" + actionTag + ") for news " + currentNewsId
                        + (pairedNewsTag.isEmpty() ? "" : " [" + pairedNewsTag + "]"));
        FeedRequestTask task = new FeedRequestTask(appCtx, snapshot, actionTag, currentNewsId, pairedNewsTag, activity, generation);
        SuperFeedUtils.executor.execute(task);
    }

    public static void requestRealtimeRefresh(Context ctx, int currentNewsId, String reason) {
        try {
            // Runs only for a positive id that matches pendingNewsId, and only when no refresh is
            // marked as running.
            if (refreshing || currentNewsId <= 0 || currentNewsId != pendingNewsId) return;
            if (!SuperFeedUtils.isEditionEnabled(ctx)) return;
            // The rr_on setting falls back to 1, so a missing, non-numeric or out-of-range value
            // leaves it on.
            if (readIntSetting(1, 0, 1, ctx, "rr_on") != 1) return;
            boolean isSearch = "search".equals(currentTab);
            DashboardActivity activity = activityRef.get();
            // The search tab may go ahead without a resumed dashboard, but other tabs need one.
            if (!isSearch && (activity == null || !activity.isResumedAndAlive())) return;
            // The flag is set before any work, so a repeated call returns at the first guard.
            refreshing = true;
            ReadNewsActivity reading = readActivityRef.get();
            if (reading != null) reading.flushTracking();
            SuperFeedUtils.flushQueue(ctx, true);

            // A value of -1 marks that no reading screen was available.
            int sessionSeconds = -1;
            int readPercent = 0;
            if (reading != null) {
                // Reading time in seconds (capped at one hour) and read progress in percent.
                sessionSeconds = (int) Math.min(3600L,
                        (reading.accumulatedReadMillis + (reading.readStartMillis > 0L
                                ? System.currentTimeMillis() - reading.readStartMillis : 0L)) / 1000L);
                // Example: 50000 ms accumulated plus a session open for 20000 ms gives 70 s, and a
                // readProgress of 0.456 rounds to 46 percent.
                readPercent = Math.round(reading.readProgress * 100.0F);
            }
            boolean hadAction = actionFlag;

            // With no dashboard the list is empty. In search it is the backup display list,
            // filtered to non-null items with a positive id, and an error while copying keeps
            // whatever was already added. Otherwise it is the dashboard's seen news.
            ArrayList<News> currentList;
            if (activity == null) {
                currentList = new ArrayList<>();
            } else if (isSearch) {
                currentList = new ArrayList<>();
                try {
                    for (News n : activity.displayFeedbackup) {
                        if (n != null && n.getId() > 0) currentList.add(n);
                    }
                } catch (Exception ignored) {
                }
            } else {
                currentList = activity.collectSeenNews();
            }
            // Set to -1 when there is no dashboard.
            int generation = activity != null ? activity.currentIndex : -1;
            String tag = currentTab;
            String query = isSearch ? searchText : "";

            Log.d("FeedRefresh", "asking rr for news " + currentNewsId + " (" + reason
                    + "; " + tag + ", " + sessionSeconds + " s, " + readPercent + "%"
                    + (hadAction ? ", action" : "") + ")");
            Context appCtx = ctx.getApplicationContext();
            RealtimeRefreshTask task = new RealtimeRefreshTask(appCtx, currentList, currentNewsId, sessionSeconds,
                    readPercent, hadAction, tag, query, isSearch, generation, activity);
            SuperFeedUtils.executor.execute(task);
        } catch (Exception ignored) {
        }
    }

    /**
     * Streak state for quick reads: the streak's length, the article ids in it, and the sequence
     * number it belongs to.
     */
    public static int consecutiveCount = 0;
    public static final ArrayList<Integer> recentIds = new ArrayList<>();
    public static int lastSequence = 0;

    /**
     * A readSeconds value outside 1..120, a negative b, a missing cache entry or a non-positive
     * expected time all give mode 0, which ends any streak.
     */
    public static void evaluateRefresh(int currentNewsId, Context ctx, int readSeconds) {
        try {
            if (!SuperFeedUtils.isEditionEnabled(ctx)
                    || readIntSetting(1, 0, 1, ctx, "rr_on") != 1) {
                return;
            }
            int mode;
            double baseValue = SuperFeedUtils.b;
            if (baseValue < 0 || readSeconds <= 0 || readSeconds > 120) {
                mode = 0;
            } else {
                int[] entry;
                int words = 0;
                synchronized (SuperFeedUtils.wordCountCache) {
                    // Each cache entry is an int array holding the word count at index 0 and a
                    // sequence number at index 1.
                    entry = (int[]) SuperFeedUtils.wordCountCache.get(currentNewsId);
                    if (entry != null) {
                        words = entry[0];
                    }
                }
                if (entry == null) {
                    mode = 0;
                } else {
                    // Example: a weight of 0.2 with 500 words and a b of 10 expects 110 s, so a 22
                    // s read gives a ratio of 0.2. The ratio is then checked against q for a quick
                    // read (-1) and against l for a long one (1).
                    double expected = SuperFeedUtils.weight * words + baseValue;
                    if (expected <= 0) {
                        mode = 0;
                    } else {
                        double ratio = readSeconds / expected;
                        if (ratio <= SuperFeedUtils.q) mode = -1;
                        else mode = ratio >= SuperFeedUtils.l ? 1 : 0;
                    }
                }
            }
            if (mode == 0) {
                consecutiveCount = 0;
                recentIds.clear();
                return;
            }
            String pairedTag = "";
            if (mode < 0) {
                int articleSeq;
                synchronized (SuperFeedUtils.wordCountCache) {
                    int[] entry = (int[]) SuperFeedUtils.wordCountCache.get(currentNewsId);
                    articleSeq = entry == null ? 0 : entry[1];
                }
                // A non-positive sequence, or one that differs from the streak's, starts a new
                // streak with this article.
                if (articleSeq <= 0 || articleSeq != lastSequence) {
                    lastSequence = articleSeq;
                    consecutiveCount = 0;
                    recentIds.clear();
                }
                consecutiveCount++;
                recentIds.add(currentNewsId);
                // The third quick read in the same positive sequence sends the ids joined by
                // commas, such as 12,15,19. A non-positive sequence never sends anything.
                if (articleSeq <= 0 || consecutiveCount < 3) return;
                StringBuilder ids = new StringBuilder();
                for (int id : recentIds) {
                    if (ids.length() > 0) ids.append(',');
                    ids.append(id);
                }
                pairedTag = ids.toString();
                consecutiveCount = 0;
                recentIds.clear();
            } else {
                // A long read ends the streak and sends a request at once with no paired ids.
                consecutiveCount = 0;
                recentIds.clear();
            }
            // requestNews may still drop the request because of its throttle.
            requestNews(currentNewsId, ctx, mode > 0 ? "stop" : "pass", pairedTag);
        } catch (Exception ignored) {
        }
    }

    public static boolean requestInFlight = false;
    public static long lastRequestTime = 0L;

    /**
     * Returns fallback when the trimmed value is empty, is not an integer, lies outside min..max,
     * or when reading it throws. For example, "5" with min 0 and max 1 returns the fallback.
     */
    public static int readIntSetting(int fallback, int min, int max, Context ctx, String key) {
        try {
            String raw = AppConfig.get(ctx, key).trim();
            if (!raw.isEmpty()) {
                int value = Integer.parseInt(raw);
                if (value < min || value > max) value = fallback;
                return value;
            }
        } catch (Exception ignored) {
        }
        return fallback;
    }
}
