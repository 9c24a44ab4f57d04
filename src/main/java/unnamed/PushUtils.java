/*
 * Tracks each push notification from receipt to dismissal and records the outcome of each step as
 * comma-separated rows. parsePushData turns the message map into a CsvRecord. The handling thread
 * publishes that record through currentPush and pushThread, and showNotification posts the
 * notification and records whether it was shown or blocked. The record's CSV then travels in the
 * "bn_pt" extra of open, button and dismiss intents, where the tracking methods read it back. Rows
 * go to the "q" queue in one preferences file, while dismissals of news pushes go to per-day
 * counters under "c". compressTrackData and serializeCounters rewrite both stores into their
 * outgoing form.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.MyFirebaseMessagingService;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.reels.ReelsActivity;
import com.example.hmo.bns.util.PushTrack;
import com.google.firebase.analytics.FirebaseAnalytics;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Push tracking: queues sent/open/button/dismiss rows in shared preferences,
 * keeps per-day dismiss counters and reports analytics events.
 * All tracking calls swallow their errors.
 */
public abstract class PushUtils {
    /**
     * Name of the preferences file that holds the row queue "q", the dismiss counters "c" and the
     * last opened push "lo".
     */
    private static final String TC = "bn_push_track";
    /**
     * Limit on distinct counter keys in "c". Once it is reached, new keys are dropped but existing
     * keys still count.
     */
    private static final int MAX_COUNTER_FAMILIES = 120;
    // The push being handled on pushThread; read through getCurrentPush().
    public static volatile CsvRecord currentPush;
    /**
     * getCurrentPush compares this against the calling thread by identity, so any other thread
     * sees no current push.
     */
    public static volatile Thread pushThread;

    /**
     * Trims the input before parsing. A null input throws inside the try and yields 0, as does any
     * non-integer such as "1.5"; " 12 " yields 12.
     */
    public static int parseIntOrZero(String str) {
        try {
            return Integer.parseInt(str.trim());
        }
        catch (Exception ignore) {
        }
        return 0;
    }

    /**
     * The delete intent must be set before build(), because the built Notification is what gets
     * posted. Status is recorded only once per push, since recordNotificationStatus sets stopped.
     */
    public static void showNotification(MyFirebaseMessagingService svc, int notifId, NotificationCompat.Builder builder, boolean attachDeleteIntent) {
        try {
            if (attachDeleteIntent) {
                PendingIntent deleteIntent = createDismissIntent(svc, notifId, getCurrentPush());
                if (deleteIntent != null) {
                    builder.setDeleteIntent(deleteIntent);
                }
            }
            Notification notif = builder.build();
            NotificationManagerCompat.from(svc).notify(null, notifId, notif);
            CsvRecord cur = getCurrentPush();
            if (cur == null || cur.stopped) {
                return;
            }
            recordNotificationStatus(svc, notif, cur);
        }
        catch (SecurityException ignore) {
            dismissCurrentPush(svc, "off");
        }
        catch (Exception ignore) {
        }
    }

    /**
     * Rewrites column 1 of each row from an absolute time in seconds to its age relative to now,
     * clamped at 0. For example, "o,1000,5,news" with now=1060 becomes "o,60,5,news". Rows with
     * fewer than four columns, or an unparsable time, are dropped.
     */
    public static String compressTrackData(String data, long now) {
        StringBuilder result = new StringBuilder();
        String[] records = data.split(";");
        for (String record : records) {
            // The -1 limit keeps trailing empty columns, so the row is rejoined with its original
            // column count.
            String[] p = record.split(",", -1);
            if (p.length < 4) {
                continue;
            }
            try {
                p[1] = String.valueOf(Math.max(0L, now - Long.parseLong(p[1])));
            }
            catch (Exception ignore) {
                continue;
            }
            if (result.length() > 0) {
                result.append(';');
            }
            result.append(TextUtils.join(",", p));
        }
        return result.toString();
    }

