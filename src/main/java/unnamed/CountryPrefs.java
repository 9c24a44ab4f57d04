package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.User;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The languages (edition ids) that a country offers and the edition each user picked, kept in the
 * default preferences: the country lists under "bn_langs_<key>" (ids joined by commas), the picks
 * under "bn_selected_editions" (user key to edition id), and what the last country detection found
 * under "bn_country_languages" (1 one language, 2 several, 0 nothing found).
 */
public final class CountryPrefs {
    /** Language code of each edition id (index 0 has none). */
    public static final String[] editionLanguages = EditionLanguages.CODES;
    public static final String[] codes = EditionLanguages.CODES;
    /** The edition each user picked, by user key; filled by load. */
    public static final HashMap selectedEditions = new HashMap();
    /** Set while the background country detection runs; save ends it. */
    public static volatile boolean prefetching;

    public static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The signed-in user's public key, or "guest". */
    public static String getUserKey(Context context) {
        User user = User.loadCurrentUser(context);
        String key = user == null ? null : user.getPublickey();
        return TextUtils.isEmpty(key) ? "guest" : key;
    }

    /**
     * Reads the users' edition picks and records the current user's confirmed edition among them.
     */
    public static synchronized void load(Context context) {
        selectedEditions.clear();
        try {
            JSONObject saved = new JSONObject(prefs(context).getString("bn_selected_editions", "{}"));
            Iterator keys = saved.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                selectedEditions.put(key, saved.optInt(key));
            }
            int edition = AppSettings.getEditionId(context);
            if (AppSettings.isOkEdition(context) && edition > 0) {
                String userKey = getUserKey(context);
                selectedEditions.put(userKey, edition);
                saved.put(userKey, edition);
                prefs(context).edit().putString("bn_selected_editions", saved.toString()).apply();
            }
        } catch (Exception ignored) {
        }
    }

    /** The stored list of edition ids under key; empty when none is stored. */
    public static ArrayList getEntries(Context context, String key) {
        ArrayList ids = new ArrayList();
        for (String part : prefs(context).getString("bn_langs_" + key, "").split(",")) {
            try {
                ids.add(Integer.parseInt(part));
            } catch (Exception ignored) {
            }
        }
        return ids;
    }

    public static void saveEntries(String key, Context context, ArrayList ids) {
        prefs(context).edit().putString("bn_langs_" + key, TextUtils.join(",", ids)).apply();
    }

    public static void saveCities(int countryId, Context context, ArrayList ids) {
        saveEntries(String.valueOf(countryId), context, ids);
    }

    /**
     * The stored edition ids of a country; empty while none is stored, so that the country
     * detection loads a country with several languages (LanguageLoader).
     */
    public static ArrayList getCities(Context context, CountryModel country) {
        return getEntries(context, String.valueOf(country.getId()));
    }

    public static ArrayList citiesFor(Context context, CountryModel country) {
        return getCities(context, country);
    }

    /** The edition ids of the saved country. */
    public static ArrayList loadCountries(Context context) {
        return getCities(context, AppSettings.loadCountry(context));
    }

    /**
     * The edition to apply for the saved country: its only language, else the user's earlier pick
     * when the country offers it; 0 leaves the choice to the user.
     */
    public static int resolveVersion(Context context, ArrayList ids) {
        if (ids.size() == 1) {
            return (Integer) ids.get(0);
        }
        load(context);
        Integer selected = (Integer) selectedEditions.get(getUserKey(context));
        return selected != null && ids.contains(selected) ? selected : 0;
    }

    /** Stores what the country detection found and ends the prefetch. */
    public static void save(Context context, int languageCount, boolean found) {
        prefs(context).edit().putInt("bn_country_languages", found ? languageCount : 0).apply();
        prefetching = false;
    }

    /**
     * The splash looks the edition up while a country is saved, its edition is not confirmed and
     * the detection did not find it to have a single language.
     */
    public static boolean needsEditionLookup(Context context) {
        return !AppSettings.isOkEdition(context) && AppSettings.getCountryId(context) > 0
                && prefs(context).getInt("bn_country_languages", 2) != 1;
    }
}
