/*
 * Buffers Super Feed analytics events in a JSON array mirrored to default SharedPreferences, and
 * hands them in batches to FlushTask on one background thread. Tracking methods feed enqueueEvent,
 * which appends under lock and then calls flushQueue. flushQueue detaches the queue once a force,
 * size or time condition holds, and requeue puts unsent events back at the front. A remote JSON
 * config, reparsed only when its string changes, decides which editions are tracked, the consent
 * delay and the A/B split. Recent-id maps for event types 1 and 5 feed buildRecentIdsParam.
 */
package com.example.hmo.bns.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.View;

import com.example.hmo.bns.R;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import unnamed.AdsLog;
import com.google.android.gms.ads.AdView;
import unnamed.IllegalStateChecker;
import unnamed.AnalyticsHelper;
import unnamed.DelayedAction;
import unnamed.DeviceInfo2;
import unnamed.FeedRefresher;
import unnamed.FlushTask;
import unnamed.LocaleUtils2;
import unnamed.NamedThreadFactory3;
import unnamed.Releasable;
import unnamed.RemoteConfig;
import unnamed.InAppReview;

/**
 * Очередь событий Super Feed, её сохранение и отправка, remote config
 * (ключ super_feed_v16) и A/B-бакеты.
 */
public abstract class SuperFeedUtils {

    // --- Storage keys ---
    static final String KEY_CFG_CACHED = "super_feed_v16";
    /**
     * Bitmask of funnel steps already sent, stored as a long.
     */
    static final String KEY_STEPS = "bn_sf_steps";
    /**
     * Pending events, kept as the JSON text of the queue array so they outlive the process.
     */
    static final String KEY_QUEUE = "bn_sf_queue";
    /**
     * Wall-clock ms of the last flush; when nothing is stored, 0 makes the first time check pass.
     */
    static final String KEY_LAST_FLUSH = "bn_sf_last_flush";

    static final int ANALYTICS_OPENED = 1;
    static final int ANALYTICS_REOPENED = 5;

    public static Context appContext;
    /**
     * Parsed form of cachedConfigJson, set to null when the string is empty or unparsable.
     */
    public static JSONObject config;
    public static String cachedConfigJson;
    /**
     * In-memory queue, loaded lazily by getQueue and replaced on flush and requeue; touch it only
     * while holding lock.
     */
    public static JSONArray queue;

    /**
     * A single worker thread, so flush batches run one at a time in submission order.
     */
    public static final ExecutorService executor =
            Executors.newSingleThreadExecutor(new NamedThreadFactory3(10));

    public static final Object lock = new Object();

    public static final java.util.HashSet<Integer> pendingIds = new java.util.HashSet<>();

    // Последние id для событий 1 и 5: id → ms последнего обращения,
    // не старше 10 минут и не больше 200 записей.
    static final long RECENT_IDS_WINDOW_MS = 10L * 60L * 1000L;
    static final int  RECENT_IDS_CAPACITY  = 200;
    /**
     * Insertion order runs oldest first, and touchRecent relies on this when it trims from the
     * head.
     */
    public static final LinkedHashMap<Integer, Long> recentIdsType1 =
            new LinkedHashMap<>();
    public static final LinkedHashMap<Integer, Long> recentIdsType5 =
            new LinkedHashMap<>();

    // Set by applyWeights from the keys w, q, l and b.
    public static volatile double weight = 0;
    public static volatile double q = -1.0;
    public static volatile double l = -1.0;
    public static volatile double b = -1.0;

    // newsId → {word count, value}
    public static final LinkedHashMap<Integer, int[]> wordCountCache = new RecentIdsMap(64, 0.75f, true);