    /**
     * Returns the reel's share URL, or a URL built from its id when shareUrl is empty. The current
     * user's public key is added as a "by" parameter unless the URL already has one. For example,
     * base ".../reel/7" with key "ab" gives ".../reel/7?by=ab", and "&" is used instead when the
     * base already holds "?". Any failure while loading the user returns the bare base.
     */
    public static String formatText(Context context, ReelItem reel) {
        String url = reel.shareUrl;
        String base = (url == null || url.isEmpty()) ? "https://www.reels-news.example/reel/" + reel.id : reel.shareUrl;
        try {
            User user = User.loadCurrentUser(context);
            String inviter = user != null ? user.getPublickey() : null;
            if (inviter != null && !inviter.isEmpty() && !base.contains("by=")) {
                return base + (base.contains("?") ? "&" : "?") + "by=" + Uri.encode(inviter);
            }
        }
        catch (Exception ignore) {
        }
        return base;
    }

    /**
     * Sets blocked to a code: 4 when the app's notifications are off, 5 when the channel has
     * importance NONE or its group is blocked, 1 for a night channel, and 0 otherwise. Codes 4 and
     * 5 write a 'd' row with reason "off" or "chan". Codes 0 and 1 write an 's' row whose extra is
     * "1" only for a night channel.
     */
    public static void recordNotificationStatus(Context context, Notification notification, CsvRecord record) {
        if (record == null || record.stopped) {
            return;
        }
        // Set before any checks, so a second call for the same record, or a later
        // dismissCurrentPush, writes nothing.
        record.stopped = true;
        int blocked = 0;
        try {
            NotificationManagerCompat notifier = NotificationManagerCompat.from(context);
            if (!notifier.areNotificationsEnabled()) {
                blocked = 4;
            } else if (Build.VERSION.SDK_INT >= 26 && notification != null && notification.getChannelId() != null) {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel chan = nm.getNotificationChannel(notification.getChannelId());
                if (chan != null && chan.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    blocked = 5;
                } else if (chan != null && chan.getGroup() != null && Build.VERSION.SDK_INT >= 28) {
                    NotificationChannelGroup group = nm.getNotificationChannelGroup(chan.getGroup());
                    if (group != null && group.isBlocked()) {
                        blocked = 5;
                    }
                }
                if (blocked == 0) {
                    // A channel counts as a night channel when it carries the fixed prefix, equals
                    // the fixed id, or equals the channel that findNightChannel picks from the
                    // stored config.
                    if (!notification.getChannelId().startsWith("bn_channel_night")
                            && !"bn_lv_night_v1".equals(notification.getChannelId())) {
                        String id = notification.getChannelId();
                        ChannelConfig config = id != null ? NotificationChannelConfig.loadConfig(context) : null;
                        if (config == null) {
                            blocked = 0;
                        } else {
                            PlaybackSettings eligibilityResult = NotificationChannelConfig.findNightChannel(config);
                            blocked = eligibilityResult.id.equals(id) ? 1 : 0;
                        }
                    } else {
                        blocked = 1;
                    }
                }
            }
        }
        catch (Exception ignore) {
            blocked = 0;
        }
        if (blocked >= 4) {
            saveTrackEntry(context, buildTrackRecord('d', record, blocked == 4 ? "off" : "chan", true));
        }
        else {
            saveTrackEntry(context, buildTrackRecord('s', record, blocked == 1 ? "1" : "", true));
        }
    }

    /**
     * Stores the current push's CSV under "bn_pt". This is the extra that trackPushOpen,
     * trackIntentButton and onPushIntentHandled later parse.
     */
    public static void attachPushExtra(Intent intent) {
        CsvRecord record = getCurrentPush();
        if (record != null && intent != null) {
            intent.putExtra("bn_pt", record.toCsv());
        }
    }

