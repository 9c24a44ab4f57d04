/*
 * Turns live-story push messages into one ongoing notification and a cached story list, and keeps
 * the FCM topic subscription in step with the user's country, language and settings. handleMessage
 * is the entry point: it first mirrors the push into the "bn_live_store" JSON under a lock on
 * LiveCache.class, wakes widgets and listeners, and then either clears the notification on "end"
 * or passes "start"/"update" through stop, staleness and permission checks into showNotification.
 * The shared state lives in the "bn_live" preferences: which story is shown and until when (s_*),
 * the last ended story (e_*), the stopped ids, and the topic bookkeeping. syncSubscriptions
 * reconciles topics and clears a notification that has expired or belongs to an old scope, and
 * requestRefresh throttles background refreshes onto one worker thread.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.RemoteViews;

import com.example.hmo.bns.MyFirebaseMessagingService;
import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.live.LiveBreakingActivity;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.util.LiveBanner;
import com.example.hmo.bns.widget.LiveWidget;
import com.example.hmo.bns.widget.LiveWorker;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class LiveNotifier {

    /**
     * Same preferences file that getPrefs opens and that showNotification writes to by its literal
     * name.
     */
    private static final String PREFS = "bn_live";

    private static final String KEY_ON = "on";
    private static final String KEY_TOPIC = "topic";
    /**
     * Comma-joined set of topics still to unsubscribe from, handled by parseIdSet and joinIds.
     */
    private static final String KEY_LEAVE = "leave";
    private static final String KEY_SUB_AT = "sub_at";
    /**
     * The pause, swipes and muted keys are only ever removed in this class, by syncSubscriptions
     * and by the user branch of dismiss.
     */
    private static final String KEY_PAUSE_UNTIL = "pause_until";
    private static final String KEY_SWIPES = "swipes";
    private static final String KEY_MUTED = "muted";
    /**
     * Comma-joined list of at most 20 story ids the user stopped, oldest first.
     */
    private static final String KEY_STOPPED = "stopped_lids";
    /**
     * e_lid and e_ts hold the id and push timestamp of the last "end" message; later start/update
     * pushes for that id that are not newer are dropped.
     */
    private static final String KEY_E_LID = "e_lid";
    private static final String KEY_E_TS = "e_ts";
    /**
     * s_lid, s_ts, s_exp and s_ed describe the notification now shown: its story id, push
     * timestamp in seconds, wall-clock expiry in milliseconds, and the scope key it was shown for.
     * clearLiveState removes all four.
     */
    private static final String KEY_S_LID = "s_lid";
    private static final String KEY_S_TS = "s_ts";
    private static final String KEY_S_EXP = "s_exp";
    private static final String KEY_S_ED = "s_ed";

    /**
     * Action of the delete intent, which fires when the user clears the notification, so the
     * receiver can tell a dismissal from the Stop action.
     */
    private static final String ACTION_DISMISS = "com.example.hmo.bns.LIVE_DISMISS";

    /**
     * Per-process flag: it starts false after each process start, so the first syncSubscriptions
     * in a process always subscribes again. It is set when the subscribe call is issued, not when
     * it succeeds.
     */
    public static volatile boolean subscribed;
    /**
     * elapsedRealtime of the last accepted refresh request; zero means none yet in this process.
     */
    public static volatile long lastRefreshMillis;

    /**
     * A single thread runs refresh tasks one at a time, in the order they were submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory3(5));

    /**
     * Scope key of the last accepted refresh; a change of scope gets past the 10-second throttle
     * in requestRefresh.
     */
    public static volatile String lastScopeKey = "";

    public static boolean isLiveEnabled(Context context) {
        // Any value except "0" enables the feature; "1" is the fallback passed in when the key is
        // missing.
        String f = RemoteConfig.getString(context, "live_on", "1");
        return !"0".equals(f);
    }

    public static String getScopeKey(Context context) {
        // Scope is country id and language id joined by an underscore, for example 12 and 3 give
        // "12_3". It is compared against the push's "ed" field and the stored s_ed.
        return AppSettings.getCountryId(context) + "_" + LocaleUtils2.getLanguageId(context);
    }

    public static void handleMessage(Context context, HashMap map) {
        String op = getString2(map, "op");
        String lid = getString2(map, "lid");
        // A push made for another country/language pair is not applied; a forced refresh is
        // requested instead, so the cache is rebuilt for the current scope.
        if (!getScopeKey(context).equals(getString2(map, "ed"))) {
            requestRefresh(context, true);
        } else {
            // Push timestamps are in seconds; a missing or unparsable value becomes 0.
            long ts = getLong(map, "ts");
            SharedPreferences prefs = getPrefs(context);

            // Mirror the push into the cached live/recent lists used by the widget and the live page.
            synchronized (LiveCache.class) {
                // The whole read-modify-write runs inside the lock so two pushes cannot overwrite
                // each other's changes. Any JSON or parse exception abandons the edit, and the
                // stored text is left unchanged because it is written only at the end.
                try {
                    JSONObject root = LiveCache.load(context);
                    // With no cache yet, an empty skeleton is used; when it is saved, the scope is
                    // stamped as "ed" and "at" is set to 0.
                    boolean fresh = root == null;
                    if (fresh) {
                        root = new JSONObject().put("live", new JSONArray()).put("recent", new JSONArray());
                    }

                    String storeOp = LiveCache.value(map, "op");
                    String storeLid = LiveCache.value(map, "lid");
                    // A push without a story id leaves the cache untouched.
                    if (!storeLid.isEmpty()) {
                        JSONArray oldLive = root.optJSONArray("live");
                        if (oldLive == null) {
                            oldLive = new JSONArray();
                        }

                        // Copies every other story into a new list and pulls out the matching one
                        // as current. If several items share the id, all of them are dropped and
                        // the last one becomes current.
                        JSONArray live = new JSONArray();
                        JSONObject current = null;
                        for (int i = 0; i < oldLive.length(); i++) {
                            JSONObject item = oldLive.optJSONObject(i);
                            if (item != null) {
                                if (storeLid.equals(item.optString("lid", ""))) {
                                    current = item;
                                } else {
                                    live.put(item);
                                }
                            }
                        }

                        String tsText = LiveCache.value(map, "ts");
                        long storeTs = 0L;
                        try {
                            storeTs = Long.parseLong(tsText.trim());
                        } catch (Exception e) {
                        }

                        String storeTitle = LiveCache.value(map, "title");
                        boolean changed = false;
                        // On "end" the story leaves the live list, because live excludes current,
                        // and if it had a title it goes to the front of "recent". The store is
                        // rewritten even when the story was not cached.
                        if ("end".equals(storeOp)) {
                            if (current != null && !current.optString("title", "").isEmpty()) {
                                JSONArray recent = root.optJSONArray("recent");
                                JSONArray newRecent = new JSONArray();
                                // The recent item takes its time from the story's last "updated"
                                // value, falling back to this push's ts.
                                newRecent.put(new JSONObject().put("nid", current.optInt("nid"))
                                        .put("title", current.optString("title"))
                                        .put("src", current.optString("src", ""))
                                        .put("ts", current.optLong("updated", storeTs)).put("lid", storeLid));
                                // Older recent items with the same nid are skipped, and copying
                                // stops at 10 items in total, so with 12 old items only the new
                                // one and 9 old ones remain.
                                for (int i = 0; recent != null && i < recent.length() && newRecent.length() < 10; i++) {
                                    JSONObject item = recent.optJSONObject(i);
                                    if (item != null && item.optInt("nid") != current.optInt("nid")) {
                                        newRecent.put(item);
                                    }
                                }
                                root.put("recent", newRecent);
                            }
                            changed = true;
                        } else if (("start".equals(storeOp) || "update".equals(storeOp)) && !storeTitle.isEmpty()) {
                            if (current == null) {
                                current = new JSONObject().put("lid", storeLid).put("started", storeTs)
                                        .put("entries", new JSONArray());
                            }

                            String nidText = LiveCache.value(map, "nid");
                            long nidValue = 0L;
                            try {
                                nidValue = Long.parseLong(nidText.trim());
                            } catch (Exception e) {
                            }
                            // The nid is parsed as a long and truncated to int; a missing or bad
                            // value gives 0, and such an entry is never added.
                            int nid = (int) nidValue;

                            JSONArray entries = current.optJSONArray("entries");
                            if (entries == null) {
                                entries = new JSONArray();
                            }

                            // Checks whether this article is already in the story's entries, so
                            // repeated pushes for the same nid do not duplicate it.
                            boolean known = false;
                            for (int i = 0; i < entries.length(); i++) {
                                JSONObject entry = entries.optJSONObject(i);
                                if (entry != null && nid > 0 && entry.optInt("nid") == nid) {
                                    known = true;
                                }
                            }

                            String img = LiveCache.value(map, "img");
                            // The literal text "null" is treated as no image.
                            if ("null".equals(img)) {
                                img = "";
                            }

                            // A new article is prepended, so entries stay newest first.
                            if (!known && nid > 0) {
                                JSONArray newEntries = new JSONArray();
                                newEntries.put(new JSONObject().put("nid", nid).put("title", storeTitle)
                                        .put("src", LiveCache.value(map, "src")).put("ts", storeTs).put("img", img));
                                for (int i = 0; i < entries.length(); i++) {
                                    newEntries.put(entries.get(i));
                                }
                                entries = newEntries;
                            }

                            // JSONObject.put returns the same object, so updated and current are
                            // one object and the following puts all change the stored story.
                            JSONObject updated = current.put("nid", nid).put("title", storeTitle)
                                    .put("src", LiveCache.value(map, "src")).put("updated", storeTs);
                            int previousCount = current.optInt("n");
                            String countText = LiveCache.value(map, "n");
                            long countValue = 0L;
                            try {
                                countValue = Long.parseLong(countText.trim());
                            } catch (Exception e) {
                            }
                            int count = (int) countValue;

                            // The update count never goes down: a stored 5 and a pushed 3 keep 5.
                            updated.put("n", Math.max(previousCount, count)).put("entries", entries);
                            // An update without an image keeps the image stored earlier.
                            if (!img.isEmpty()) {
                                current.put("img", img);
                            }

                            String startedText = LiveCache.value(map, "started");
                            long started = 0L;
                            try {
                                started = Long.parseLong(startedText.trim());
                            } catch (Exception e) {
                            }
                            // started is replaced only by a positive pushed value; otherwise it
                            // keeps the ts from the story's first push.
                            if (started > 0L) {
                                current.put("started", started);
                            }

                            // Moves the touched story to the front of the live list.
                            JSONArray newLive = new JSONArray();
                            newLive.put(current);
                            for (int i = 0; i < live.length(); i++) {
                                newLive.put(live.get(i));
                            }
                            live = newLive;
                            changed = true;
                        }

                        if (changed) {
                            root.put("live", live);
                            // The cache is saved to the separate "bn_live_store" preferences under
                            // "answer"; apply() writes it asynchronously.
                            SharedPreferences.Editor editor = context.getApplicationContext()
                                    .getSharedPreferences("bn_live_store", 0).edit()
                                    .putString("answer", root.toString());
                            if (fresh) {
                                editor.putString("ed", getScopeKey(context)).putLong("at", 0L);
                            }
                            editor.apply();
                        }
                    }
                } catch (Exception e) {
                }
            }

            try {
                // Widgets are redrawn and the worker queued only when at least one widget exists;
                // all failures here are ignored so the notification path still runs.
                if (LiveWidget.countWidgets(context) != 0) {
                    LiveWidget.refreshWidgets(context);
                    try {
                        LiveWorker.enqueueWithReason(context, "push");
                    } catch (Throwable e) {
                    }
                }
            } catch (Throwable e) {
            }

            // The field is read once into a local, so the null check and the post use the same
            // value even if the field is changed meanwhile.
            AppActionRunnable next = LiveCache.listener;
            if (next != null) {
                LiveCache.handler.post(next);
            }

            InitTask init = LiveCache.initRunnable;
            if (init != null) {
                LiveCache.handler.post(init);
            }

            if ("end".equals(op)) {
                // Records the end so that late start/update pushes for this story are rejected
                // further down.
                prefs.edit().putString(KEY_E_LID, lid).putLong(KEY_E_TS, ts).apply();
                String shownLid = prefs.getString(KEY_S_LID, (String) null);
                // The shown notification is cleared when the ids match, or when either id is
                // empty, since then the push cannot be matched to a story.
                if (shownLid != null && (shownLid.isEmpty() || lid.isEmpty() || shownLid.equals(lid))) {
                    clearLiveState(context);
                }
            } else if ("start".equals(op) || "update".equals(op)) {
                // When live notifications may not be shown, a forced refresh is requested and
                // nothing is displayed.
                if (!canShowLive(context)) {
                    requestRefresh(context, true);
                    return;
                }

                // A story the user stopped is never shown again; if it is still on screen, the
                // push clears it instead.
                if (lid != null && !lid.isEmpty() && parseIdSet(context.getApplicationContext().getSharedPreferences(PREFS, 0).getString(KEY_STOPPED, "")).contains(lid)) {
                    String shownLid = prefs.getString(KEY_S_LID, "");
                    if (!lid.equals(shownLid)) {
                        return;
                    }

                    clearLiveState(context);
                    return;
                }

                // Ignores a start/update for an ended story unless it is strictly newer than the
                // end: an end at ts 100 blocks an update at ts 100 but not one at ts 101.
                if (lid.equals(prefs.getString(KEY_E_LID, "")) && ts <= prefs.getLong(KEY_E_TS, 0L)) {
                    return;
                }

                // An update older than the one shown is dropped; an equal ts passes and re-posts
                // the same content.
                if (lid.equals(prefs.getString(KEY_S_LID, "")) && ts > 0L) {
                    long shownTs = prefs.getLong(KEY_S_TS, 0L);
                    if (ts < shownTs) {
                        return;
                    }
                }

                // ttl is in seconds: missing or non-positive means 7200 (two hours), and other
                // values are clamped to 60..86400, so 30 becomes 60 and 100000 becomes 86400.
                long ttl = getLong(map, "ttl");
                if (ttl <= 0L) {
                    ttl = 7200L;
                } else {
                    ttl = Math.max(60L, Math.min(86400L, ttl));
                }

                showNotification(context, map, op, lid, ts, ttl);
                return;
            }

        }
    }

    public static boolean isLiveNotification(StatusBarNotification notification) {
        // Matches the tag "bn_live" with id 1601, the same pair used by notify and cancel in this
        // class.
        return notification == null ? false : (notification.getId() == 1601 && "bn_live".equals(notification.getTag()) ? true : false);
    }

    /**
     * Builds and posts the live notification, records it as shown, and on pre-O devices schedules
     * its expiry. An empty title means nothing is posted and no state changes. The layout is
     * "standard" in plain mode, "promoted" where API 36 promotion is allowed and enabled remotely,
     * and a custom RemoteViews layout otherwise.
     */
    public static void showNotification(Context context, HashMap map, String op, String lid, long timestamp, long ttlSec) {
        String titleStr = getString2(map, "title");
        if (!titleStr.isEmpty()) {
            Context ctx = CompatHelper.getLocalizedContext(context);
            // The "live" channel is created on each show from localized strings, and any failure
            // is ignored; it must exist before posting on API 26 and above.
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    NotificationManager nm = (NotificationManager) context.getSystemService("notification");
                    if (nm != null) {
                        NotificationChannels.doNothing();
                        NotificationChannel channel = NotificationChannels.createLiveChannel(ctx.getString(R.string.live_channel_name));
                        channel.setDescription(ctx.getString(R.string.live_channel_description));
                        NotificationChannels.setSound(channel);
                        NotificationChannels.disableVibration(channel);
                        NotificationChannels.disableLights(channel);
                        NotificationChannels.hideBadge(channel);
                        NotificationChannels.setLockscreenVisibility(channel);
                        nm.createNotificationChannel(channel);
                    }
                } catch (Throwable e) {
                }
            }

            String sourceStr = getString2(map, "src");
            int moreCount = (int) getLong(map, "more");
            int newsId = (int) getLong(map, "nid");
            int linesNumber = (int) getLong(map, "n");
            long nowMs = System.currentTimeMillis();
            // The clock base is the story start capped at now, so a start in the future never
            // gives a negative elapsed time; without a start it is the push time, and then now.
            // Example: started 1000 s and now 1,500,000 ms give min(1,000,000, 1,500,000) =
            // 1,000,000 ms.
            long startedSec = getLong(map, "started");
            boolean hasStart = startedSec > 0L;
            long baseMs;
            if (hasStart) {
                baseMs = Math.min(startedSec * 1000L, nowMs);
            } else if (timestamp > 0L) {
                baseMs = timestamp * 1000L;
            } else {
                baseMs = nowMs;
            }

            // The formatter follows the device's locale and 12/24-hour setting.
            DateFormat timeFormatter = android.text.format.DateFormat.getTimeFormat(context);
            String title = ctx.getString(R.string.live_notification_title);

            // Up to three earlier lines of the live story, each as {time, text}.
            ArrayList<String[]> lines = new ArrayList<>();
            // "lines" is a JSON array of objects with text "t" and a time "ts" in seconds. Blank
            // lines and lines equal to the headline are skipped, and at most three are kept. A
            // parse error keeps whatever was collected before it.
            try {
                String linesJson = (String) map.get("lines");
                JSONArray arr;
                if (linesJson != null && !linesJson.trim().isEmpty()) {
                    arr = new JSONArray(linesJson);
                } else {
                    arr = null;
                }

                for (int i = 0; arr != null && i < arr.length() && lines.size() < 3; i++) {
                    JSONObject lineObj = arr.optJSONObject(i);
                    String lineText;
                    if (lineObj == null) {
                        lineText = "";
                    } else {
                        lineText = lineObj.optString("t", "").trim();
                    }

                    if (lineText.isEmpty() || lineText.equals(titleStr)) {
                        continue;
                    }

                    // lineObj is not null here, because a null object gives empty text and is
                    // skipped above.
                    long lineTs = lineObj.optLong("ts", 0L);
                    String lineTimeStr;
                    if (lineTs > 0L) {
                        lineTimeStr = timeFormatter.format(new Date(lineTs * 1000L));
                    } else {
                        lineTimeStr = "";
                    }

                    lines.add(new String[]{lineTimeStr, lineText});
                }
            } catch (Exception e) {
            }

            String baseTitleText = "";
            if (linesNumber > 0) {
                // Both plural texts are left empty when their count is zero or negative, and the
                // later join logic checks for emptiness.
                baseTitleText = ctx.getResources().getQuantityString(R.plurals.live_update_count, linesNumber, new Object[]{linesNumber});
            }

            String moreText = "";
            if (moreCount > 0) {
                moreText = ctx.getResources().getQuantityString(R.plurals.live_more_updates, moreCount, new Object[]{moreCount});
            }

            boolean isPlainMode = false;
            // The plain flag is read only on API 27 and below; newer devices never use plain mode.
            if (Build.VERSION.SDK_INT <= 27 && context != null) {
                try {
                    isPlainMode = context.getSharedPreferences("bn_push_plain", 0).getBoolean("plain", false);
                } catch (Throwable e) {
                    isPlainMode = false;
                }
            }

            boolean usePromoted = false;
            // Promotion needs all of these: not plain mode, API 36 or higher, the remote
            // "live_promo" flag set to "1", and permission from the system to post promoted
            // notifications.
            if (!isPlainMode && Build.VERSION.SDK_INT >= 36 && "1".equals(RemoteConfig.getString(context, "live_promo", "0")) && Build.VERSION.SDK_INT >= 36) {
                try {
                    NotificationManager nm = (NotificationManager) context.getSystemService("notification");
                    if (nm != null && NotificationHelperSupport.canPostPromotedNotifications(nm)) {
                        usePromoted = true;
                    }
                } catch (Throwable e) {
                    usePromoted = false;
                }
            }

            String layoutStyle;
            if (isPlainMode) {
                layoutStyle = "standard";
            } else if (usePromoted) {
                layoutStyle = "promoted";
            } else {
                layoutStyle = "custom";
            }

            String imgUrl = getString2(map, "img");
            Bitmap standardIcon = null;
            Bitmap thumbnailSmall = null;
            Bitmap thumbnailLarge = null;

            // The image is loaded only for a real URL, outside plain mode, and when setting 15
            // (default true) is on. Loading runs in this thread, and failures leave no image.
            if (!imgUrl.isEmpty() && !"null".equals(imgUrl) && !isPlainMode && SettingItem.readSetting(15, context, Boolean.TRUE)) {
                Bitmap raw = null;

                try {
                    raw = MyFirebaseMessagingService.loadBitmap(context, imgUrl);
                } catch (Throwable e) {
                }

                if (raw != null) {
                    // The custom layout gets a 192×192 thumbnail with radius 24 and a 720×240
                    // banner with radius 28; the other styles get an unrounded 256×256 large icon.
                    // The source is recycled after cropping because the crops are new bitmaps.
                    if ("custom".equals(layoutStyle)) {
                        thumbnailSmall = cropBitmap(raw, 192, 192, 24.0F);
                        thumbnailLarge = cropBitmap(raw, 720, 240, 28.0F);
                    } else {
                        standardIcon = cropBitmap(raw, 256, 256, 0.0F);
                    }

                    try {
                        raw.recycle();
                    } catch (Throwable e) {
                    }
                }
            }

            // Ongoing, silent, alerting only once and low priority, so later updates replace the
            // content without sound. The timeout makes the system remove it after the ttl on O and
            // above.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "live");
            builder.setSmallIcon(R.drawable.ic_notif_live);
            builder.setColor(context.getColor(R.color.brand_accent));
            builder.setContentTitle(title);
            builder.setContentText(titleStr);
            builder.setOngoing(true);
            builder.setAutoCancel(false);
            builder.setOnlyAlertOnce(true);
            builder.setSilent(true);
            builder.setPriority(-1);
            builder.setCategory("status");
            builder.setVisibility(1);
            builder.setGroup("bn_live");
            builder.setGroupSummary(true);
            builder.setNumber(0);
            long ttlMs = ttlSec * 1000L;
            builder.setTimeoutAfter(ttlMs);
            builder.setWhen(baseMs);

            PendingIntent tapIntent;
            // With an article id, tapping opens that article directly with a stub News object;
            // without one it opens the live page.
            if (newsId > 0) {
                News newsObj = new News();
                newsObj.setId(newsId);
                newsObj.setTitle(titleStr);

                try {
                    Source srcObj = new Source();
                    srcObj.setName(sourceStr);
                    newsObj.setSource(srcObj);
                } catch (Exception e) {
                }

                Intent tapIntentObj = new Intent(context, ReadNewsActivity.class);
                tapIntentObj.putExtra("id", String.valueOf(newsId));
                tapIntentObj.putExtra("notification", "ok");
                tapIntentObj.putExtra("news", newsObj);
                tapIntentObj.putExtra("style", "no");
                tapIntentObj.putExtra("from_push", "1");
                tapIntentObj.putExtra("bn_live_tap", "open");
                tapIntentObj.putExtra("bn_live_lid", lid);
                tapIntentObj.putExtra("bn_live_nid", newsId);
                tapIntentObj.addFlags(335544320);
                tapIntent = PendingIntent.getActivity(context, 160102, tapIntentObj, 201326592);
            } else {
                tapIntent = buildTapIntent(context, map, lid);
            }

            builder.setContentIntent(tapIntent);
            // The delete intent sends ACTION_DISMISS with the story id when the user clears the
            // notification.
            PendingIntent deletePending = PendingIntent.getBroadcast(context, 160104, (new Intent(context, LiveBanner.Receiver.class)).setAction(ACTION_DISMISS).putExtra("lid", lid), 201326592);
            builder.setDeleteIntent(deletePending);
            String openLabel = ctx.getString(R.string.live_action_open);
            // The Open action always goes to the live page, even when tapping the body opens the
            // article.
            builder.addAction(0, openLabel, buildTapIntent(context, map, lid));
            String stopLabel = ctx.getString(R.string.live_action_stop);
            PendingIntent stopPending = PendingIntent.getBroadcast(context, 160103, (new Intent(context, LiveBanner.Receiver.class)).setAction("com.example.hmo.bns.LIVE_STOP").putExtra("lid", lid), 201326592);
            builder.addAction(0, stopLabel, stopPending);
            if ("custom".equals(layoutStyle)) {
                // Converts the wall-clock base into the elapsedRealtime time base the chronometer
                // needs. Example: baseMs five minutes before nowMs gives elapsedRealtime minus
                // 300,000, so the clock shows 05:00 and counts up.
                long clockBaseMs = SystemClock.elapsedRealtime() - (nowMs - baseMs);
                RemoteViews collapsedView = new RemoteViews(context.getPackageName(), R.layout.notification_live_collapsed);
                collapsedView.setTextViewText(R.id.live_collapsed_title, title);
                // The running clock is shown only when the push carried a start time; otherwise
                // its view is hidden.
                if (hasStart) {
                    collapsedView.setChronometer(R.id.live_collapsed_clock, clockBaseMs, (String) null, true);
                } else {
                    collapsedView.setViewVisibility(R.id.live_collapsed_clock, 8);
                }

                collapsedView.setTextViewText(R.id.live_collapsed_headline, titleStr);
                if (thumbnailSmall != null) {
                    collapsedView.setImageViewBitmap(R.id.live_collapsed_image, thumbnailSmall);
                    collapsedView.setViewVisibility(R.id.live_collapsed_image, 0);
                }

                RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.notification_live_expanded);
                expandedView.setTextViewText(R.id.live_expanded_title, title);
                if (hasStart) {
                    expandedView.setChronometer(R.id.live_expanded_clock, clockBaseMs, (String) null, true);
                } else {
                    expandedView.setViewVisibility(R.id.live_expanded_clock, 8);
                }

                String updatedTime;
                if (timestamp > 0L) {
                    updatedTime = timeFormatter.format(new Date(timestamp * 1000L));
                } else {
                    updatedTime = "";
                }

                // The expanded subtext is the update count and the update time joined by " · ", or
                // whichever of the two is non-empty.
                String subText;
                if (baseTitleText.isEmpty()) {
                    subText = updatedTime;
                } else if (updatedTime.isEmpty()) {
                    subText = baseTitleText;
                } else {
                    subText = StringUtils.concat(baseTitleText, " \u00b7 ", updatedTime);
                }

                expandedView.setTextViewText(R.id.live_expanded_subtext, subText);
                if (thumbnailLarge != null) {
                    expandedView.setImageViewBitmap(R.id.live_expanded_image, thumbnailLarge);
                    expandedView.setViewVisibility(R.id.live_expanded_image, 0);
                }

                expandedView.setTextViewText(R.id.live_expanded_headline, titleStr);
                // Each row holds the ids of a line's container, time view and text view; the
                // layout has only two rows, so a third parsed line is not shown here.
                int[][] lineViewIds = new int[][]{{R.id.live_line1, R.id.live_line1_time, R.id.live_line1_text}, {R.id.live_line2, R.id.live_line2_time, R.id.live_line2_text}};

                for (int i = 0; i < 2 && i < lines.size(); ++i) {
                    expandedView.setViewVisibility(lineViewIds[i][0], 0);
                    expandedView.setTextViewText(lineViewIds[i][1], ((String[]) lines.get(i))[0]);
                    expandedView.setTextViewText(lineViewIds[i][2], ((String[]) lines.get(i))[1]);
                }

                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                builder.setCustomContentView(collapsedView);
                builder.setCustomBigContentView(expandedView);
                // The custom views carry their own clock, so the header time is turned off.
                builder.setShowWhen(false);

                builder.setSubText(!moreText.isEmpty() ? moreText : null);
            } else {
                // On Samsung devices, when a clock will run, a non-breaking " · " separator is
                // appended to the title.
                if (hasStart && "samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
                    title = title + "\u00a0\u00b7\u00a0";
                }

                // The headline is bold, followed by each earlier line on its own row, prefixed
                // with its time when it has one.
                SpannableStringBuilder body = new SpannableStringBuilder(titleStr);
                body.setSpan(new StyleSpan(1), 0, titleStr.length(), 33);
                for (String[] line : lines) {
                    String timePrefix;
                    if (line[0].isEmpty()) {
                        timePrefix = "";
                    } else {
                        timePrefix = StringUtils.appendAndBuild(new StringBuilder(), line[0], " \u00b7 ");
                    }

                    body.append('\n').append(timePrefix).append(line[1]);
                }

                // A count text replaces the source name in the subtext, and the "more" text is
                // appended after " · ", or used alone when nothing comes before it.
                if (!baseTitleText.isEmpty()) {
                    sourceStr = baseTitleText;
                }

                if (!moreText.isEmpty()) {
                    if (sourceStr != null && !sourceStr.isEmpty()) {
                        sourceStr = StringUtils.concat(sourceStr, " \u00b7 ", moreText);
                    } else {
                        sourceStr = moreText;
                    }
                }

                builder.setContentTitle(title);
                NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
                bigStyle.setBigContentTitle(title);
                bigStyle.bigText(body);
                builder.setStyle(bigStyle);
                builder.setSubText(sourceStr != null && !sourceStr.isEmpty() ? sourceStr : null);
                // The header counts up from the when value (baseMs) only when a start time is
                // known; otherwise it shows that time.
                builder.setUsesChronometer(hasStart);
                builder.setShowWhen(true);
                if (standardIcon != null) {
                    builder.setLargeIcon(standardIcon);
                }
            }

            Notification builtNotif = builder.build();
            if (Build.VERSION.SDK_INT >= 36) {
                if (usePromoted) {
                    String shortText = ctx.getString(R.string.live_short_text);
                    boolean promotedSet = false;

                    try {
                        // The promotion calls need the platform builder, so one is recovered from
                        // the compat-built notification, changed, and built again; if the rebuild
                        // fails, the compat-built notification is kept.
                        Notification.Builder platformBuilder = Notification.Builder.recoverBuilder(context, builtNotif);

                        try {
                            NotificationHelperSupport.setShortCriticalText(platformBuilder, shortText);
                        } catch (Throwable e) {
                        }

                        int sdk = Build.VERSION.SDK_INT;
                        // Compared against 3600001, one above 36 × 100000, so the builder method
                        // is used only from that build number upward.
                        int sdkFull = sdk < 36 ? sdk * 100000 : NotificationHelperSupport.sdkIntFull();
                        if (sdkFull >= 3600001) {
                            try {
                                CompatBuilderHelper.requestPromotedOngoing(platformBuilder);
                                promotedSet = true;
                            } catch (Throwable e) {
                            }
                        }

                        try {
                            builtNotif = platformBuilder.build();
                        } catch (Throwable e) {
                        }
                    } catch (Throwable e) {
                    }

                    // Older 36.0 builds only honour the raw extra.
                    if (!promotedSet) {
                        try {
                            builtNotif.extras.putBoolean("android.requestPromotedOngoing", true);
                        } catch (Throwable e) {
                        }
                    }
                }

                // Runs on every API 36+ show, not only for promoted ones. It encodes "allowed" and
                // "promotable" as two digits, for example "10", and logs when that pair changes, a
                // day has passed, or the clock moved backwards.
                try {
                    NotificationManager sysManager = (NotificationManager) context.getSystemService("notification");
                    boolean promotedAllowed = sysManager != null && NotificationHelperSupport.canPostPromotedNotifications(sysManager);
                    boolean promotableState = NotificationHelperSupport.hasPromotableCharacteristics(builtNotif);
                    String key = (promotedAllowed ? "1" : "0").concat(promotableState ? "1" : "0");
                    SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("bn_live", 0);
                    long checkMs = System.currentTimeMillis();
                    long savedAt = prefs.getLong("promo_at", 0L);
                    // Report the promotion state at most once a day unless it changes.
                    if (!key.equals(prefs.getString("promo", "")) || checkMs - savedAt > 86400000L || checkMs < savedAt) {
                        prefs.edit().putString("promo", key).putLong("promo_at", checkMs).apply();
                        AnalyticsHelper.logEvent(context, "live_promoted", new Object[]{"on", promotedAllowed ? 1 : 0, "ok", promotableState ? 1 : 0});
                    }
                } catch (Throwable e) {
                }
            }

            try {
                // Without permission to post, the method returns before the shown state is
                // recorded or the show is logged.
                NotificationManagerCompat.from(context).notify("bn_live", 1601, builtNotif);
            } catch (SecurityException e) {
                return;
            }

            // Records what is now shown; handleMessage uses it to reject stale pushes,
            // syncSubscriptions to expire or drop it, and dismiss to tell a timeout from a user
            // dismissal.
            context.getApplicationContext().getSharedPreferences("bn_live", 0).edit().putString(KEY_S_LID, lid)
                    .putLong(KEY_S_TS, timestamp)
                    .putLong(KEY_S_EXP, System.currentTimeMillis() + ttlMs)
                    .putString(KEY_S_ED, getScopeKey(context)).apply();
            // Before O there is no channel timeout, so expiry is scheduled explicitly.
            if (Build.VERSION.SDK_INT < 26) {
                // The expiry job fires 5 s after the ttl. It is unique and replaced, so each new
                // show restarts the single pending timer instead of adding another one.
                long expireDelayMs = ttlMs + 5000L;

                try {
                    WorkManager workManager = WorkManager.getInstance(context);
                    ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
                    OneTimeWorkRequest.Builder request = (OneTimeWorkRequest.Builder) (new OneTimeWorkRequest.Builder(LiveWorker.class)).setInitialDelay(Math.max(0L, expireDelayMs), TimeUnit.MILLISECONDS);
                    LinkedHashMap output = new LinkedHashMap<>();
                    output.put("why", "expire");
                    Data inputData = new Data(output);
                    inputData.toByteArray();
                    request.setInputData(inputData);
                    workManager.enqueueUniqueWork("bn_live_expire", policy, (OneTimeWorkRequest) request.build());
                } catch (Exception e) {
                }
            }

            // Logs each successful show with its op and chosen layout style.
            AnalyticsHelper.logEvent(context, "live_shown", "op", op, "style", layoutStyle);
        }
    }

    public static LiveSwitchSetting buildPromptConfig(Activity activity) {
        // Returns null when live is remotely disabled, so no setting entry is offered.
        if (!isLiveEnabled(activity)) {
            return null;
        }

        LiveSwitchSetting config = new LiveSwitchSetting();
        config.settingId = 105;
        config.itemType = 0;
        config.enabled = true;
        config.iconRes = R.drawable.ic_setting_live;
        config.title = activity.getString(R.string.live_setting_title);
        config.summary = activity.getString(R.string.live_channel_description);
        config.enabledMessage = activity.getString(R.string.live_setting_on);
        config.disabledMessage = activity.getString(R.string.live_setting_off);
        return config;
    }

    public static PendingIntent buildTapIntent(Context context, HashMap map, String lid) {
        // Copies the push fields into extras for the live page, with missing numbers as 0 and
        // missing strings as empty.
        Intent intent = (new Intent(context, LiveBreakingActivity.class)).putExtra("live_lid", lid).putExtra("live_from", "notif").putExtra("live_nid", (int) getLong(map, "nid")).putExtra("live_title", getString2(map, "title")).putExtra("live_src", getString2(map, "src")).putExtra("live_ts", getLong(map, "ts")).putExtra("live_n", (int) getLong(map, "n")).putExtra("live_img", getString2(map, "img")).putExtra("live_started", getLong(map, "started")).putExtra("bn_live_tap", "page").addFlags(872415232);
        return PendingIntent.getActivity(context, 160101, intent, 201326592);
    }

    /**
     * Center-crops the source to fill exactly targetW×targetH and clips the corners to radiusPx
     * when it is positive. Example: a 1000×500 source and a 720×240 target give scale max(0.72,
     * 0.48) = 0.72, a 1000×333 crop, left 0 and top 83. It returns null for an empty source or on
     * any failure, and it never recycles the source.
     */
    public static Bitmap cropBitmap(Bitmap source, int targetW, int targetH, float radiusPx) {
        try {
            int sw = source.getWidth();
            int sh = source.getHeight();
            if (sw > 0 && sh > 0) {
                float scale = Math.max((float) targetW / (float) sw, (float) targetH / (float) sh);
                int cropW = Math.max(1, Math.round((float) targetW / scale));
                int cropH = Math.max(1, Math.round((float) targetH / scale));
                int left = Math.max(0, (sw - cropW) / 2);
                int top = Math.max(0, (sh - cropH) / 2);
                Bitmap out = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(out);
                Paint paint = new Paint(3);
                RectF dst = new RectF(0.0F, 0.0F, (float) targetW, (float) targetH);
                if (radiusPx > 0.0F) {
                    Path path = new Path();
                    path.addRoundRect(dst, radiusPx, radiusPx, Path.Direction.CW);
                    canvas.clipPath(path);
                }

                Rect src = new Rect(left, top, left + cropW, top + cropH);
                canvas.drawBitmap(source, src, dst, paint);
                return out;
            }
        } catch (Throwable e) {
        }

        return null;
    }

    public static void requestRefresh(Context context, boolean force) {
        try {
            Context app = context.getApplicationContext();
            long now = SystemClock.elapsedRealtime();
            String scope = getScopeKey(app);
            // An unforced request within 10 s of the last one, for the same scope, is dropped.
            // elapsedRealtime makes this immune to wall-clock changes.
            if (!force && lastRefreshMillis != 0L && now - lastRefreshMillis < 10000L && scope.equals(lastScopeKey)) {
                return;
            }

            // The timestamp is taken before the task is submitted, so calls made during a slow
            // refresh are throttled as well.
            lastRefreshMillis = now;
            lastScopeKey = scope;
            executor.execute(new DeferredCallback(app, force, 1));
        } catch (Throwable e) {
        }

    }

    public static void syncSubscriptions(Context context, boolean force) {
        try {
            Context app = context.getApplicationContext();
            SharedPreferences prefs = getPrefs(app);
            long now = System.currentTimeMillis();
            String topic;
            String saved;
            LinkedHashSet leave;
            // These three keys are removed whenever any of them is present.
            if (prefs.contains(KEY_PAUSE_UNTIL) || prefs.contains(KEY_SWIPES) || prefs.contains(KEY_MUTED)) {
                prefs.edit().remove(KEY_PAUSE_UNTIL).remove(KEY_SWIPES).remove(KEY_MUTED).apply();
            }

            // The wanted topic is empty when live may not be shown, which unsubscribes from
            // everything below.
            if (canShowLive(app)) {
                topic = buildTopic(app);
            } else {
                topic = "";
            }

            saved = prefs.getString(KEY_TOPIC, "");
            leave = parseIdSet(prefs.getString(KEY_LEAVE, ""));
            // A topic saved earlier that differs from the wanted one joins the leave set, and the
            // wanted topic is never in it. The set is saved before any network call.
            if (!saved.isEmpty() && !saved.equals(topic)) {
                leave.add(saved);
            }

            leave.remove(topic);
            SharedPreferences.Editor edit = prefs.edit().putString(KEY_LEAVE, joinIds(leave));
            // A topic change resets sub_at to 0. apply() updates the in-memory values at once, so
            // the read below sees the 0 and subscribes.
            if (!topic.equals(saved)) {
                edit.putString(KEY_TOPIC, topic).putLong(KEY_SUB_AT, 0L);
            }

            edit.apply();
            FirebaseMessaging fcm = FirebaseMessaging.getInstance();
            Iterator it = leave.iterator();

            // Every topic in the leave set gets an unsubscribe on each call, not only topics added
            // just now.
            while (it.hasNext()) {
                String old = (String) it.next();
                fcm.unsubscribeFromTopic(old).addOnSuccessListener(new TopicSubscriptionHandler(app, old, 0));
            }

            if (!topic.isEmpty()) {
                long subAt = prefs.getLong(KEY_SUB_AT, 0L);
                // Re-subscribe at most every six hours unless forced.
                if (force || !subscribed || subAt == 0L || now - subAt >= 21600000L || now < subAt) {
                    subscribed = true;
                    fcm.subscribeToTopic(topic).addOnSuccessListener(new TopicSubscriptionHandler(app, topic));
                }
            }

            String shownLid = prefs.getString(KEY_S_LID, (String) null);
            if (shownLid != null) {
                long exp = prefs.getLong(KEY_S_EXP, 0L);
                // A shown notification is cleared when live is now off, the scope changed since it
                // was shown, or its expiry time has passed.
                if (topic.isEmpty() || !getScopeKey(app).equals(prefs.getString(KEY_S_ED, "")) || exp > 0L && now >= exp) {
                    clearLiveState(app);
                }
            }

            long elapsed = SystemClock.elapsedRealtime();
            // Widgets are refreshed from here at most once every 5 minutes, only when some exist,
            // and only if the cache is at least 30 minutes old.
            if ((LiveWidget.lastBuildTime == 0L || elapsed - LiveWidget.lastBuildTime >= 300000L)
                    && LiveWidget.countWidgets(app) != 0
                    && System.currentTimeMillis() - LiveCache.lastUpdated(app) >= 1800000L) {
                LiveWidget.lastBuildTime = elapsed;
                LiveWidget.refreshWidgets(app);
                LiveWorker.enqueueWithReason(app, "open");
            }
        } catch (Throwable e) {
        }

    }

    public static void dismiss(Context context, String lid) {
        SharedPreferences prefs = getPrefs(context);
        long now = System.currentTimeMillis();
        long exp = prefs.getLong(KEY_S_EXP, 0L);
        // A dismissal within 15 s of the expiry, or after it, is treated as the timeout and only
        // clears the shown state. Earlier, or with no expiry stored, it counts as a user
        // dismissal: it is logged and also clears the pause, swipes and muted keys.
        if (exp > 0L && now >= exp - 15000L) {
            prefs.edit().remove(KEY_S_LID).remove(KEY_S_TS).remove(KEY_S_EXP).remove(KEY_S_ED).apply();
        } else {
            AnalyticsHelper.logEvent(context, "live_dismiss");
            LiveWorker.enqueueTrackingEvent(0, context, "dismiss", lid);
            prefs.edit().remove(KEY_S_LID).remove(KEY_S_TS).remove(KEY_S_EXP).remove(KEY_S_ED).remove(KEY_MUTED).remove(KEY_PAUSE_UNTIL).remove(KEY_SWIPES).apply();
        }
    }

    public static void stop(Context context, String lid) {
        // The notification is cleared first, so Stop hides it even when no story id came with it.
        clearLiveState(context);
        if (lid != null && !lid.isEmpty()) {
            SharedPreferences prefs = getPrefs(context);
            LinkedHashSet ids = parseIdSet(prefs.getString(KEY_STOPPED, ""));
            // Removing and re-adding moves an existing id to the end, so the list stays ordered
            // from oldest to newest stop.
            ids.remove(lid);
            ids.add(lid);

            // Trims from the oldest end: with 20 ids stored, stopping a 21st drops the first.
            while (ids.size() > 20) {
                ids.remove(ids.iterator().next());
            }

            prefs.edit().putString(KEY_STOPPED, joinIds(ids)).apply();
        }

        AnalyticsHelper.logEvent(context, "live_stop", new Object[]{"from", "notif"});
        LiveWorker.enqueueTrackingEvent(0, context, "stop", lid);
    }

    public static boolean canShowLive(Context context) {
        // Requires the remote switch, the user's "on" preference (default true), and a valid
        // topic; then notifications must be enabled, setting 6 must be off, and the live channel
        // must not be at importance 0.
        if (isLiveEnabled(context) && getPrefs(context).getBoolean(KEY_ON, true) && !buildTopic(context).isEmpty()) {
            try {
                NotificationManagerCompat notifier = NotificationManagerCompat.from(context);
                if (!notifier.areNotificationsEnabled() || SettingItem.readSetting(6, context, Boolean.FALSE)) {
                    return false;
                }

                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel lc;
                    if (nm == null) {
                        lc = null;
                    } else {
                        lc = NotificationChannels.getLiveChannel(nm);
                    }
                    if (lc != null && lc.getImportance() == 0) {
                        return false;
                    }
                }

                return true;
            } catch (Throwable e) {
                // If a system check throws, showing is allowed.
                return true;
            }
        } else {
            return false;
        }
    }

    public static String buildTopic(Context context) {
        int c = AppSettings.getCountryId(context);
        int p = LocaleUtils2.getLanguageId(context);
        // Empty unless both the country id and the language id are positive; an empty topic means
        // no subscription and no live notifications.
        return c > 0 && p > 0 ? StringUtils.concatIds("bnlive_", c, p, "_") : "";
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("bn_live", 0);
    }

    public static String getString2(HashMap map, String key) {
        // A missing key gives ""; present values are trimmed.
        String value = (String) map.get(key);
        if (value == null) {
            return "";
        } else {
            return value.trim();
        }
    }

    public static long getLong(HashMap map, String key) {
        try {
            // Missing, blank or non-integer values, such as "12.5", give 0.
            return Long.parseLong(getString2(map, key));
        } catch (Exception e) {
            return 0L;
        }
    }

    public static LinkedHashSet parseIdSet(String text) {
        // Splits on commas, trims each part, drops blanks and duplicates, and keeps first-seen
        // order: " a, ,b,a" gives [a, b]. A null text gives an empty set.
        LinkedHashSet ids = new LinkedHashSet<>();
        if (text != null) {
            for (String part : text.split(",")) {
                if (!part.trim().isEmpty()) {
                    ids.add(part.trim());
                }
            }
        }

        return ids;
    }

    public static String joinIds(LinkedHashSet ids) {
        // The inverse of parseIdSet: ids in set order, joined by commas with no spaces; an empty
        // set gives "".
        StringBuilder builder = new StringBuilder();
        Iterator it = ids.iterator();

        while (it.hasNext()) {
            String id = (String) it.next();
            if (builder.length() > 0) {
                builder.append(',');
            }

            builder.append(id);
        }

        return builder.toString();
    }

    public static void clearLiveState(Context context) {
        try {
            // Cancelling and clearing are guarded separately, so a failure to cancel still clears
            // the stored state. The ended and stopped records are kept.
            NotificationManagerCompat.from(context).cancel("bn_live", 1601);
        } catch (Throwable e) {
        }

        try {
            getPrefs(context).edit().remove(KEY_S_LID).remove(KEY_S_TS).remove(KEY_S_EXP).remove(KEY_S_ED).apply();
        } catch (Throwable e) {
        }

    }
}
