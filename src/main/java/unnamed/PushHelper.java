/*
 * Decides whether incoming push messages are shown, gives them titles, and keeps push-related
 * state in the default SharedPreferences in step with a server. A JSON queue of news events under
 * bn_sp_events is appended by queueSpEvent and drained in one of two ways: flushSpEvents hands it
 * to a serial background task, or sendOpenPing folds it into its request and puts back any events
 * the server did not accept. Every read-modify-write of that queue holds the PushHelper class
 * lock. sendOpenPing also gathers followed cities, notification channel importances, a rounded
 * location with geocoded names and tracking records, then applies the answer to the push mode,
 * topic subscriptions, channels and town data. fetchWidgetData posts city and device data for
 * widgets and stores the reply after cacheWidgetImages has downloaded and pruned the thumbnail
 * files.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.RequestBuilder;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.util.BackgroundTasks;
import com.example.hmo.bns.util.SuperFeedUtils;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members and no instance state; everything that persists between calls lives in
 * SharedPreferences or in the files written by cacheWidgetImages.
 */
public abstract class PushHelper {
    /**
     * Mode "new" always enables news pushes, and "mix" defers to the FcmTopicHelper flag. Any
     * other mode, including null, gives false, because equals is called on the string literals.
     */
    public static boolean isNewsPushEnabled(Context context) {
        String mode = FcmTopicHelper.getMode(context);
        if ("new".equals(mode)) {
            return true;
        }
        if (!"mix".equals(mode)) {
            return false;
        }
        return FcmTopicHelper.isFlagSet(context);
    }