    /**
     * Has three paths. A positive pushType makes a room push. A non-empty "thisis" makes a typed
     * push whose id key depends on the code. Otherwise a positive "newsid" makes a news push. It
     * returns null for a "thisis" that parses to 0 or below, for 1399, for a missing news id, or
     * when no name results.
     */
    public static CsvRecord parsePushData(HashMap<String, String> data) {
        CsvRecord record = new CsvRecord();
        record.timestamp = currentTimeSeconds();
        int pushType = parseIntOrZero(data.get("pushType"));
        String thisis = data.get("thisis");
        int newsId = parseIntOrZero(data.get("newsid"));
        if (pushType > 0) {
            record.name = NumberUtils.concat(pushType, "room");
            record.id = firstValidId(data, "notif_id", "group_id");
            record.retries = pushType;
        }
        else {
            if (thisis != null && !thisis.isEmpty()) {
                int thisisNum = parseIntOrZero(thisis);
                // The "thisis" value is parsed only after the emptiness check, so "abc" parses to
                // 0 and is rejected here.
                if (thisisNum <= 0 || thisisNum == 1399) {
                    return null;
                }
                record.retries = thisisNum;
                if (thisisNum == 1401) {
                    record.name = "spsocial";
                }
                else {
                    record.name = NumberUtils.concat(thisisNum, "s");
                }
                switch (thisisNum) {
                    case 201: // fall through
                    case 401: // fall through
                    case 701: // fall through
                    case 801:
                        record.id = firstValidId(data, "uid");
                        break;
                    case 301: // fall through
                    case 501: // fall through
                    case 1001: // fall through
                    case 1002:
                        record.id = firstValidId(data, "idcomment", "newscomment", "postcomment");
                        break;
                    case 601:
                        record.id = firstValidId(data, "idcomment", "postcomment");
                        break;
                    case 901:
                        record.id = firstValidId(data, "post");
                        break;
                    case 1101:
                        record.id = firstValidId(data, "idticket");
                        break;
                    case 1201:
                        record.id = firstValidId(data, "debate", "news");
                        break;
                    case 1303:
                        record.id = firstValidId(data, "wcity");
                        break;
                    default:
                        // For unlisted codes, the id is taken from the first of these keys whose
                        // value parses to a positive number.
                        record.id = firstValidId(data, "news", "newsid", "post", "idcomment", "uid", "notif_id");
                        break;
                }
                record.kind = parseIntOrZero(data.get("topicnews"));
                record.priority = parseIntOrZero(data.get("sourceid"));
            }
            else {
                if (newsId <= 0) {
                    return null;
                }
                record.id = newsId;
                String sp = data.get("sp");
                String lp = data.get("lp");
                // "sp" takes precedence over "lp", and both are reduced to at most 12 lowercase
                // alphanumerics. Only the fallback names "topic" or "news" mark the record pinned,
                // which routes its dismissals into daily counters instead of 'd' rows.
                if (sp != null && !sp.isEmpty()) {
                    record.name = normalizeKey(sp);
                }
                else if (lp != null && !lp.isEmpty()) {
                    record.name = normalizeKey("lp" + lp);
                }
                else {
                    record.name = "1".equals(data.get("topicsender")) ? "topic" : "news";
                    record.pinned = true;
                }
                record.kind = parseIntOrZero(data.get("topicnews"));
                record.priority = parseIntOrZero(data.get("sourceid"));
                record.score = parseIntOrZero(data.get("breakingstate"));
                record.retries = parseIntOrZero(data.get("type"));
            }
        }
        if (record.name == null || record.name.isEmpty()) {
            return null;
        }
        // If building the label fails, the label keeps the value CsvRecord gives it.
        try {
            record.label = NativeAdHelper.buildLabel(data);
        }
        catch (Exception ignore) {
        }
        return record;
    }

