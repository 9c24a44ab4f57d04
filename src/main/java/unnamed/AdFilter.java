package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Drops native ads that the served ad blocklist (AdBlocklistConfig) names: by advertiser, by a
 * domain in the ad, or by a word in its text. The list is read from files/ad_blocklist.json the
 * first time it is needed, and RemoteConfigFetcher (kind 0) refreshes it in the background.
 */
public abstract class AdFilter {

    /** The blocklist as "a:" advertiser and "h:" headline keys; rebuilt when its version changes. */
    public static volatile ArrayList filters;
    private static long filtersVersion = -2L;
    private static volatile boolean storedRead;

    /**
     * The keys of the blocklist: "a:" plus each advertiser, and "h:" plus each word, so an ad whose
     * whole headline is a blocked word matches at once.
     */
    public static synchronized List loadFilterList(Context context) {
        loadBlocklist(context);
        long version = AdBlocklistConfig.version;
        ArrayList list = filters;
        if (list == null || filtersVersion != version) {
            list = new ArrayList();
            for (String advertiser : AdBlocklistConfig.advertisers) {
                list.add("a:" + normalizeAdKey(advertiser));
            }
            for (String word : AdBlocklistConfig.words) {
                list.add("h:" + normalizeAdKey(word));
            }
            filters = list;
            filtersVersion = version;
        }
        return list;
    }

    /** Lower case, trimmed, with runs of white space made one space; null gives "". */
    public static String normalizeAdKey(String value) {
        if (value == null) {
            return "";
        }
        return value.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
    }

    /**
     * Whether the ad is blocked: its advertiser is listed, or its advertiser, headline, text or
     * store holds a listed domain or word.
     */
    public static boolean matchesFilter(Context context, String advertiser, String headline, String body, String store) {
        loadBlocklist(context);
        String advertiserKey = normalizeAdKey(advertiser);
        HashSet<String> advertisers = AdBlocklistConfig.advertisers;
        if (!advertiserKey.isEmpty() && advertisers.contains(advertiserKey)) {
            return true;
        }
        String text = normalizeAdKey(advertiser + " " + headline + " " + body + " " + store);
        for (String domain : AdBlocklistConfig.domains) {
            if (text.contains(domain)) {
                return true;
            }
        }
        for (String word : AdBlocklistConfig.words) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes in the stored list once, then schedules a download like AppConfig does: 12 hours after
     * a successful attempt, 1 hour after a failed one.
     */
    private static void loadBlocklist(Context context) {
        Context app = context.getApplicationContext();
        if (!storedRead) {
            synchronized (AdFilter.class) {
                if (!storedRead) {
                    storedRead = true;
                    try {
                        File file = new File(app.getFilesDir(), "ad_blocklist.json");
                        if (file.exists()) {
                            AdBlocklistConfig.storeIfValid(app, AdBlocklistConfig.readStream(new FileInputStream(file)));
                        }
                    } catch (Exception e) {
                        // A stored list that fails to read leaves the empty list until the download.
                    }
                }
            }
        }
        if (!AdBlocklistConfig.fetching) {
            SharedPreferences prefs = app.getSharedPreferences("bn_ad_blocklist", 0);
            long now = System.currentTimeMillis();
            long lastTry = prefs.getLong("last_try", 0L);
            long interval = prefs.getBoolean("last_ok", false) ? 12L * 60L * 60L * 1000L : 60L * 60L * 1000L;
            if (now - lastTry >= interval || now < lastTry) {
                AdBlocklistConfig.fetching = true;
                prefs.edit().putLong("last_try", now).apply();
                AppConfig.executor.execute(new RemoteConfigFetcher(app, prefs, 0));
            }
        }
    }
}
