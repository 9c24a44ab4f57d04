/*
 * Loads a string key/value app configuration and serves lookups from an in-memory map, scheduling
 * a background refresh from inside lookups. The first get fills the map from a saved JSON file in
 * the app's files directory, else from the bundled raw resource, else leaves it empty. Each get
 * may then queue a RemoteConfigFetcher on the single-thread executor, with timing kept in the
 * "bn_app_config" preferences. parseConfig and parseValues turn the JSON into the map, and
 * buildRequestPayload builds a JSON description of the install and device. getBundled falls back
 * to the bundled values when a live value is empty.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppConfig {

    static {
        // Loads ServerApi before the fields below are set.
        boolean cacheFlag = ServerApi.cacheEnabled;
    }

    public static final String configUrl = "https://read.newsreader.example/data/gen03/v16/app_config.php";

    /**
     * Live values; null until the first get, then replaced as a whole map rather than edited, so
     * readers can copy the reference and use it without locking.
     */
    public static volatile HashMap cache;
    /**
     * Values parsed only from the bundled resource, filled lazily by getBundled.
     */
    public static volatile HashMap bundledValues;
    /**
     * While true, get schedules no new fetch.
     */
    public static volatile boolean fetching;
    /**
     * Time and result of the last online check, reused for five minutes so get does not run the
     * check on every call.
     */
    public static volatile long lastCheckMillis = 0L;
    public static volatile boolean lastCheckOk = false;
    /**
     * Stays -1 until parseConfig has run; it is sent as "cfg" in the request payload.
     */
    public static volatile int version = -1;
    /**
     * One worker thread, so queued fetches run one after another.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory3(1));


    /**
     * Returns the value for key, or "" when the key is absent. Loading uses double-checked locking
     * on the volatile cache, so only one thread parses the config.
     */
    public static String get(Context context, String key) {
        HashMap snapshot = cache;
        if (snapshot == null) {
            Context app = context.getApplicationContext();
            synchronized (AppConfig.class) {
                snapshot = cache;
                if (snapshot == null) {
                    try {
                        File file = new File(app.getFilesDir(), "app_config.json");
                        if (file.exists()) {
                            // A file that fails to read or parse is treated as missing, so the
                            // bundled resource is tried next.
                            snapshot = parseConfig(app, readStream(new FileInputStream(file)));
                        }
                    } catch (Exception e) {
                        snapshot = null;
                    }
                    if (snapshot == null) {
                        try {
                            snapshot = parseConfig(app, readStream(app.getResources().openRawResource(R.raw.app_config)));
                        } catch (Exception e) {
                            // An empty map still gets stored, so a broken resource is not parsed
                            // again on every call.
                            snapshot = new HashMap<>();
                        }
                    }
                    cache = snapshot;
                }
            }
        }
        Context app = context.getApplicationContext();
        if (!fetching) {
            SharedPreferences prefs = app.getSharedPreferences("bn_app_config", 0);
            long now = System.currentTimeMillis();
            long lastTry = prefs.getLong("last_try", 0);
            // The wait between fetch attempts is 12 hours after a successful fetch and 1 hour
            // otherwise.
            long interval = prefs.getBoolean("last_ok", false)
                    ? 12L * 60L * 60L * 1000L
                    : 60L * 60L * 1000L;
            int checkedVc = prefs.getInt("checked_vc", 0);
            // A new version code counts as never tried
            if (checkedVc != 130083) {
                prefs.edit().putInt("checked_vc", 130083).apply();
                lastTry = 0;
            }
            // After a success, once 30 minutes to 12 hours have passed, the wait drops to 30
            // minutes if the device is online. Example: last_ok true, last try 45 minutes ago,
            // online: the interval becomes 30 minutes and 45 >= 30 starts a fetch. If offline, the
            // 12 hour wait holds.
            if (interval == 12L * 60L * 60L * 1000L && now >= lastTry && now - lastTry >= 30L * 60L * 1000L && now - lastTry < 12L * 60L * 60L * 1000L) {
                boolean now_online;
                if (now >= lastCheckMillis && (now - lastCheckMillis) < 5L * 60L * 1000L) {
                    now_online = lastCheckOk;
                } else {
                    lastCheckMillis = now;
                    boolean online = false;
                    try {
                        online = UrlExtractor.g(app);
                    } catch (Exception e) {
                        online = false;
                    }
                    lastCheckOk = online;
                    now_online = online;
                }
                if (now_online) {
                    interval = 30L * 60L * 1000L;
                }
            }
            // now < lastTry catches a clock set back, which would otherwise delay fetches until
            // the clock passes lastTry again.
            if (now - lastTry >= interval || now < lastTry) {
                // The flag and last_try are set before the task is queued, so other calls made in
                // the meantime do not queue a second fetch.
                fetching = true;
                prefs.edit().putLong("last_try", now).apply();
                executor.execute(new RemoteConfigFetcher(app, prefs, 1));
            }
        }
        String value = (String) snapshot.get(key);
        return value != null ? value : "";
    }

    /**
     * Unlike get, a failed load returns "" and leaves bundledValues null, so the next call tries
     * again.
     */
    public static String getBundled(Context context, String key) {
        String live = get(context, key);
        if (!live.isEmpty()) {
            return live;
        }
        try {
            HashMap bundled = bundledValues;
            if (bundled == null) {
                synchronized (AppConfig.class) {
                    bundled = bundledValues;
                    if (bundled == null) {
                        Context app = context.getApplicationContext();
                        // Uses parseValues rather than parseConfig, so version is not changed
                        // here.
                        bundled = parseValues(app, new JSONObject(readStream(app.getResources().openRawResource(R.raw.app_config))));
                        bundledValues = bundled;
                    }
                }
            }
            String value = (String) bundled.get(key);
            return value != null ? value : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Besides returning the map, sets the shared version from the root's "version" (0 when
     * absent).
     */
    public static HashMap parseConfig(Context context, String raw) throws JSONException {
        JSONObject root = new JSONObject(raw);
        HashMap map = parseValues(context, root);
        version = root.optInt("version", 0);
        return map;
    }

    /**
     * Closes the given stream when done and decodes the whole content as UTF-8.
     */
    public static String readStream(InputStream is) throws IOException {
        try (InputStream stream = is; ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
            byte[] data = new byte[8192];
            int size;
            while ((size = stream.read(data)) > 0) {
                buffer.write(data, 0, size);
            }
            return buffer.toString("UTF-8");
        }
    }

    /**
     * Failures are swallowed per block: if a put in the first block throws, the keys after it are
     * left out, while "me" and "cities" are still tried.
     */
    public static JSONObject buildRequestPayload(Context context) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("pkg", LocaleUtils2.m(context));
            payload.put("vc", 130083);
            payload.put("vn", "13.0.83");
            payload.put("device", DeviceInfo2.b(context));
            payload.put("langue", LocaleUtils2.t(context));
            payload.put("country", LocaleUtils2.u(context));
            payload.put("locale", Locale.getDefault().toString());
            payload.put("tz", TimeZone.getDefault().getID());
            payload.put("sdk", Build.VERSION.SDK_INT);
            payload.put("model", Build.MODEL);
            payload.put("brand", Build.MANUFACTURER);
            payload.put("cfg", version);
            payload.put("installed",
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime / 1000L);
            payload.put("notif", androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0);
        } catch (Exception ignored) {
        }
        try {
            User user = User.loadCurrentUser(context);
            payload.put("me", user.getPrivatekey());
        } catch (Exception e) {
            try {
                // "0" is sent when the current user or its key cannot be loaded.
                payload.put("me", "0");
            } catch (Exception ignored) {
            }
        }
        try {
            payload.put("cities", City.joinCityIds(City.loadFollowedCities(context, 3)));
        } catch (Exception ignored) {
        }
        return payload;
    }

    /**
     * Requires a "values" object (throws otherwise) and stores each value as its trimmed string
     * form. Entries in the "overrides" object under the key returned by LocaleUtils2.m replace
     * values of the same key or add new ones.
     */
    public static HashMap parseValues(Context context, JSONObject root) throws JSONException {
        JSONObject values = root.getJSONObject("values");
        HashMap map = new HashMap();
        Iterator<String> it = values.keys();
        while (it.hasNext()) {
            String key = it.next();
            map.put(key, values.optString(key, "").trim());
        }
        
        JSONObject tweaks = root.optJSONObject("overrides");
        JSONObject localeOverride = tweaks == null ? null : tweaks.optJSONObject(LocaleUtils2.m(context));
        if (localeOverride != null) {
            Iterator<String> it2 = localeOverride.keys();
            while (it2.hasNext()) {
                String key = it2.next();
                map.put(key, localeOverride.optString(key, "").trim());
            }
        }
        return map;
    }
}