    /**
     * Returns a short code for why a news push was held back. "lim" means it arrived on
     * NativeAdHelper's main thread once that thread is ready. "na" means there is no news id.
     * "set" means the type's setting is off or setting 6 is on. "ed" means the language or country
     * does not match. "same" means it repeats the last news id, and "filt" means a filter failed.
     * In "new" mode the reason comes from DomExceptions.skipReason instead. When nothing matches
     * or a check throws, defaultNa picks between "na" and "lim".
     */
    public static String getFilterReason(Context context, HashMap<String, String> data, boolean defaultNa) {
        if (NativeAdHelper.mainThread == Thread.currentThread() && NativeAdHelper.mainThreadReady) {
            return "lim";
        }
        int newsId = parseIntOrZero((String) data.get("newsid"));
        try {
            if (newsId <= 0) {
                return "na";
            }
            if ("new".equals(FcmTopicHelper.getMode(context))) {
                String resolveLabel = DomExceptions.skipReason(context, data);
                return resolveLabel != null ? resolveLabel : "na";
            } else if (!SettingItem.readSetting(parseIntOrZero((String) data.get("type")), context, Boolean.TRUE) || SettingItem.readSetting(6, context, Boolean.FALSE)) {
                return "set";
            } else if (parseIntOrZero((String) data.get("langue")) != LocaleUtils2.getLanguageId(context) || parseIntOrZero((String) data.get("country")) != AppSettings.getCountryId(context)) {
                return "ed";
            } else if (String.valueOf(LocaleUtils2.getLastNewsId(context)).equals(data.get("newsid"))) {
                return "same";
            } else if (!DomExceptions.passesFilter(context, data)) {
                return "filt";
            }
        }
        catch (Exception ignore) {
        }
        return defaultNa ? "na" : "lim";
    }

    /**
     * The read-append-write of "q" runs under the class lock, the same lock recordDismiss holds
     * for "c", so concurrent writers in this process do not lose rows. apply() writes to disk
     * asynchronously.
     */
    public static void saveTrackEntry(Context ctx, String record) {
        try {
            synchronized (PushUtils.class) {
                SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences(TC, Context.MODE_PRIVATE);
                StringBuilder sb = new StringBuilder(prefs.getString("q", ""));
                appendSegment(record, sb);
                prefs.edit().putString("q", trimRecords(sb.toString())).apply();
            }
        }
        catch (Exception ignore) {
        }
    }

