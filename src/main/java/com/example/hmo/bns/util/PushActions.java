/*
 * Adds a "less" button to push notifications and handles taps on it, plus "more" taps, in this
 * receiver. A tap arrives through a broadcast PendingIntent that targets this class and carries
 * kind, notification, news, topic and source as extras. "Less" writes expiry times into a JSON
 * string in the default SharedPreferences under "bn_push_less", and a second tap on the same topic
 * within 30 days mutes the whole topic. "More" removes those entries. `isMuted` reads the same
 * JSON when a push arrives, so it only sees what `onReceive` has saved.
 */
package com.example.hmo.bns.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.example.hmo.bns.R;

import unnamed.PushButtonTask;
import unnamed.PushUtils;

/**
 * Buttons of push notifications. Kinds: 1 = more of this source/topic, 2 = less of this source/topic.
 * "Less" entries are stored locally and expire.
 */
public class PushActions extends BroadcastReceiver {

    /**
     * These values travel as the "kind" extra, and `onReceive` drops any other value, including 0.
     */
    public static final int KIND_NONE = 0, KIND_MORE = 1, KIND_LESS = 2;

    /** Adds the open and "less" buttons to a server push notification. */
    public static void addButton(Context ctx, NotificationCompat.Builder notif, int notifId, int newsFid, int topicNews, int sourceId, PendingIntent openPi) {
        // Without a positive news id no buttons are added, since `onReceive` would reject such a
        // tap anyway.
        if (newsFid <= 0) return;
        if (openPi != null) notif.addAction(0, ctx.getString(R.string.push_action_read), openPi);
        String lessLabel = ctx.getString(R.string.push_action_less);
        // The notification id goes into the action string so that intents for different
        // notifications don't match each other, and FLAG_UPDATE_CURRENT then can't overwrite
        // another notification's extras.
        Intent i = new Intent(ctx, PushActions.class)
                .setAction("com.example.hmo.bns.PUSH_BUTTON.2." + notifId)
                .putExtra("kind", KIND_LESS)
                .putExtra("notif", notifId)
                .putExtra("news", newsFid)
                .putExtra("topic", topicNews)
                .putExtra("source", sourceId);
        PushUtils.attachPushExtra(i);
        // The request code is notifId * 3 + 2, so notification 5 uses 17.
        notif.addAction(0, lessLabel, PendingIntent.getBroadcast(ctx, notifId * 3 + 2, i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    // "Less" entries expire after 14 days; the per-topic tap count resets after 30 days.
    private static final long NEWS_LESS_TTL = 14L * 24 * 60 * 60 * 1000;
    /**
     * 30 days is 2,592,000,000 ms, which needs the long literal to avoid int overflow.
     */
    private static final long BRANCH_DECAY_WINDOW = 30L * 24 * 60 * 60 * 1000;

    /** Whether the user asked for less of this push's source/topic. Breaking pushes are never muted. Never throws. */
    public static boolean isMuted(Context ctx, Map data) {
        // Any breakingstate above 1 returns not-muted before the lookup; a missing or non-numeric
        // value counts as 0.
        int bs = 0; try { bs = Integer.parseInt((String) data.get("breakingstate")); } catch (Exception ignore) {}
        if (bs > 1) return false;
        try {
            String topicText = (String) data.get("topicnews");
            // A missing or unparsable topic or source becomes 0, so a push without "sourceid"
            // checks the key "s0t<topic>".
            int topic = 0; try { topic = Integer.parseInt(topicText.trim()); } catch (Exception ignore) {}
            String sourceText = (String) data.get("sourceid");
            int source = 0; try { source = Integer.parseInt(sourceText.trim()); } catch (Exception ignore) {}
            JSONObject a = loadJson(ctx, "bn_push_less");
            long now = System.currentTimeMillis();
            // Each entry holds an expiry time. A "less" tap saves now + 14 days, so the push stays
            // muted for the next 14 days. The topic-wide key is only checked for topic > 0, which
            // is also the only case where `onReceive` writes it.
            return a.optLong("s" + source + "t" + topic, 0) > now
                    || (topic > 0 && a.optLong("t" + topic, 0) > now);
        } catch (Exception e) { return false; }
    }

    /**
     * A missing or malformed preference gives an empty object, so callers never get null or an
     * exception.
     */
    public static JSONObject loadJson(Context ctx, String key) {
        try {
            return new JSONObject(PreferenceManager.getDefaultSharedPreferences(ctx).getString(key, "{}"));
        } catch (Exception e) { return new JSONObject(); }
    }

    public static void saveJson(Context ctx, String key, JSONObject o) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(key, o.toString()).apply();
    }

    /** Opening the app from a push notification removes that notification. */
    public static void dismissFromIntent(Activity act) {
        try {
            Intent i = act.getIntent();
            // An intent without the extra returns before anything is cancelled.
            if (i == null || !i.hasExtra("bn_push_notif")) return;
            int id = i.getIntExtra("bn_push_notif", 0);
            i.removeExtra("bn_push_notif"); // only once
            NotificationManagerCompat.from(act).cancel(null, id);
        } catch (Exception ignore) {}
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        // The application context is used because the background thread started below keeps it
        // after this call returns.
        final Context app = ctx.getApplicationContext();
        final int kind = intent.getIntExtra("kind", KIND_NONE);
        final int newsFid = intent.getIntExtra("news", 0);
        if (newsFid <= 0 || (kind != KIND_MORE && kind != KIND_LESS)) return;
        PushUtils.trackIntentButton(app, intent, kind == KIND_MORE ? "more" : "less");
        if (kind == KIND_LESS) {
            // remove the notification the button belongs to
            try {
                NotificationManagerCompat nm = NotificationManagerCompat.from(app);
                int id = intent.getIntExtra("notif", 0);
                nm.cancel(null, id);
            } catch (Exception ignore) {}

            int topic = intent.getIntExtra("topic", 0);
            int source = intent.getIntExtra("source", 0);
            try {
                long now = System.currentTimeMillis();
                // Each tap sets a fresh expiry 14 days ahead, so tapping again extends an existing
                // mute.
                long cap = now + NEWS_LESS_TTL;
                JSONObject a = loadJson(app, "bn_push_less");
                // prune expired entries
                Iterator<String> lk = a.keys();
                // Dropping expired keys keeps the stored JSON from growing with stale entries.
                while (lk.hasNext()) { if (a.optLong(lk.next(), 0) <= now) lk.remove(); }
                a.put("s" + source + "t" + topic, cap);
                if (topic > 0) {
                    // count taps per topic ("count|first tap time"); the second tap mutes the whole topic
                    JSONObject t = loadJson(app, "bn_push_less_t");
                    // The stored value is "count|first tap time". A missing value reads as "0|0".
                    String[] pv = t.optString("t" + topic, "0|0").split("\\|");
                    int cnt = 0; long first = 0;
                    try { cnt = Integer.parseInt(pv[0].trim()); } catch (Exception ignore) {}
                    if (pv.length > 1) first = Long.parseLong(pv[1]);
                    // With first = 0, the first tap always resets. For example, a tap on day 0
                    // stores "1|day0". A tap on day 10 makes the count 2 and mutes the topic until
                    // day 24. A tap on day 40 falls outside the window and restarts the count at
                    // 1.
                    if (now - first > BRANCH_DECAY_WINDOW) { cnt = 0; first = now; }
                    cnt += 1;
                    t.put("t" + topic, cnt + "|" + first);
                    saveJson(app, "bn_push_less_t", t);
                    // The topic mute gets the same expiry as the source/topic entry written above.
                    if (cnt >= 2) a.put("t" + topic, cap);
                }
                saveJson(app, "bn_push_less", a);
            } catch (Exception ignore) {}
        } else {
            // "more" lifts the mute of this source/topic and resets the topic's tap count
            int topic = intent.getIntExtra("topic", 0);
            int source = intent.getIntExtra("source", 0);
            try {
                JSONObject a = loadJson(app, "bn_push_less");
                // Missing extras default to 0, so this removes the same keys that a "less" tap
                // with those defaults would have written.
                a.remove("s" + source + "t" + topic);
                a.remove("t" + topic);
                saveJson(app, "bn_push_less", a);
                JSONObject t = loadJson(app, "bn_push_less_t");
                t.remove("t" + topic);
                saveJson(app, "bn_push_less_t", t);
            } catch (Exception ignore) {}
        }
        int msg = kind == KIND_MORE ? R.string.push_more_thanks : R.string.push_less_thanks;
        try { Toast.makeText(app, msg, Toast.LENGTH_SHORT).show(); } catch (Exception ignore) {}
        // report the tap off the main thread
        android.content.BroadcastReceiver.PendingResult pending = goAsync();
        new Thread(new PushButtonTask(app, kind, newsFid, pending), "push-button").start();
    }
}
