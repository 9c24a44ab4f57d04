package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad blocklist served as config/ad_blocklist.json: advertiser names, domains and words whose
 * ads are not shown. RemoteConfigFetcher (kind 0) downloads it and keeps a newer copy only when
 * storeIfValid took it in; it then writes it to files/ad_blocklist.json.
 */
public abstract class AdBlocklistConfig {
    /** Version of the list in memory; -1 until one was taken in. */
    public static volatile long version = -1L;
    public static volatile boolean fetching;
    public static volatile HashSet<String> advertisers = new HashSet<>();
    public static volatile HashSet<String> domains = new HashSet<>();
    public static volatile HashSet<String> words = new HashSet<>();

    public static String readStream(InputStream is) throws IOException {
        return AppConfig.readStream(is);
    }

    /**
     * Takes the list in when it parses as a JSON object whose lists are arrays (a missing list
     * counts as empty); entries are kept lower-case and trimmed. Returns false and keeps the
     * current list otherwise.
     */
    public static boolean storeIfValid(Context context, String raw) {
        try {
            JSONObject root = new JSONObject(raw);
            HashSet<String> newAdvertisers = readList(root, "advertisers");
            HashSet<String> newDomains = readList(root, "domains");
            HashSet<String> newWords = readList(root, "words");
            advertisers = newAdvertisers;
            domains = newDomains;
            words = newWords;
            version = root.optLong("version", 0L);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    private static HashSet<String> readList(JSONObject root, String name) throws JSONException {
        HashSet<String> set = new HashSet<>();
        if (!root.has(name)) {
            return set;
        }
        JSONArray array = root.getJSONArray(name);
        for (int i = 0; i < array.length(); i++) {
            String entry = array.optString(i).trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
            if (!entry.isEmpty()) {
                set.add(entry);
            }
        }
        return set;
    }
}