    /**
     * Skips null or empty segments, and adds a ';' only between segments, so the queue never
     * starts with or doubles a separator.
     */
    public static void appendSegment(String segment, StringBuilder sb) {
        if (segment != null && !segment.isEmpty()) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(segment);
        }
    }

    // Button tap on a pushed notification → 'b' row.
    public static void trackIntentButton(Context context, Intent intent, String buttonId) {
        try {
            // The button row and its analytics event are written only when the intent carries a
            // parsable push record.
            CsvRecord rec = intent != null ? CsvRecord.parse(intent.getStringExtra("bn_pt")) : null;
            if (rec != null) {
                saveTrackEntry(context, buildTrackRecord('b', rec, buttonId, false));
                logAnalyticsEvent(context, "push_button", rec, buttonId);
            }
        }
        catch (Exception ignore) {
        }
    }

    // Caps the queue at 300 records and 18000 characters.
    public static String trimRecords(String data) {
        // Counts records as one more than the number of ';' characters, and 0 for an empty string.
        int separators = 0;
        if (!data.isEmpty()) {
            separators = 1;
            for (int i = 0; i < data.length(); i++) {
                if (data.charAt(i) == ';') {
                    ++separators;
                }
            }
        }
        if (separators <= 300) {
            // Drops whole records from the front, oldest first, until the length fits. A single
            // record longer than 18000 characters clears the queue.
            while (data.length() > 18000) {
                int cut = data.indexOf(';');
                if (cut < 0) {
                    return "";
                }
                data = data.substring(cut + 1);
            }
            return data;
        }
        // keep the newest records, drop the oldest from the front
        int drop = separators - 300;
        int pos = 0;
        while (drop > 0) {
            int next = data.indexOf(';', pos);
            if (next < 0) {
                return "";
            }
            pos = next + 1;
            --drop;
        }
        return trimRecords(data.substring(pos));
    }

    /**
     * Lowercases, keeps only a–z and 0–9, and cuts the result to 12 characters. For example,
     * "Breaking-News 2024!" becomes "breakingnews" and null becomes "". Keys built this way never
     * contain ',' or ';'.
     */
    public static String normalizeKey(String value) {
        if (value == null) {
            return "";
        }
        String result = value.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
        return result.length() > 12 ? result.substring(0, 12) : result;
    }

    /**
     * Turns each counter into a 'c' row: "c,firstSeen,0,name,0,reason,count,score". It appends
     * ",0,0,label,detail" only when the label or detail is non-empty. For example, the key
     * "19675,news,2,swipe,," with {1700000000, 3} gives "c,1700000000,0,news,0,swipe,3,2".
     */
    public static String serializeCounters(String data) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, long[]> entry : parseCounters(data).entrySet()) {
            String[] parts = entry.getKey().split(",", -1);
            String extra = parts.length >= 6 && ((!parts[4].isEmpty()) || (!parts[5].isEmpty())) ? ",0,0," + parts[4] + "," + parts[5] : "";
            appendSegment("c," + entry.getValue()[0] + ",0," + parts[1] + ",0," + parts[3] + "," + entry.getValue()[1] + "," + parts[2] + extra, sb);
        }
        return sb.toString();
    }

    // key = "day,name,score,reason[,label,detail]" → {firstSeen, count}
    public static LinkedHashMap<String, long[]> parseCounters(String data) {
        LinkedHashMap<String, long[]> map = new LinkedHashMap<>();
        for (String record : data.split(";")) {
            String[] parts = record.split(",", -1);
            // Accepts 6-column rows without label and detail and 8-column rows with them. A
            // 6-column row's key is padded with ",," so both shapes share one key format. The last
            // two columns are always firstSeen and count.
            if (parts.length == 6 || parts.length == 8) {
                try {
                    String key = parts[0] + "," + parts[1] + "," + parts[2] + "," + parts[3] + (parts.length == 8 ? "," + parts[4] + "," + parts[5] : ",,");
                    // Rows whose numbers fail to parse are skipped. A later row with the same key
                    // replaces an earlier one.
                    map.put(key, new long[]{Long.parseLong(parts[parts.length - 2]), Long.parseLong(parts[parts.length - 1])});
                }
                catch (Exception ignore) {
                }
            }
        }
        return map;
    }

    // The push being handled, visible only on the thread that handles it.
    public static CsvRecord getCurrentPush() {
        return Thread.currentThread() == pushThread ? currentPush : null;
    }

    // Broadcast sent when the notification is dismissed.
    public static PendingIntent createDismissIntent(Context ctx, int id, CsvRecord rec) {
        // Returns null when there is no push record, or when building the intent fails, so
        // showNotification then leaves the delete intent unset.
        if (rec == null) {
            return null;
        }
        try {
            // Putting the notification id in the action keeps the PendingIntents of different
            // notifications distinct, and FLAG_UPDATE_CURRENT refreshes the CSV when an id is
            // reused. FLAG_IMMUTABLE meets the requirement of Android 12 and later that a
            // mutability flag be given.
            Intent intent = new Intent(ctx, PushTrack.Receiver.class)
                    .setAction("com.example.hmo.bns.PT_DISMISS." + id)
                    .putExtra("bn_pt", rec.toCsv());
            return PendingIntent.getBroadcast(ctx.getApplicationContext(), id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        catch (Exception ignore) {
            return null;
        }
    }

    // A null reason records an 'r' row; otherwise a 'd' row, or a daily counter for news pushes.
    public static void recordDismiss(Context ctx, CsvRecord rec, String reason) {
        if (rec == null) {
            return;
        }
        // Marking the record stopped keeps showNotification and dismissCurrentPush from writing
        // another row for it.
        rec.stopped = true;
        if (reason == null) {
            saveTrackEntry(ctx, buildTrackRecord('r', rec, "", true));
            return;
        }
        if (rec.pinned) {
            // one aggregated counter per day, name, score, reason, label and detail
            try {
                synchronized (PushUtils.class) {
                    SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences(TC, Context.MODE_PRIVATE);
                    LinkedHashMap<String, long[]> counters = parseCounters(prefs.getString("c", ""));
                    long now = currentTimeSeconds();
                    // The day is the UTC day number, now/86400, so for example now=1700000000
                    // gives 19675. Reason, label and detail make up the rest of the key.
                    String key = now / 86400 + "," + rec.name + "," + rec.score + "," + normalizeKey(reason) + "," + rec.label + "," + rec.detail;
                    long[] bucket = counters.get(key);
                    if (bucket == null) {
                        // At the cap, a dismiss with a new key is dropped without writing
                        // anything.
                        if (counters.size() >= MAX_COUNTER_FAMILIES) {
                            return;
                        }
                        counters.put(key, bucket = new long[]{now, 0});
                    }
                    ++bucket[1];
                    StringBuilder sb = new StringBuilder();
                    // Rewrites the whole counter store, with each row laid out as
                    // key,firstSeen,count.
                    for (Map.Entry<String, long[]> entry : counters.entrySet()) {
                        if (sb.length() > 0) {
                            sb.append(';');
                        }
                        sb.append(entry.getKey()).append(',').append(entry.getValue()[0]).append(',').append(entry.getValue()[1]);
                    }
                    prefs.edit().putString("c", sb.toString()).apply();
                }
            }
            catch (Exception ignore) {
            }
            return;
        }
        saveTrackEntry(ctx, buildTrackRecord('d', rec, reason, true));
    }

    /**
     * Writes nothing when no push is current on this thread, or when it has already been recorded.
     */
    public static void dismissCurrentPush(Context context, String action) {
        CsvRecord cur = getCurrentPush();
        if (cur == null || cur.stopped) {
            return;
        }
        recordDismiss(context, cur, action);
    }

    /**
     * Sends the push name, adds the topic only when kind is positive, and adds the button only
     * when one is given. The event is sent only after analytics consent is granted. A null record
     * throws inside the try, so nothing is logged.
     */
    public static void logAnalyticsEvent(Context ctx, String name, CsvRecord rec, String button) {
        try {
            Bundle b = new Bundle();
            b.putString("kind", rec.name);
            if (rec.kind > 0) {
                b.putString("topic", String.valueOf(rec.kind));
            }
            if (button != null) {
                b.putString("button", button);
            }
            if (AnalyticsHelper.isConsentGranted()) {
                FirebaseAnalytics.getInstance(ctx.getApplicationContext()).logEvent(name, b);
            }
        }
        catch (Exception ignore) {
        }
    }

    /**
     * Returns the first key's value that parses to a positive number, or 0 if none does. For
     * example, {"idcomment":"0","newscomment":"17"} with those keys gives 17.
     */
    public static int firstValidId(HashMap<String, String> data, String... keys) {
        for (String key : keys) {
            int id = parseIntOrZero(data.get(key));
            if (id > 0) {
                return id;
            }
        }
        return 0;
    }

    /**
     * Builds "type,now,id,name,age,extra". The kind, priority, score and retries columns follow
     * when detail is requested or a label exists, and label and detail come last when either is
     * non-empty. The extra is normalized, and age counts seconds since the record was created,
     * never below 0.
     */
    public static String buildTrackRecord(char type, CsvRecord rec, String extra, boolean detail) {
        long now = currentTimeSeconds();
        StringBuilder sb = new StringBuilder();
        sb.append(type).append(',').append(now).append(',').append(rec.id).append(',')
          .append(rec.name).append(',').append(Math.max(0L, now - rec.timestamp)).append(',')
          .append(extra == null ? "" : normalizeKey(extra));
        boolean hasLabel = !rec.label.isEmpty() || !rec.detail.isEmpty();
        if (detail || hasLabel) {
            sb.append(',').append(rec.kind).append(',').append(rec.priority).append(',').append(rec.score).append(',').append(rec.retries);
        }
        if (hasLabel) {
            sb.append(',').append(rec.label).append(',').append(rec.detail);
        }
        String line = sb.toString();
        // strip trailing zero and empty columns
        while (line.endsWith(",0") || line.endsWith(",")) {
            line = line.endsWith(",") ? DialogUtils2.dropSuffix(1, 0, line) : DialogUtils2.dropSuffix(2, 0, line);
        }
        return line;
    }

    /**
     * Builds a record for a weekly push, with the name "wk" plus kind, so kind 3 gives "wk3".
     * Returns null for a variant of 0 or below. The record is not pinned, so its dismissals become
     * 'd' rows.
     */
    public static CsvRecord createWeekPush(int variant, int kind, int level, int pinStyle) {
        if (variant <= 0) {
            return null;
        }
        CsvRecord rec = new CsvRecord();
        rec.id = variant;
        rec.name = normalizeKey("wk" + kind);
        rec.retries = kind;
        rec.kind = level;
        rec.priority = pinStyle;
        rec.timestamp = currentTimeSeconds();
        return rec;
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Removes the extra before any check, so the same intent delivered again, as when the activity
     * is recreated, does not count a second open.
     */
    public static void trackPushOpen(Activity act, boolean coldRecreate) {
        try {
            Intent it = act.getIntent();
            if (it == null || !it.hasExtra("bn_pt")) {
                return;
            }
            String csv = it.getStringExtra("bn_pt");
            it.removeExtra("bn_pt");
            // Cold recreation and launches from the recents list are not counted as opens.
            if (coldRecreate || csv == null || (it.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                return;
            }
            CsvRecord rec = CsvRecord.parse(csv);
            if (rec == null) {
                return;
            }
            Context appCtx = act.getApplicationContext();
            SharedPreferences prefs = appCtx.getSharedPreferences(TC, Context.MODE_PRIVATE);
            // "lo" holds the CSV of the last push counted as opened, so a repeat with the
            // identical record is ignored.
            if (csv.equals(prefs.getString("lo", ""))) {
                return; // same push already counted as opened
            }
            prefs.edit().putString("lo", csv).apply();
            boolean fromNotif = it.hasExtra("bn_push_notif");
            // The open row's extra is "r" when the intent came from the notification and "t"
            // otherwise.
            saveTrackEntry(act, buildTrackRecord('o', rec, fromNotif ? "r" : "t", false));
            logAnalyticsEvent(act, "push_open", rec, null);
            // Tapping the notification itself also counts as the "read" button.
            if (fromNotif) {
                saveTrackEntry(act, buildTrackRecord('b', rec, "read", false));
                logAnalyticsEvent(act, "push_button", rec, "read");
            }
        }
        catch (Exception ignore) {
        }
    }

    public static void onPushIntentHandled(Context context, Intent intent) {
        // 'x' row for the push carried by the intent
        try {
            CsvRecord rec = intent != null ? CsvRecord.parse(intent.getStringExtra("bn_pt")) : null;
            if (rec != null) {
                saveTrackEntry(context, buildTrackRecord('x', rec, "", false));
            }
        }
        catch (Exception ignore) {
        }
        // reset the badge once no counted notification is left
        int remaining = -1;
        try {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                remaining = 0;
                for (StatusBarNotification sbn : nm.getActiveNotifications()) {
                    // Live notifications are not counted, so they alone never keep the badge set.
                    if (!LiveNotifier.isLiveNotification(sbn)) {
                        ++remaining;
                    }
                }
            }
        }
        catch (Throwable ignore) {
        }
        if (remaining == 0) {
            try {
                CompatHelper.resetBadge(context.getApplicationContext());
            }
            catch (Throwable ignore) {
            }
        }
    }

    /**
     * Starts the reels screen at the given id, with the tap time taken from the monotonic clock.
     * From any other activity it also starts the dashboard beneath the reels screen, so leaving
     * the reels screen goes back to the dashboard. From the dashboard it starts only the reels
     * screen. Failures are ignored, and in that case no analytics event is logged.
     */
    public static void openReels(ThemedActivity act, int id, String channel, String from) {
        try {
            Context appContext = act.getApplicationContext();
            Intent dash = new Intent(appContext, DashboardActivity.class);
            dash.putExtra("deep", "ok");
            Intent reels = new Intent(appContext, ReelsActivity.class);
            reels.putExtra("reels_start_id", id);
            reels.putExtra("reels_force", true);
            reels.putExtra("reels_from", from);
            reels.putExtra("reels_tap_at", SystemClock.elapsedRealtime());
            if (channel != null && !channel.isEmpty()) {
                reels.putExtra("reels_by", channel);
            }
            if (act instanceof DashboardActivity) {
                act.startActivity(reels);
            }
            else {
                act.startActivities(new Intent[]{dash, reels});
            }
            AnalyticsHelper.logEvent(act, "reels_link_open", "from", from);
        }
        catch (Exception ignore) {
        }
    }
}