    /**
     * Logs a named analytics event for codes 7, 8, 9, 11, 12 and 13, then queues the raw action
     * and forces a flush. The two try blocks keep an analytics failure from skipping the queue
     * step.
     */
    public static void trackUserAction(int action, Context context, int newsId) {
        try {
            switch (action) {
                case 7:
                    AnalyticsHelper.logEvent(context, "like", "news_id", newsId, "screen", AnalyticsHelper.currentScreen);
                    break;
                case 8:
                    AnalyticsHelper.logEvent(context, "dislike", "news_id", newsId, "screen", AnalyticsHelper.currentScreen);
                    break;
                case 9:
                    AnalyticsHelper.logEvent(context, "comments_open", "news_id", newsId, "screen", AnalyticsHelper.currentScreen);
                    break;
                case 11:
                    // The share method is used once and then reset to empty, so a later share with
                    // no method set falls back to sheet.
                    String method = AnalyticsHelper.shareMethod.isEmpty() ? "sheet" : AnalyticsHelper.shareMethod;
                    AnalyticsHelper.shareMethod = "";
                    AnalyticsHelper.logEvent(context, "share", "content_type", "news", "item_id", String.valueOf(newsId),
                            "method", method, "screen", AnalyticsHelper.currentScreen);
                    break;
                case 12:
                    AnalyticsHelper.logEvent(context, "article_save", "news_id", newsId, "screen", AnalyticsHelper.currentScreen);
                    break;
                case 13:
                    AnalyticsHelper.logEvent(context, "follow", "kind", "story", "id", newsId, "screen", AnalyticsHelper.currentScreen);
                    break;
                default:
                    break;
            }
        } catch (Throwable ignored) {}
        try {
            trackEvent(action, newsId, 0, context, null);
            flushQueue(context, true);
            // Действие над текущей новостью обновляет её отображение
            if ((action == 7 || action == 8 || action == 11 || action == 10)
                    && newsId > 0 && newsId == FeedRefresher.pendingNewsId) {
                // Reached only for actions 7, 8, 10 or 11 on the item in
                // FeedRefresher.pendingNewsId; the flag is set before the refresh is posted.
                FeedRefresher.actionFlag = true;
                Context ctx = context.getApplicationContext();
                FeedRefresher.mainHandler.post(new DelayedAction(ctx, newsId, 0));
            }
            // Operator precedence makes this 7 or 10 through 13, so actions 8 and 9 do not count
            // toward a review prompt.
            if (action == 7 || action >= 10 && action <= 13) {
                InAppReview.actionCount++;
                InAppReview.maybeRequestReview(context);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Queues a type 21 event. Durations are clamped to Integer.MAX_VALUE ms, zero or negative ones
     * are dropped, and unlike trackEvent there is no edition or id check.
     */
    public static void trackDuration(int id, long duration) {
        try {
            Context ctx = appContext;
            if (ctx != null) {
                if (duration > 0) {
                    enqueueEvent(21, id, (int) Math.min(Integer.MAX_VALUE, duration), ctx, null);
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Queues nothing unless value1 is positive and the device's edition is enabled in the config.
     */
    public static void trackEvent(int type, int value1, int value2, Context context, String extra) {
        if (value1 > 0 && isEditionEnabled(context)) {
            enqueueEvent(type, value1, value2, context, extra);
        }
    }

    // true, пока с установки не прошло consent_delay_h часов и устройство
    // попало в долю consent_late (процент).
    public static boolean shouldDelayConsent(Context context) {
        try {
            JSONObject cfg = loadConfig(context);
            if (cfg != null) {
                int delayHours = cfg.optInt("consent_delay_h", 0);
                // The share is clamped to 0..100 and defaults to 100, so when only consent_delay_h
                // is set, every device is delayed.
                int latePct = Math.max(0, Math.min(100, cfg.optInt("consent_late", 100)));
                if (delayHours > 0) {
                    String key = "cdl:".concat(AnalyticsHelper.sha1Hex("bn-install:" + DeviceInfo2.getDeviceId(context)));
                    if (AnalyticsHelper.hashBucket(key) < latePct) {
                        long firstInstallTime = context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), 0).firstInstallTime;
                        // Example: consent_delay_h 24 gives a window of 86,400,000 ms, so an
                        // install 10 hours old is inside it. The long literal keeps the product
                        // from overflowing int.
                        if (firstInstallTime > 0
                                && System.currentTimeMillis() - firstInstallTime < delayHours * 3600000L) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * True when the editions array holds this device's country_language string or "all"; a missing
     * config or array, or any exception, gives false.
     */
    public static boolean isEditionEnabled(Context context) {
        try {
            JSONObject cfg = loadConfig(context);
            if (cfg == null) {
                return false;
            }
            JSONArray allowed = cfg.optJSONArray("editions");

            String edition = LocaleUtils2.getCountry(context) + "_" + LocaleUtils2.getLanguage(context);

            if (allowed != null) {
                for (int i = 0; i < allowed.length(); i++) {
                    if (edition.equals(allowed.optString(i)) || "all".equals(allowed.optString(i))) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the raw string from RemoteConfig on every call, but parses it only when it differs
     * from the last string seen.
     */
    public static JSONObject loadConfig(Context context) {
        String json = RemoteConfig.getString(context, KEY_CFG_CACHED, "");
        if (!json.equals(cachedConfigJson)) {
            cachedConfigJson = json;
            try {
                config = json.isEmpty() ? null : new JSONObject(json);
            } catch (Exception e) {
                config = null;
            }
        }
        return config;
    }

    /**
     * Each entry is [type, value1, value2, unix seconds] plus an optional fifth string. At 300
     * entries the oldest is dropped before the new one is appended.
     */
    public static void enqueueEvent(int type, int value1, int value2, Context context, String extra) {
        // Для типов 1 и 5 обновляем кольцо последних id.
        if (type == ANALYTICS_OPENED) {
            touchRecent(recentIdsType1, value1);
        } else if (type == ANALYTICS_REOPENED) {
            touchRecent(recentIdsType5, value1);
        }
        Context ctx = context.getApplicationContext();
        synchronized (lock) {
            JSONArray q = getQueue(ctx);
            if (q.length() >= 300) q.remove(0);
            JSONArray entry = new JSONArray();
            entry.put(type);
            entry.put(value1);
            entry.put(value2);
            entry.put(System.currentTimeMillis() / 1000);
            // 5-й элемент — необязательная строка.
            if (extra != null && !extra.isEmpty()) {
                entry.put(extra);
            }
            q.put(entry);
            saveQueue(ctx, q);
        }
        // Called outside lock, because flushQueue takes the lock itself.
        flushQueue(ctx, false);
    }

    /**
     * Flushes when forced, when 40 or more events wait, or when 180,000 ms (3 minutes) have passed
     * since the last flush; an empty queue never flushes. The queue is swapped for an empty one
     * and the time is saved inside the lock, so events added meanwhile go to the new queue.
     */
    public static void flushQueue(Context context, boolean forceFlush) {
        final Context ctx = context.getApplicationContext();
        JSONArray batch;
        synchronized (lock) {
            batch = getQueue(ctx);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            long lastFlush = prefs.getLong(KEY_LAST_FLUSH, 0);
            boolean shouldFlush = forceFlush
                    || batch.length() >= 40
                    || (System.currentTimeMillis() - lastFlush) >= 180_000;

            if (batch.length() == 0 || !shouldFlush) return;

            queue = new JSONArray();
            saveQueue(ctx, queue);
            prefs.edit().putLong(KEY_LAST_FLUSH, System.currentTimeMillis()).apply();
        }

        // The detached batch is handed to the executor outside the lock.
        executor.execute(new FlushTask(ctx, batch, 1));
    }

    // Возвращает неотправленные события в начало очереди, отбрасывая
    // самые старые, чтобы в ней было не больше 300.
    public static void requeue(Context context, JSONArray failed) {
        if (failed.length() == 0) {
            return;
        }
        Context ctx = context.getApplicationContext();
        synchronized (lock) {
            JSONArray current = getQueue(ctx);
            JSONArray merged = new JSONArray();
            // Example: 50 failed plus 280 queued gives an overflow of 30, so the result is
            // failed[30..49] followed by all 280 current events, 300 in total. If current alone
            // exceeds 300, every failed event is dropped.
            int overflow = failed.length() + current.length() - 300;
            for (int i = Math.max(0, overflow); i < failed.length(); i++) {
                merged.put(failed.opt(i));
            }
            for (int i = 0; i < current.length(); i++) {
                merged.put(current.opt(i));
            }
            queue = merged;
            saveQueue(ctx, merged);
        }
    }

    /**
     * Falls back to an empty array when the stored text is unreadable. Every shown caller holds
     * lock, which the shared queue field needs.
     */
    public static JSONArray getQueue(Context ctx) {
        if (queue == null) {
            try {
                String saved = PreferenceManager.getDefaultSharedPreferences(ctx)
                        .getString(KEY_QUEUE, "[]");
                queue = new JSONArray(saved);
            } catch (Exception e) {
                queue = new JSONArray();
            }
        }
        return queue;
    }

    public static void saveQueue(Context ctx, JSONArray q) {
        PreferenceManager.getDefaultSharedPreferences(ctx)
                .edit()
                .putString(KEY_QUEUE, q.toString())
                .apply();
    }

    /**
     * Лёгкое касание id по LRU: удаляем существующий edge, добавляем заново
     * в конец; порежем хвост по возрасту и по capacity.
     */
    public static void touchRecent(LinkedHashMap<Integer, Long> ring, int id) {
        synchronized (ring) {
            ring.remove(id);
            ring.put(id, System.currentTimeMillis());
            long cutoff = System.currentTimeMillis() - RECENT_IDS_WINDOW_MS;
            java.util.Iterator<Map.Entry<Integer, Long>> it = ring.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Long> e = it.next();
                // Trimming stops at the first entry that is both fresh and within capacity, since
                // every touch reinserts its key at the tail. Example: with 201 entries the head is
                // removed even if recent, leaving 200.
                if (e.getValue() < cutoff || ring.size() > RECENT_IDS_CAPACITY) {
                    it.remove();
                } else {
                    break; // LinkedHashMap сохраняет вставочный порядок → дальше свежее
                }
            }
        }
    }

    /**
     * Собирает CSV уникальных id событий типа 1 (type5=false) или 5 (type5=true)
     * за последние 10 мин.
     */
    public static String buildRecentIdsParam(Context ctx, boolean type5) {
        // Duplicates are dropped while the order found is kept: map entries first, then queue
        // entries from newest to oldest.
        java.util.LinkedHashSet<Integer> result = new java.util.LinkedHashSet<>();
        long cutoff = System.currentTimeMillis() - RECENT_IDS_WINDOW_MS;
        LinkedHashMap<Integer, Long> ring = type5 ? recentIdsType5 : recentIdsType1;
        synchronized (ring) {
            for (Map.Entry<Integer, Long> e : ring.entrySet()) {
                if (e.getValue() >= cutoff) result.add(e.getKey());
            }
        }
        // Плюс id из сохранённой очереди событий (тот же 10-минутный порог).
        try {
            synchronized (lock) {
                JSONArray batch = getQueue(ctx.getApplicationContext());
                int wantedType = type5 ? ANALYTICS_REOPENED : ANALYTICS_OPENED;
                // Stops once 200 ids are collected. Stored times are in seconds, so they are
                // multiplied by 1000 before the ms cutoff check.
                for (int i = batch.length() - 1; i >= 0 && result.size() < RECENT_IDS_CAPACITY; i--) {
                    JSONArray ev = batch.optJSONArray(i);
                    if (ev == null) continue;
                    if (ev.optInt(0) != wantedType) continue;
                    if (ev.optLong(3) * 1000L < cutoff) continue;
                    result.add(ev.optInt(1));
                }
            }
        } catch (Exception ignored) {}
        StringBuilder sb = new StringBuilder();
        for (Integer id : result) {
            if (sb.length() > 0) sb.append(',');
            sb.append(id);
        }
        return sb.toString();
    }

    /**
     * Updates all four values or none. A missing b or q defaults to -1 and fails, while a missing
     * w defaults to 0 and passes. Example: q 0.5 with l 0.4 breaks l > q, so the old values stay.
     */
    public static void applyWeights(JSONObject ev) {
        if (ev == null) return;
        double newB = ev.optDouble("b", -1);
        double newQ = ev.optDouble("w", 0);
        double newQ2 = ev.optDouble("q", -1);
        double newL = ev.optDouble("l", -1);
        if (Double.isNaN(newB) || Double.isNaN(newQ)
                || Double.isNaN(newQ2) || Double.isNaN(newL)
                || newB < 0 || newQ < 0 || newQ2 <= 0 || newL <= newQ2) return;
        weight = newQ;
        q = newQ2;
        l = newL;
        b = newB;
    }

    /**
     * Words are whitespace-separated runs after trimming, so "  one two " counts 2, and empty or
     * null text counts 0.
     */
    public static void cacheWordCount(int newsId, int value, String text) {
        if (newsId <= 0) {
            return;
        }
        int words = 0;
        if (text != null) {
            for (String part : text.trim().split("\\s+")) {
                if (!part.isEmpty()) {
                    words++;
                }
            }
        }
        synchronized (wordCountCache) {
            wordCountCache.put(newsId, new int[]{words, value});
        }
    }

    // Каждый шаг 1..30 отмечается битом в bn_sf_steps и отправляется один раз.
    public static void markStep(Context context, int step) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            long done = prefs.getLong(KEY_STEPS, 0);
            if (step >= 1 && step <= 30) {
                // Step 3 sets bit 8. The bit is saved before the event is queued, so a repeated
                // call sends nothing.
                long bit = 1L << step;
                if ((done & bit) == 0) {
                    prefs.edit().putLong(KEY_STEPS, done | bit).apply();
                    enqueueEvent(20, step, 0, context, null);
                    AnalyticsHelper.trackFunnelStep(context, step);
                }
            }
        } catch (Exception ignored) {}
    }

    public static void cancelTaggedAction(View view) {
        // A tag can be both Releasable and Runnable, so both checks run; clearing it stops a later
        // call from acting on it again.
        Object tag = view.getTag(R.id.tag);
        if (tag instanceof Releasable) {
            ((Releasable) tag).release();
        }
        if (tag instanceof Runnable) {
            view.removeCallbacks((Runnable) tag);
        }
        view.setTag(R.id.tag, null);
    }

    public static boolean isDismissed(int newsId) {
        synchronized (lock) {
            return pendingIds.contains(newsId);
        }
    }

    /**
     * A failure to attach the listener is logged as a warning and ignored, so ad setup goes on.
     */
    public static void setPaidListener(AdView ad) {
        try {
            IllegalStateChecker listener = new IllegalStateChecker(4);
            try {
                ad.setOnPaidEventListener(listener);
            } catch (Exception e) {
                AdsLog.warn("#007 Could not call remote method.", e);
            }
        } catch (Exception ignored) {}
    }

    public static void setLoaderPaidListener(InterstitialAd loader) {
        try {
            loader.setOnPaidEventListener(new IllegalStateChecker(5));
        } catch (Exception ignored) {}
    }

    /**
     * Queues a type 22 event directly, without trackEvent's edition check. Ids 1, 2 and 5 force an
     * immediate flush.
     */
    public static void trackSignal(int id, Context context, int value) {
        if (context != null && id > 0) {
            try {
                enqueueEvent(22, id, value, context, null);
                if (id == 1 || id == 2 || id == 5) {
                    flushQueue(context, true);
                }
            } catch (Exception ignored) {}
        }
    }

    // Детерминированный A/B-бакет по хешу DeviceInfo2.getDeviceId().
    // bn_ab_force = "A" | "B" в SharedPreferences переопределяет выбор.
    // inter_ab_b — процент устройств в бакете B (0 = всё на A; 100 = всё на B).
    public static boolean isInBucketB(Context ctx) {
        try {
            JSONObject cfg = loadConfig(ctx);
            // A missing config gives A even if bn_ab_force says B.
            if (cfg == null) return false;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            String force = prefs.getString("bn_ab_force", "");
            if ("A".equals(force)) return false;
            if ("B".equals(force)) return true;
            int pct = Math.max(0, Math.min(100, cfg.optInt("inter_ab_b", 0)));
            String deviceId = DeviceInfo2.getDeviceId(ctx);
            // Same polynomial as String.hashCode, overflow included. Example: "ab" gives 97*31+98
            // = 3105, bucket 5, which is B when inter_ab_b is above 5. Math.abs keeps the bucket
            // in 0..99 when h is negative.
            int h = 0;
            for (int i = 0; i < deviceId.length(); i++) {
                h = h * 31 + deviceId.charAt(i);
            }
            int bucket = Math.abs(h % 100);
            return bucket < pct;
        } catch (Exception e) {
            return false;
        }
    }

    // Возвращает "A" или "B"; "" — когда издание не включено или inter_ab_b <= 0.
    public static String getAbVariant(Context ctx) {
        try {
            JSONObject cfg = loadConfig(ctx);
            // With inter_ab_b at 0 the result is empty even when B is forced, so the override only
            // applies here once the share is positive.
            if (!isEditionEnabled(ctx) || cfg == null) return "";
            if (cfg.optInt("inter_ab_b", 0) <= 0) return "";
            return isInBucketB(ctx) ? "B" : "A";
        } catch (Exception e) {
            return "";
        }
    }

}