    /**
     * Makes the Firebase topic subscriptions match relayList, using the set stored under
     * bn_sp3_topics as the record of what is already subscribed. A null relayList yields an empty
     * target set, so every stored topic is unsubscribed and the stored set is emptied. Names must
     * be 1 to 60 letters, digits or underscores; others are dropped silently, e.g. ["local_1","bad
     * name"] keeps only local_1.
     */
    public static void syncTopicSubscriptions(Context context, JSONArray relayList) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            HashSet<String> targetTopics = new HashSet<>();
            int idx = 0;
            while (relayList != null) {
                if (idx >= relayList.length()) break;
                String name = relayList.optString(idx, "");
                if (name.matches("[a-zA-Z0-9_]{1,60}")) {
                    targetTopics.add(name);
                }
                idx++;
            }
            // Copied into a new HashSet because a set returned by getStringSet must not be
            // modified in place.
            HashSet<String> existingTopics = new HashSet<>(prefs.getStringSet("bn_sp3_topics", new HashSet<String>()));
            FirebaseMessaging instance = FirebaseMessaging.getInstance();
            for (String targetTopic : targetTopics) {
                if (!existingTopics.contains(targetTopic)) {
                    // The returned tasks are not awaited, so the preference write below happens
                    // without waiting for these subscription results.
                    instance.subscribeToTopic(targetTopic);
                }
            }
            for (String oldTopic : existingTopics) {
                if (!targetTopics.contains(oldTopic)) {
                    instance.unsubscribeFromTopic(oldTopic);
                }
            }
            // Stores the filtered target set, so the next call diffs against exactly what was
            // requested here.
            prefs.edit().putStringSet("bn_sp3_topics", targetTopics).apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Sends the queued events in one background task when the queue is non-empty and either force
     * is true or the server-set interval allows it. bn_sp_bg is an interval in hours: absent or
     * negative means the 3-hour default, and 0 turns off unforced flushing. An unforced flush
     * happens once the interval has passed since bn_sp_flushed or once the queue holds 8 or more
     * events.
     */
    public static void flushSpEvents(Context ctx, boolean force) {
        Context appCtx = ctx.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx);
        final String queuedStr;
        // The same lock is taken by queueSpEvent and sendOpenPing, so this read-then-remove cannot
        // interleave with an append or a restore.
        synchronized (PushHelper.class) {
            String eventStr = prefs.getString("bn_sp_events", "[]");
            int queueLen = 0;
            try {
                queueLen = new JSONArray(eventStr).length();
            } catch (Exception ex) {
                // An unparseable queue is discarded rather than sent or retried.
                prefs.edit().remove("bn_sp_events").apply();
                return;
            }
            int configFreq = prefs.getInt("bn_sp_bg", -1);
            // Example: bn_sp_bg = 2 gives a 7,200,000 ms threshold, so a last flush 3 hours ago
            // triggers. With bn_sp_flushed unset (0), the elapsed time is the full epoch time, so
            // the timer counts as triggered.
            boolean timerTriggered = System.currentTimeMillis() - prefs.getLong("bn_sp_flushed", 0L) >= (configFreq > 0 ? configFreq * 3600000L : 10800000L);
            queuedStr = eventStr;
            if (queueLen == 0) return;
            // Example: configFreq 0 and force false never flush. configFreq -1 with 5 events and a
            // flush 1 hour ago waits; the same case with 8 events flushes.
            if (!force && (configFreq == 0 || (!timerTriggered && queueLen < 8))) return;
            // The queue is removed and the flush time stamped inside the lock, before the upload
            // starts, so a concurrent caller finds an empty queue instead of the same events.
            prefs.edit().remove("bn_sp_events").putLong("bn_sp_flushed", System.currentTimeMillis()).apply();
        }
        // The task gets the snapshot taken under the lock, not a fresh read of the preference.
        BackgroundTasks.runInSerial(new BackgroundTask9(appCtx, queuedStr, prefs, 4), new ErrorLogger(24));
    }

    /**
     * Queues an AppContextTask with the application context on the serial background runner; an
     * exception while queuing is swallowed.
     */
    public static void runAppContextTask(Context ctx) {
        try {
            Context appCtx = ctx.getApplicationContext();
            BackgroundTasks.runInSerial(new AppContextTask(appCtx, false), new ErrorLogger(24));
        } catch (Exception ignored) {
        }
    }

    /**
     * Reports "shown" when actionFlag is true and "dropped" otherwise for ref's newsid. A missing
     * or non-numeric newsid throws inside the try, so nothing is queued.
     */
    public static void reportNewsShown(Context ctx, Map ref, boolean actionFlag) {
        try {
            Context appCtx = ctx.getApplicationContext();
            JSONObject payload = new JSONObject()
                    .put("event", actionFlag ? "shown" : "dropped")
                    .put("news", Integer.parseInt((String) ref.get("newsid")));
            BackgroundTasks.runInSerial(new BackgroundTask7(7, appCtx, payload), new ErrorLogger(25));
        } catch (Exception ignored) {
        }
    }

    /**
     * Appends one event, [key, newsId, spData, epoch seconds], to the JSON queue under
     * bn_sp_events, and returns true only when it was stored. Events with newsId ≤ 0 or empty
     * spData are refused. The queue is capped at 60 entries: once 60 are stored, further calls
     * return false and keep the older events.
     */
    public static boolean queueSpEvent(int newsId, Context ctx, String key, String spData) {
        try {
            if (newsId > 0 && spData != null && !spData.isEmpty()) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
                synchronized (PushHelper.class) {
                    JSONArray array = new JSONArray(prefs.getString("bn_sp_events", "[]"));
                    if (array.length() >= 60) return false;
                    array.put(new JSONArray().put(key).put(newsId).put(spData).put(System.currentTimeMillis() / 1000L));
                    prefs.edit().putString("bn_sp_events", array.toString()).apply();
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Tries an unforced flush only when the event was accepted, and that flush may still wait for
     * the interval or for 8 events.
     */
    public static void queueNewsEvent(Context ctx, String eventKey, Map params) {
        try {
            // A missing newsid makes parseInt throw, and the catch below absorbs it, so nothing is
            // queued.
            int newsId = Integer.parseInt((String) params.get("newsid"));
            String spMeta = (String) params.get("sp");
            if (queueSpEvent(newsId, ctx, eventKey, spMeta)) {
                flushSpEvents(ctx.getApplicationContext(), false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * True when a full day has passed, and also when lastTimestamp is unset (≤ 0) or lies after
     * nowTimestamp. Example: now 100,000,000 and last 10,000,000 give a gap of 90,000,000 ms,
     * which is over 86,400,000, so true.
     */
    public static boolean isDayElapsed(long nowTimestamp, long lastTimestamp) {
        return lastTimestamp <= 0L || nowTimestamp < lastTimestamp || nowTimestamp - lastTimestamp >= 86400000L;
    }

    /**
     * A non-empty "sp" value marks the push as one of the kinds titled by withSportsTitle; a
     * missing key gives false.
     */
    public static boolean hasSportsPushKey(Map params) {
        String value = (String) params.get("sp");
        return value != null && !value.isEmpty();
    }

    /**
     * Adds the common push extra and, for pushes with an sp key, also bn_sp_news and bn_sp_kind.
     * If newsid does not parse, the exception skips bn_sp_kind too, while the common extra stays
     * attached.
     */
    public static void addSpExtras(Intent intent, Map pushData) {
        PushUtils.attachPushExtra(intent);
        if (hasSportsPushKey(pushData)) {
            try {
                intent.putExtra("bn_sp_news", Integer.parseInt((String) pushData.get("newsid")));
                intent.putExtra("bn_sp_kind", (String) pushData.get("sp"));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Same test as hasSportsPushKey, applied to the "lp" key.
     */
    public static boolean hasLocalPushKey(Map pushData) {
        String value = (String) pushData.get("lp");
        return value != null && !value.isEmpty();
    }

    /**
     * Only pushes with sp3t = "1" can be suppressed. They are suppressed outside the hours
     * [minSleepingTime, maxSleepingTime) (defaults 7 and 23), when the newsid is already tracked,
     * or when it equals the last news id. Any exception returns false, so a push with a bad newsid
     * is not suppressed.
     */
    public static boolean shouldSuppressForSleep(Context ctx, Map pushData) {
        if ("1".equals(pushData.get("sp3t"))) {
            try {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
                int startHousework = prefs.getInt("minSleepingTime", 7);
                int endHousework = prefs.getInt("maxSleepingTime", 23);
                java.util.Calendar cal = java.util.Calendar.getInstance();
                int currentHour = cal.get(java.util.Calendar.HOUR_OF_DAY);
                // The hour check applies only when start < end. With 7 and 23, hours 6 and 23
                // suppress and hour 22 passes; when start ≥ end, only the news-id checks run.
                if (startHousework < endHousework && (currentHour < startHousework || currentHour >= endHousework)) return true;
                int trackedId = Integer.parseInt((String) pushData.get("newsid"));
                if (NewsStore.isTrackedNews(ctx, trackedId)) return true;
                // Compares the stored last id as a string with the raw newsid value from the push
                // data.
                return String.valueOf(LocaleUtils2.getLastNewsId(ctx)).equals(pushData.get("newsid"));
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Shows a topic push only when news pushes are enabled, topicsender is "1", and the push
     * carries neither an lp nor an sp key. In "mix" mode it also needs a successful ping within
     * the last 3 days (259,200,000 ms), or no recorded ping at all. Other modes, and errors while
     * checking, let it through.
     */
    public static boolean shouldShowTopicPush(Context ctx, Map pushData) {
        if (!isNewsPushEnabled(ctx)) return false;
        if (!"1".equals(pushData.get("topicsender")) || hasLocalPushKey(pushData) || hasSportsPushKey(pushData)) return false;
        try {
            if ("mix".equals(FcmTopicHelper.getMode(ctx))) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
                long lastPing = prefs.getLong("bn_lp_last_sent", 0L);
                long now = System.currentTimeMillis();
                // Example: a last ping 4 days ago gives false, and bn_lp_last_sent unset (0) gives
                // true.
                return lastPing <= 0L || now - lastPing < 259200000L;
            }
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * Returns a copy with a title built from lpcity; without a city the copy is unchanged, so any
     * existing title stays. "breaking" and any type starting with "back" select their own strings;
     * every other type, including null, gets the fallback string.
     */
    public static HashMap withLocalPushTitle(Context ctx, HashMap params) {
        HashMap output = new HashMap(params);
        String city = (String) params.get("lpcity");
        if (city != null && !city.isEmpty()) {
            String pushType = (String) params.get("lp");
            int resId = R.string.sp_push_fallback;
            if ("breaking".equals(pushType)) {
                resId = R.string.sp_push_breaking;
            } else if (pushType != null && pushType.startsWith("back")) {
                resId = R.string.sp_push_back;
            }
            output.put("title", ctx.getString(resId, city));
        }
        return output;
    }

    /**
     * Always sets a title on the copy, chosen by the sp kind. Kinds that name a city fall back to
     * a bare string when lpcity is empty, spslot uses splabel instead of the city, and unknown or
     * null kinds get the default string. Example: sp = spmorn with no lpcity gives
     * sp_push_morn_bare.
     */
    public static HashMap withSportsTitle(Context ctx, HashMap params) {
        HashMap output = new HashMap(params);
        String city = (String) params.get("lpcity");
        boolean hasCity = city != null && !city.isEmpty();
        String kind = (String) params.get("sp");
        if ("spbreak".equals(kind)) {
            output.put("title", hasCity ? ctx.getString(R.string.sp_push_breaking, city) : ctx.getString(R.string.sp_push_breaking_bare));
        } else if ("spfollow".equals(kind)) {
            output.put("title", ctx.getString(R.string.sp_push_follow));
        } else if ("spmorn".equals(kind)) {
            output.put("title", hasCity ? ctx.getString(R.string.sp_push_morn, city) : ctx.getString(R.string.sp_push_morn_bare));
        } else if ("spnoon".equals(kind)) {
            output.put("title", ctx.getString(R.string.sp_push_noon));
        } else if ("spflash".equals(kind)) {
            output.put("title", ctx.getString(R.string.sp_push_breaking_bare));
        } else if ("spalert".equals(kind)) {
            output.put("title", hasCity ? ctx.getString(R.string.sp_push_breaking, city) : ctx.getString(R.string.sp_push_breaking_bare));
        } else if ("splocal".equals(kind)) {
            output.put("title", hasCity ? ctx.getString(R.string.sp_push_local, city) : ctx.getString(R.string.sp_push_no_title));
        } else if ("spslot".equals(kind)) {
            String slotLabel = (String) params.get("splabel");
            if (slotLabel != null && !slotLabel.isEmpty()) {
                output.put("title", ctx.getString(R.string.sp_push_slot, slotLabel));
            } else {
                output.put("title", ctx.getString(R.string.sp_push_no_title));
            }
        } else {
            output.put("title", ctx.getString(R.string.sp_push_default));
        }
        return output;
    }

    /**
     * Downloads 128x128 center-cropped, rounded thumbnails for the widget items into files/wtd,
     * then deletes every file in that folder not marked active. Each image blocks for up to 8
     * seconds through Glide's submit().get(), which Glide does not allow on the main thread. When
     * items is null or caching is disabled, activeSet stays empty and the cleanup removes all
     * cached thumbnails.
     */
    public static void cacheWidgetImages(Context ctx, JSONArray items) {
        HashSet<String> activeSet = new HashSet();
        if (items != null && !LocaleUtils2.isCacheDisabled(ctx)) {
            int index = 0;
            while (index < items.length()) {
                JSONObject item = items.optJSONObject(index);
                if (item != null) {
                    int nid = item.optInt("id");
                    String url = item.optString("image", "");
                    // Items without a positive id, or with an empty or literal "null" image URL,
                    // get no file and become eligible for deletion.
                    if (nid > 0 && !url.isEmpty() && !url.equals("null")) {
                        File nodesDir = ctx.getFilesDir();
                        File dir = new File(nodesDir, "wtd");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        String name = UrlBuilder.join("t", nid, ".png");
                        File nodeFile = new File(dir, name);
                        // Marked active before any download, so an existing file is kept; a failed
                        // download removes the mark again.
                        activeSet.add(nodeFile.getName());
                        // An existing non-empty file is reused; a zero-length file left by an
                        // earlier failed write is fetched again.
                        if (!nodeFile.exists() || nodeFile.length() <= 0L) {
                            FileOutputStream stream = null;
                            try {
                                RequestBuilder req = (RequestBuilder) com.bumptech.glide.Glide.with(ctx).asBitmap().load(url)
                                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(18));
                                Bitmap decodedBitmap = (Bitmap) req.submit(128, 128).get(8L, java.util.concurrent.TimeUnit.SECONDS);

                                stream = new FileOutputStream(nodeFile);
                                decodedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            } catch (Exception ex) {
                                // The partial file is deleted and unmarked, so the cleanup pass
                                // does not keep it and the next call retries.
                                nodeFile.delete();
                                activeSet.remove(nodeFile.getName());
                            } finally {
                                if (stream != null) {
                                    try {
                                        stream.close();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                    }
                }
                index++;
            }
        }

        File baseDir = ctx.getFilesDir();
        File cacheFolder = new File(baseDir, "wtd");
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }
        // listFiles returns null on an I/O error, and then nothing is pruned.
        File[] listedFiles = cacheFolder.listFiles();
        if (listedFiles != null) {
            File[] arrOfFile = listedFiles;
            int len = arrOfFile.length;
            int index = 0;
            while (index < len) {
                File f = arrOfFile[index];
                if (!activeSet.contains(f.getName())) {
                    f.delete();
                }
                index += 1;
            }
        }
    }

    /**
     * Writes only when the BNPING tag is loggable at DEBUG (level 3).
     */
    public static void logPing(String reason) {
        if (Log.isLoggable("BNPING", 3)) {
            Log.d("BNPING", reason);
        }
    }

    /**
     * Requests widget data for the selected city, sending the widget count as wn and the trigger
     * as why, and stores the reply under bn_wtd_json with its time in bn_wtd_at. bn_wtd_tried is
     * written before the request, so it records the attempt even when the call fails. Nothing
     * happens without a selected city with a positive id. A reply is stored only when ok is 1 and
     * it contains a city object.
     */
    public static void fetchWidgetData(Context ctx, int widgetsCount, String triggerSource) {
        City city = Preconditions.loadSelectedCity(ctx);
        if (city != null && city.getId() > 0) {
            Context appCtx = ctx;
            PreferenceManager.getDefaultSharedPreferences(appCtx).edit().putLong("bn_wtd_tried", System.currentTimeMillis()).apply();
            try {
                JSONObject payload = new JSONObject();
                payload.put("city", city.getId());
                payload.put("langue", LocaleUtils2.getEdition(ctx));
                payload.put("country", LocaleUtils2.getCountry(ctx));
                payload.put("device", DeviceInfo2.getDeviceInfo(ctx));
                payload.put("why", triggerSource);
                payload.put("wn", widgetsCount);
                boolean cacheEnabled = ApiClient.cacheEnabled;

                String response = ApiClient.postServerData("https://read.newsapp.example/data/gen03/v16/widget.php", payload, Boolean.TRUE, 10);
                JSONObject resObj = new JSONObject(response);
                if (resObj.optInt("ok") == 1) {
                    if (resObj.optJSONObject("city") != null) {
                        // Images are cached before the JSON is saved, so by the time bn_wtd_json
                        // changes, the thumbnails for its items have already been attempted.
                        cacheWidgetImages(ctx, resObj.optJSONArray("items"));
                        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                                .putString("bn_wtd_json", resObj.toString())
                                .putLong("bn_wtd_at", System.currentTimeMillis()).apply();
                    }
                }
            } catch (Exception ignored) {
            }
        } else {
            return;
        }
    }

    /**
     * Builds one JSON ping describing the device's push setup, followed cities and rough location,
     * sends it to localPing.php, and applies the answer. Unless isForeground or shouldOpen is set,
     * the ping is skipped (false) when the payload equals the last signature bn_lp_sig and less
     * than 6 hours have passed since bn_lp_last_sent. Returns true only when the server answered
     * ok = 1. Several puts run outside a try, hence the declared JSONException.
     */
    public static boolean sendOpenPing(Context ctx, boolean isForeground, boolean shouldOpen) throws JSONException {
        long installTimeSeconds;
        int onion;
        int layer;
        JSONObject object = new JSONObject();
        StringBuilder cityLabelList = new StringBuilder();
        StringBuilder cityNameList = new StringBuilder();
        List<City> cities = City.loadFollowedCities(ctx, 0);
        // Takes at most three followed cities, joining ids with ',' and names with '|'. Any '|'
        // inside a name becomes a space so the separator stays unambiguous, and a " - " suffix is
        // cut, e.g. "Springfield - North" becomes "Springfield".
        for (int i = 0; i < cities.size() && i < 3; ++i) {
            if (i > 0) {
                cityLabelList.append(',');
                cityNameList.append('|');
            }
            cityLabelList.append(cities.get(i).getId());
            String cityName = City.stripTrailingDash(cities.get(i).getName());
            int lastOpen = cityName.indexOf(" - ");
            if (lastOpen > 0) {
                cityName = cityName.substring(0, lastOpen);
            }
            cityNameList.append(cityName.replace('|', ' '));
        }
        // Falls back to the selected city when none are followed; an error leaves both lists
        // empty.
        if (cityLabelList.length() == 0) {
            try {
                City c = Preconditions.loadSelectedCity(ctx);
                if (c != null && c.getId() > 0) {
                    cityLabelList.append(c.getId());
                    String name = Preconditions.cityDisplayName(c);
                    int lastOpen = name.indexOf(" - ");
                    if (lastOpen > 0) {
                        name = name.substring(0, lastOpen);
                    }
                    cityNameList.append(name.replace('|', ' '));
                }
            } catch (Exception ignored) {
            }
        }

        SharedPreferences ps = PreferenceManager.getDefaultSharedPreferences(ctx);
        try {
            // firstInstallTime is in milliseconds and is sent in seconds; any lookup failure sends
            // 0.
            installTimeSeconds = (ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0)).firstInstallTime / 1000L;

        } catch (Exception e) {
            installTimeSeconds = 0L;
        }
        // The sleep defaults 7 and 23 are the same ones shouldSuppressForSleep uses, so the server
        // receives the window the device applies.
        JSONObject object2 = object.put("fcm", AppSettings.getFcmToken(ctx)).put("cities", cityLabelList.toString()).put("names", cityNameList.toString()).put("edition", LocaleUtils2.getEdition(ctx)).put("country", LocaleUtils2.getCountry(ctx)).put("tz", TimeZone.getDefault().getID()).put("sleep_min", ps.getInt("minSleepingTime", 7)).put("sleep_max", ps.getInt("maxSleepingTime", 23)).put("notif", androidx.core.app.NotificationManagerCompat.from(ctx).areNotificationsEnabled() ? 1 : 0).put("local_on", SettingItem.readSetting(104, ctx, Boolean.TRUE) ? 1 : 0).put("appver", 130083).put("pkg", ctx.getPackageName()).put("installed_at", installTimeSeconds).put("ab", SuperFeedUtils.getAbVariant(ctx));
        String me = "";

        try {
            User u = User.loadCurrentUser(ctx);
            if (u != null && u.getPrivatekey() != null) me = u.getPrivatekey();
        } catch (Exception ignored) {
        }
        // pm reports the push mode as it stands before this ping; the answer may replace it
        // further down.
        JSONObject object3 = object2.put("me", me).put("aid", AdIdProvider.getAdId(ctx)).put("pm", FcmTopicHelper.getMode(ctx));
        Pattern channelPattern = NotificationChannelConfig.channelIdPattern;
        int localNchVersion = 0;
        try {
            localNchVersion = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext()).getInt("bn_nch_v", 0);
        } catch (Exception ignored) {
        }
        object3.put("nchv", localNchVersion);
        // Channels are created first, so the importance reads below find them.
        if (!CompatHelper.channelsCreated) {
            CompatHelper.createAllChannels(ctx.getApplicationContext());
        }
        // Each importance stays -1 below API 26, where notification channels do not exist, and
        // also when reading them fails.
        onion = -1;
        int onion2 = -1;
        int controlCharacters = -1;
        layer = -1;
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                onion = CompatHelper.getChannelImportance(nm, "bn_lv_urgent_v1");
                onion2 = CompatHelper.getChannelImportance(nm, "bn_lv_normal_v1");
                controlCharacters = CompatHelper.getChannelImportance(nm, "bn_lv_quiet_v1");
                layer = CompatHelper.getChannelImportance(nm, "bn_lv_night_v1");
            } catch (Exception ignored) {
            }
        }

        try {
            object.put("ch_u", onion).put("ch_n", onion2).put("ch_q", controlCharacters).put("ch_z", layer);
        } catch (Exception ignored) {
        }

        Location location = null;
        // Push-woken pings (shouldOpen) skip location, so their payload has no coordinates, names
        // or geo object.
        if (!shouldOpen) {
            location = LocationHelper.getLastLocation(ctx);
        }
        if (location != null) {
            // Three precisions are sent. ×20 rounds to 0.05°, e.g. 48.8566 → 977.132 → 977 →
            // 48.85. ×500 rounds to 0.002°, e.g. 48.8566 → 24428.3 → 24428 → 48.856. ×1,000,000
            // rounds to 0.000001°.
            object.put("lat", (double) Math.round(location.getLatitude() * 20.0D) / 20.0D).put("lon", (double) Math.round(location.getLongitude() * 20.0D) / 20.0D);
            object.put("lat_f", (double) Math.round(location.getLatitude() * 500.0D) / 500.0D).put("lon_f", (double) Math.round(location.getLongitude() * 500.0D) / 500.0D);
            object.put("lat_x", (double) Math.round(location.getLatitude() * 1000000.0D) / 1000000.0D).put("lon_x", (double) Math.round(location.getLongitude() * 1000000.0D) / 1000000.0D).put("acc", location.hasAccuracy() ? Math.round(location.getAccuracy()) : -1).put("fix_at", location.getTime() / 1000L).put("prov", location.getProvider() == null ? "" : location.getProvider());
            // The ×500 values also key the geocode cache, so moves within one 0.002° step reuse
            // the cached names.
            double lat = (double) Math.round(location.getLatitude() * 500.0D) / 500.0D;
            double lon = (double) Math.round(location.getLongitude() * 500.0D) / 500.0D;

            String[] locInfo = null;
            try {

                SharedPreferences gps = PreferenceManager.getDefaultSharedPreferences(ctx);
                Locale loc = LocaleUtils.normalize(ctx.getResources().getConfiguration().getLocales().get(0));
                // The cache key combines the rounded coordinates with the locale language, e.g.
                // "48.856,2.352,fr", so a change of language triggers a new lookup.
                String cell = lat + "," + lon + "," + loc.getLanguage();
                // A hit splits "suburb|town" at the first '|'. Both parts had '|' replaced before
                // they were stored, so the split is exact.
                if (cell.equals(gps.getString("bn_geo_cell4", ""))) {
                    String cached = gps.getString("bn_geo_names4", "");
                    int bar = cached.indexOf('|');
                    if (bar >= 0) {
                        locInfo = new String[2];
                        locInfo[0] = cached.substring(0, bar);
                        locInfo[1] = cached.substring(bar + 1);
                    }
                } else if (Geocoder.isPresent()) {
                    // getFromLocation blocks while it resolves the address, and only the first
                    // result is used.
                    List<Address> adds = (new Geocoder(ctx, loc)).getFromLocation(lat, lon, 1);
                    if (adds != null && !adds.isEmpty()) {
                        Address address = adds.get(0);
                        // The neighbourhood name is taken from the sublocality first. Next comes
                        // the road with a leading house number stripped, then the first usable
                        // piece of the first address line.
                        String n = address.getSubLocality() != null ? address.getSubLocality() : "";
                        if (n.trim().isEmpty() && address.getThoroughfare() != null) {
                            // Example: "12B Main Street" becomes "Main Street".
                            n = address.getThoroughfare().replaceAll("^[0-9][0-9A-Za-z/-]*[ ,]+", "");
                        }
                        if (n.trim().isEmpty()) {
                            String line = address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null ? address.getAddressLine(0) : "";
                            // Splits on the ASCII comma and on the Arabic comma U+060C.
                            String[] parts = line.split("[,\u060c]");
                            // Take the first usable part, skipping plus codes and pure numbers; stop if it is the town itself
                            for (String p : parts) {
                                String part = p.trim().replaceAll("^[0-9][0-9A-Za-z/-]*\\s+", "");
                                // Example: the parts "8FW4+V7", "12", "Old Town" and "Paris" give
                                // "Old Town", because the first two are rejected by the patterns.
                                if (!part.isEmpty() && !part.matches("(?i)^[23456789CFGHJMPQRVWX]{2,8}\\+[23456789CFGHJMPQRVWX]{0,3}.*") && !part.matches("^[0-9\\s-]+$")) {
                                    // Reaching the town itself ends the search with n still empty,
                                    // so no neighbourhood is sent instead of repeating the town.
                                    if (address.getLocality() != null && part.equalsIgnoreCase(address.getLocality())) {
                                        break;
                                    }

                                    n = part;
                                    break;
                                }
                            }
                        }

                        // The town is the locality, else the sub-admin area, else empty.
                        String c = address.getLocality() != null ? address.getLocality() : (address.getSubAdminArea() != null ? address.getSubAdminArea() : "");
                        String suburb = n.replace('|', ' ').trim();
                        String city = c.replace('|', ' ').trim();
                        // Both names are capped at 60 characters before they are cached and sent.
                        if (suburb.length() > 60) {
                            suburb = suburb.substring(0, 60);
                        }
                        if (city.length() > 60) {
                            city = city.substring(0, 60);
                        }
                        JSONObject ga = new JSONObject();
                        try {
                            // Raw address fields are kept separately as JSON, with nulls turned
                            // into empty strings. A failure part way leaves ga partly filled, and
                            // it is still cached.
                            ga.put("sublocality", address.getSubLocality() == null ? "" : address.getSubLocality()).put("road", address.getThoroughfare() == null ? "" : address.getThoroughfare()).put("locality", address.getLocality() == null ? "" : address.getLocality()).put("subadmin", address.getSubAdminArea() == null ? "" : address.getSubAdminArea()).put("admin", address.getAdminArea() == null ? "" : address.getAdminArea()).put("postal", address.getPostalCode() == null ? "" : address.getPostalCode());
                            // Feature names starting with a digit, such as house numbers, are sent
                            // as empty.
                            String feature = address.getFeatureName() != null ? (!(address.getFeatureName()).matches("^[0-9].*") ? (address.getFeatureName()) : "") : "";
                            ga.put("feature", feature).put("cc", address.getCountryCode() == null ? "" : address.getCountryCode()).put("lang", loc.toLanguageTag());
                        } catch (Exception ignored) {
                        }

                        // Cell, names and JSON are written in one edit, so a later hit on
                        // bn_geo_cell4 finds the names and geo JSON that belong to it.
                        gps.edit().putString("bn_geo_cell4", cell).putString("bn_geo_names4", suburb + "|" + city).putString("bn_geo_json4", ga.toString()).apply();
                        locInfo = new String[]{suburb, city};
                    }
                }
            } catch (Throwable ignored) {
                // Any failure, including errors that are not Exceptions, only omits the names; the
                // coordinates above are still sent.
                locInfo = null;
            }

            if (locInfo != null) {
                if (!locInfo[0].isEmpty()) {
                    object.put("nb_name", locInfo[0]);
                }
                if (!locInfo[1].isEmpty()) {
                    object.put("nb_town", locInfo[1]);
                }
            }

            try {
                String gancho = PreferenceManager.getDefaultSharedPreferences(ctx).getString("bn_geo_json4", "");
                // Read from the stored copy, so cache hits also include the raw address fields.
                if (!gancho.isEmpty()) object.put("geo", new JSONObject(gancho));
            } catch (Exception ignored) {
            }
        }

        // The signature is taken before event, ref, queued events and tracking data are added.
        // Only the device description therefore decides whether a background ping is a repeat.
        String content = object.toString();
        ps = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Example: a background ping (both flags false) whose content equals the bn_lp_sig sent 2
        // hours ago returns false without using the network. After 21,600,000 ms (6 hours), or
        // after any content change, it is sent.
        if (!(isForeground || shouldOpen || !content.equals(ps.getString("bn_lp_sig", "")) || System.currentTimeMillis() - ps.getLong("bn_lp_last_sent", 0L) >= 21600000L)) {
            return false;
        } else {
            boolean c = FcmTopicHelper.isFlagSet(ctx);
            object.put("event", "open").put("opened", isForeground ? 1 : 0);
            if (shouldOpen) object.put("wake", "push");
            // ref carries install_source only until the server has acknowledged it once, as
            // recorded in bn_lp_ref_sent.
            boolean s = ps.getBoolean("bn_lp_ref_sent", false);
            String n = ps.getString("install_source", "");
            if (!s && !n.isEmpty()) object.put("ref", n);
            object.put("tfx", 1);
            int splHistorySize = 0;
            String pushRulesHash = "";

            try {
                pushRulesHash = ctx.getApplicationContext().getSharedPreferences("bn_push_rules", 0).getString("h", "");
            } catch (Exception ignored) {
            }
            object.put("prh", pushRulesHash);

            String confirm = null;

            try {
                confirm = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext()).getString("bn_tfx_confirm", "");
                if (confirm.isEmpty()) confirm = null;
            } catch (Exception ignored) {
                confirm = null;
            }

            if (confirm != null) object.put("tfx_done", confirm);

            String spEvents;
            // Queued events move into this request under the queue lock. The queue is emptied and
            // bn_sp_flushed stamped, so flushSpEvents does not send them again while this request
            // is in flight.
            synchronized (PushHelper.class) {
                spEvents = ps.getString("bn_sp_events", "[]");

                try {
                    splHistorySize = (new JSONArray(spEvents)).length();
                } catch (Exception ignored) {
                    ps.edit().remove("bn_sp_events").apply();
                    spEvents = null;
                }

                // An empty queue leaves spEvents null, and then no spev field is sent.
                if (splHistorySize != 0) {
                    ps.edit().remove("bn_sp_events").putLong("bn_sp_flushed", System.currentTimeMillis()).apply();
                } else {
                    spEvents = null;
                }
            }

            if (spEvents != null) object.put("spev", spEvents);

            String ptField = null;
            try {
                // Tracking records left from earlier sends ("f"), queued records ("q") and
                // serialized counters ("c") are merged and trimmed into "f", and "q" and "c" are
                // cleared. All of it happens under the PushUtils lock.
                synchronized (PushUtils.class) {
                    Context appCtx = ctx.getApplicationContext();
                    SharedPreferences track = appCtx.getSharedPreferences("bn_push_track", 0);
                    StringBuilder records = new StringBuilder(track.getString("f", ""));
                    PushUtils.appendSegment(track.getString("q", ""), records);
                    PushUtils.appendSegment(PushUtils.serializeCounters(track.getString("c", "")), records);
                    if (records.length() != 0) {
                        String merged = PushUtils.trimRecords(records.toString());
                        track.edit().putString("f", merged).remove("q").remove("c").apply();
                        String nowTs = String.valueOf(PushUtils.currentTimeSeconds());
                        // The field has the form "1|<seconds>|<compressed records>".
                        ptField = "1|" + nowTs + "|" + PushUtils.compressTrackData(merged, PushUtils.currentTimeSeconds());
                    }
                }
            } catch (Exception ignored) {
            }
            if (ptField != null) object.put("pt", ptField);

            JSONObject resp = null;
            try {
                resp = ApiClient.requestApi(ctx, "localPing.php", object, false);
            } catch (Exception ignored) {
            }
            // success needs a parsed reply with ok = 1; a request that throws leaves resp null.
            boolean success = resp != null && resp.optInt("ok") == 1;

            // Events the server did not take go back to the front of the queue
            if (spEvents != null && (!success || resp.optInt("spev") != 1)) {
                SharedPreferences popr = PreferenceManager.getDefaultSharedPreferences(ctx);
                synchronized (PushHelper.class) {
                    try {
                        // Returned events go first, and events queued meanwhile are appended after
                        // them until the cap of 60. Example: 50 returned and 15 newly stored keep
                        // 60 entries, and the last 5 stored are not kept.
                        JSONArray newerEvents = new JSONArray(spEvents);
                        JSONArray storedEvents = new JSONArray(popr.getString("bn_sp_events", "[]"));
                        for (int index = 0; index < storedEvents.length() && newerEvents.length() < 60; index++) {
                            newerEvents.put(storedEvents.get(index));
                        }
                        popr.edit().putString("bn_sp_events", newerEvents.toString()).apply();
                    } catch (Exception ignored) {
                    }
                }
            }

            if (ptField != null) {
                // Records stay in "f" while the request runs. Acknowledged ones are removed; the
                // rest move back into "q" ahead of anything queued since, so the next ping sends
                // them again.
                boolean ptAcked = success && resp.optInt("pt") == 1;
                try {
                    synchronized (PushUtils.class) {
                        Context registeredAppCtx = ctx.getApplicationContext();
                        SharedPreferences registered = registeredAppCtx.getSharedPreferences("bn_push_track", 0);
                        String pending = registered.getString("f", "");
                        if (ptAcked || pending.isEmpty()) {
                            registered.edit().remove("f").apply();
                        } else {
                            StringBuilder merged = new StringBuilder(pending);
                            PushUtils.appendSegment(registered.getString("q", ""), merged);
                            String queued = PushUtils.trimRecords(merged.toString());
                            registered.edit().putString("q", queued).remove("f").apply();
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            // The server sets the flush interval in hours used by flushSpEvents; 0 turns off
            // unforced flushing.
            if (success && resp.has("spbg")) {
                ps.edit().putInt("bn_sp_bg", resp.optInt("spbg", -1)).apply();
            }

            if (shouldOpen && !success) {
                logPing("push ping: no answer " + (resp == null ? "(network / server error)" : resp.optString("error")));
            }

            // Push-woken pings update only the send time. bn_lp_sig keeps the last background
            // payload, which includes location fields that the push-woken payload lacks.
            if (resp != null && resp.optInt("ok") == 1) {
                if (shouldOpen) {
                    ps.edit().putLong("bn_lp_last_sent", System.currentTimeMillis()).apply();
                } else {
                    ps.edit().putString("bn_lp_sig", content).putLong("bn_lp_last_sent", System.currentTimeMillis()).apply();
                }

                // The referral result is stored once; campaign and ad set are stored only when
                // they are non-empty.
                if (resp.optInt("ref") == 1 && !s) {
                    ps.edit().putBoolean("bn_lp_ref_sent", true).apply();
                    LocaleUtils2.saveString(ctx, "install_src", resp.optString("src"));
                    if (!resp.optString("camp").isEmpty()) {
                        LocaleUtils2.saveString(ctx, "ad_campaign", resp.optString("camp"));
                    }

                    if (!resp.optString("adset").isEmpty()) {
                        LocaleUtils2.saveString(ctx, "ad_adset", resp.optString("adset"));
                    }
                }

                SharedPreferences serSharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
                String old = FcmTopicHelper.getMode(ctx);

                // The server's push mode is lower-cased and stored when FcmTopicHelper accepts it;
                // an invalid or absent pm removes bn_pm.
                String fresh = resp.optString("pm", "").trim();
                String validatedInput = fresh.trim().toLowerCase(Locale.ROOT);
                if (FcmTopicHelper.isValidMode(validatedInput)) {
                    serSharedPreferences.edit().putString("bn_pm", validatedInput).apply();
                } else {
                    serSharedPreferences.edit().remove("bn_pm").apply();
                }

                String newPm = FcmTopicHelper.getMode(ctx);
                if (newPm.equals(old)) {
                    if (!newPm.equals(serSharedPreferences.getString("bn_pm_applied", ""))) {
                    }
                }

                // Records the mode now in effect as the applied one.
                serSharedPreferences.edit().putString("bn_pm_applied", newPm).apply();
                DomExceptions.applyPushSettings(ctx, resp.optJSONObject("push"));
                // The topic is read before applyServerTopic runs, so syncTopic receives the
                // previous topic together with the server's sp flag.
                String oldTopic = FcmTopicHelper.currentTopic(ctx);
                FcmTopicHelper.applyServerTopic(ctx, resp, object.optInt("edition"), object.optInt("country"));
                FcmTopicHelper.syncTopic(ctx, oldTopic, resp.optInt("sp") == 1);
                NotificationChannelConfig.applyConfig(ctx, resp);
                // In "old" mode a null list unsubscribes every stored topic. In other modes topics
                // are synced only when the answer lists sp3topics, so a reply without it leaves
                // subscriptions as they are.
                if ("old".equals(FcmTopicHelper.getMode(ctx))) {
                    syncTopicSubscriptions(ctx, null);
                } else if (resp.has("sp3topics")) {
                    syncTopicSubscriptions(ctx, resp.optJSONArray("sp3topics"));
                }

                if (resp.optJSONObject("adtown") != null) {
                    JSONObject adTown = resp.optJSONObject("adtown");
                    Future pendingLocation = LocationHelper.locationTask;

                    try {
                        SharedPreferences adPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
                        // Stored only while bn_ad_town_done is false and the town's city id is
                        // positive.
                        if (adTown != null && adTown.optInt("city") > 0 && !adPrefs.getBoolean("bn_ad_town_done", false)) {
                            adPrefs.edit().putString("bn_ad_town", adTown.toString()).apply();
                        }

                    } catch (Exception ignored) {
                    }
                }

                // The confirmation is cleared only when the server acknowledges it with tfx_ack =
                // 1; it was sent as tfx_done.
                if (confirm != null && resp.optInt("tfx_ack") == 1) {
                    MiscUtils.clearTownFixConfirmation(ctx, confirm);
                }

                if (resp.optJSONObject("townfix") != null) {
                    MiscUtils.applyTownFix(ctx, resp.optJSONObject("townfix"));
                }

                JSONObject townNames = resp.optJSONObject("town_names");
                if (townNames != null) {
                    AppDatabase.getInstance(ctx);
                    Iterator<String> keys = townNames.keys();

                    // Each key is a city id whose new name is written to the database; non-numeric
                    // keys are skipped by the catch.
                    while (keys.hasNext()) {
                        String key = keys.next();

                        try {
                            AppDatabase.updateCityName(Integer.parseInt(key), townNames.optString(key));
                        } catch (Exception ignored) {
                        }
                    }
                }

                if (shouldOpen) {
                    // Logs, for push-woken pings only, the server's sp and pm values and the flag
                    // before the answer (c) and after it was applied.
                    logPing("push ping: answered sp=" + resp.optInt("sp") + " pm=" + resp.optString("pm") + ", sp_on " + c + " -> " + FcmTopicHelper.isFlagSet(ctx) + ", edition topic " + FcmTopicHelper.currentTopic(ctx) + (FcmTopicHelper.isFlagSet(ctx) ? " off" : " on"));
                }
                // This branch is reached only when ok was 1, so success is true here.
                return success;
            } else {
                return success;
            }
        }
    }
}
