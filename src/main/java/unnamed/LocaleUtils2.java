/*
 * Gathers small shared helpers in one static class: reading the chosen country, edition and
 * language codes, writing flags and counters to the default shared preferences, forwarding
 * analytics and sign-up steps, deciding whether ads and images may load, and text and view
 * helpers. Most methods hand the work to AppSettings, AnalyticsHelper, AppDatabase, RemoteConfig
 * or User, and many differently named methods lead to the same call, so a caller's result depends
 * only on that target. Preference writes go through prefs() with commit(), and each sits in its
 * own try block, so a failing write leaves the old value in place and throws nothing to the
 * caller. Apart from the shared HTTP client and the two language tables, the class keeps no state
 * of its own.
 */
package unnamed;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.google.firebase.messaging.FirebaseMessaging;

import java.net.URI;
import java.util.Locale;

import okhttp3.OkHttpClient;

/**
 * The app's shared tools: the chosen country and edition and their codes, stored preferences,
 * analytics steps, ad gating and small view helpers. Unnamed.AppSettings holds the rest of the
 * same tools.
 */
public abstract class LocaleUtils2 {

    /**
     * Both fields point at the one client held by AppSettings, so requests made through
     * httpClient, client or AppSettings share its connection pool and settings.
     */
    public static final OkHttpClient httpClient = AppSettings.httpClient;
    public static final OkHttpClient client = AppSettings.httpClient;

    /** Language codes of the editions 1..22, in edition order (as AppSettings.applyLanguage). */
    private static final String[] EDITION_LANGUAGES = {"en", "fr", "ar", "de", "es", "kr", "jp", "it", "pl", "pt",
            "ne", "in", "ur", "bd", "cn", "ru", "th", "tr", "uk", "ro", "se", "nl"};
    /** Language codes of the editions 23..40. */
    private static final String[] MORE_EDITION_LANGUAGES = {"tw", "da", "nb", "fi", "el", "cs", "hu", "sk", "bg", "sr",
            "hr", "sl", "lt", "lv", "et", "ms", "vi", "tl"};

    /**
     * Every key read or written in this class lives in this one default preference file, so a key
     * such as "cityId" or "launch_count" means the same stored value in every method that names
     * it.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    // ---- country, edition, language -------------------------------------------------------

    /** The chosen country id as text, or null while no country is chosen. */
    public static String getCountry(Context context) {
        // A non-positive id counts as no choice: an id of 0 gives null here, an id of 7 gives "7".
        int countryId = AppSettings.getCountryId(context);
        // Unlike country() and u(), which always return the number as text, this is the one place
        // that turns the unset id into null.
        return countryId > 0 ? String.valueOf(countryId) : null;
    }

    public static String country(Context context) {
        // No check on the id, so an unset country reaches the caller as "0" rather than null.
        return String.valueOf(AppSettings.getCountryId(context));
    }

    public static String u(Context context) {
        // Same result as country(): the raw country id as decimal text.
        return String.valueOf(AppSettings.getCountryId(context));
    }

    public static int countryId(Context context) {
        return AppSettings.getCountryId(context);
    }

    public static int getUnitSystem(Context context) {
        // Returns the country id unchanged; no separate setting is read for this name.
        return AppSettings.getCountryId(context);
    }

    public static int getDefaultCountry(Context context) {
        return AppSettings.getCountryId(context);
    }

    /** The chosen country, or null while none is chosen. */
    public static CountryModel getSavedCountry(Context context) {
        return AppSettings.loadCountry(context);
    }

    public static CountryModel getSelectedCountry(Context context) {
        return AppSettings.loadCountry(context);
    }

    /** The edition (language) id as text. */
    public static String getLanguage(Context context) {
        // The numeric edition id as decimal text, for example edition 2 gives "2"; getLanguageCode
        // gives the two-letter code instead.
        return String.valueOf(AppSettings.getEditionId(context));
    }

    public static String language(Context context) {
        return String.valueOf(AppSettings.getEditionId(context));
    }

    public static String t(Context context) {
        return String.valueOf(AppSettings.getEditionId(context));
    }

    public static int getLanguageId(Context context) {
        return AppSettings.getEditionId(context);
    }

    public static int languageId(Context context) {
        return AppSettings.getEditionId(context);
    }

    public static int edition(Context context) {
        return AppSettings.getEditionId(context);
    }

    public static int getMode(Context context) {
        return AppSettings.getEditionId(context);
    }

    public static int getEditionIndex(Context context) {
        return AppSettings.getEditionId(context);
    }

    public static int getSelectedEdition(Context context) {
        return AppSettings.getEditionId(context);
    }

    /** The package's edition code (AppSettings.getEditionCode). */
    public static int getEdition(Context context) {
        // The edition code comes from AppSettings.getEditionCode and is a different value from the
        // edition id that getLanguage and getMode return.
        return AppSettings.getEditionCode(context);
    }

    public static int getAppType(Context context) {
        return AppSettings.getEditionCode(context);
    }

    public static int getTimeFormat(Context context) {
        return AppSettings.getEditionCode(context);
    }

    public static int getUiCode(Context context) {
        return AppSettings.getEditionCode(context);
    }

    /** Two-letter language code of the chosen edition, "en" by default. */
    public static String getLanguageCode(Context context) {
        // The code is picked by position in two tables: ids 1 to 22 index EDITION_LANGUAGES, ids
        // 23 to 40 index MORE_EDITION_LANGUAGES.
        int edition = AppSettings.getEditionId(context);
        // Edition 3 gives EDITION_LANGUAGES[2], which is "ar"; edition 22, the last of this table,
        // gives "nl".
        if (edition >= 1 && edition <= EDITION_LANGUAGES.length) {
            return EDITION_LANGUAGES[edition - 1];
        }
        // The upper bound is 23 plus the table length of 18, so 40 is the last id that matches:
        // edition 23 gives "tw" and edition 40 gives MORE_EDITION_LANGUAGES[17], "tl".
        if (edition >= 23 && edition < 23 + MORE_EDITION_LANGUAGES.length) {
            return MORE_EDITION_LANGUAGES[edition - 23];
        }
        // Any id outside both ranges, such as 0, a negative id or 41, falls back to English.
        return "en";
    }

    public static String languageCode(Context context) {
        return getLanguageCode(context);
    }

    public static String getEditionLanguage(Context context) {
        return getLanguageCode(context);
    }

    /** Two-letter code of the chosen country: the stored "countrycode", else the code of the saved id. */
    public static String getCountryCode(Context context) {
        // Starts empty so that a failing preference read still leaves a string to trim and
        // upper-case at the end.
        String code = "";
        try {
            code = prefs(context).getString("countrycode", "");
        } catch (Exception ignored) {
        }
        // A stored code that is blank after trimming is treated like a missing one and the code is
        // looked up from the saved country id instead.
        if (code == null || code.trim().isEmpty()) {
            code = "";
            int countryId = AppSettings.getCountryId(context);
            try {
                // Linear scan of the bundled country list; the first model with the saved id wins,
                // and when none matches, or loading throws, the code stays "".
                for (CountryModel model : CountryModel.loadCountries(context)) {
                    if (model.getId() == countryId) {
                        code = model.getCode();
                        break;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Trimmed and upper-cased with Locale.ROOT so the result does not follow the device
        // language; a stored " ma" becomes "MA", and under a Turkish default locale an "i" still
        // becomes "I".
        return code.trim().toUpperCase(Locale.ROOT);
    }

    public static String countryCode(Context context) {
        return getCountryCode(context);
    }

    public static String regionCode(Context context) {
        return getCountryCode(context);
    }

    public static String getRegion(Context context) {
        return getCountryCode(context);
    }

    public static String getEditionCountry(Context context) {
        return getCountryCode(context);
    }

    public static Boolean hasEditions(Context context) {
        // Passes the Boolean object through as AppSettings returns it, while the two methods below
        // turn it into a primitive.
        return AppSettings.hasMultipleEditions(context);
    }

    public static boolean hasManyEditions(Context context) {
        // Boolean.TRUE.equals turns a null from AppSettings into false instead of throwing on
        // unboxing.
        return Boolean.TRUE.equals(AppSettings.hasMultipleEditions(context));
    }

    public static boolean isEditionRequired(Context context) {
        return Boolean.TRUE.equals(AppSettings.hasMultipleEditions(context));
    }

    /** Whether the user confirmed an edition for a country with several. */
    public static boolean isEditionChosen(Context context) {
        return AppSettings.isOkEdition(context);
    }

    public static boolean hasSelectedEdition(Context context) {
        return AppSettings.isOkEdition(context);
    }

    /** Opens the edition choice: the confirmation is dropped until the user picks again. */
    public static void startEditionWindow(Context context) {
        try {
            // Only the confirmation flag is cleared; the stored edition itself stays until
            // saveEdition writes a new one.
            prefs(context).edit().putBoolean("okedition", false).commit();
        } catch (Exception ignored) {
        }
    }

    /** Saves the edition the user picked (a country or an edition) and confirms it: the edition picker is not asked again. */
    public static void saveEdition(Context context, int edition) {
        // The edition is stored first and only then marked as confirmed, so both values are
        // written by the time this method returns.
        AppSettings.saveEdition(context, edition);
        AppSettings.markEditionOk(context);
    }

    /**
     * Drops what the app keeps of the previous edition after a new country or edition was saved:
     * its topic list (the next start loads the topics of the new edition). The choice just saved
     * stays.
     */
    public static void clearEditionData(Context context) {
        try {
            // The returned instance is not kept; the next line reads the static
            // AppDatabase.database field after this call.
            AppDatabase.getInstance(context);
            // Removes every row of Topics, whatever edition it came from; if the statement throws,
            // the error is swallowed and the newly saved country and edition stay as they are.
            AppDatabase.database.execSQL("DELETE FROM Topics");
        } catch (Exception ignored) {
        }
    }

    /** Whether the city's country (short name) is the country of the chosen edition. */
    public static boolean isLocalEdition(Context context, String languageCode, String countryShortName) {
        // A blank or null short name never counts as local, whatever edition is chosen.
        if (countryShortName == null || countryShortName.trim().isEmpty()) return false;
        // Compared without case against getCountryCode, so a city in "ma" matches a stored code
        // "MA"; if no code is known, getCountryCode gives "" and nothing non-blank matches it.
        return countryShortName.trim().equalsIgnoreCase(getCountryCode(context));
    }

    /** Whether a located city lies in another country than the saved one. */
    public static boolean isCityChanged(Context context, City saved, String countryShortName) {
        // Without a located country there is nothing to compare, so the city is reported
        // unchanged.
        if (countryShortName == null || countryShortName.trim().isEmpty()) return false;
        // With no saved city, any located country counts as a change.
        if (saved == null) return true;
        String savedCountry = saved.getCountryShortName();
        // Both sides are trimmed and compared without case, so saved "FR" and located " fr " count
        // as the same country; a saved city without a country counts as changed.
        return savedCountry == null || !savedCountry.trim().equalsIgnoreCase(countryShortName.trim());
    }

    /** Stores the chosen country code for the edition in use. */
    public static void saveSelectedCity(Context context, int edition, String countryCode) {
        try {
            SharedPreferences.Editor editor = prefs(context).edit();
            editor.putString("countrycode", countryCode);
            // An edition of 0 or below leaves the stored edition untouched, so only the country
            // code changes.
            if (edition > 0) editor.putInt("edition", edition);
            editor.commit();
        } catch (Exception ignored) {
        }
    }

    /** Key of the stored country list for the chosen country and edition. */
    public static String getSelection(Context context) {
        // For country 12 and edition 3 the key is "12_3"; an unset country and edition give "0_0".
        return AppSettings.getCountryId(context) + "_" + AppSettings.getEditionId(context);
    }

    public static void setPosition(Context context, int position) {
        try {
            // The list position is stored as given; no range check is made here.
            prefs(context).edit().putInt("country_position", position).commit();
        } catch (Exception ignored) {
        }
    }

    public static void markUpdated(Context context) {
        try {
            // Stored in whole seconds since the epoch, not milliseconds.
            prefs(context).edit().putLong("country_updated_at", System.currentTimeMillis() / 1000).commit();
        } catch (Exception ignored) {
        }
    }

    /** Re-applies the edition's language to the app's resources. */
    public static void refresh(Context context) {
        // refresh, applySavedLocale, applyLocale and init all lead to AppSettings.applyLanguage,
        // so they behave the same.
        AppSettings.applyLanguage(context);
    }

    public static void applySavedLocale(Context context) {
        AppSettings.applyLanguage(context);
    }

    public static void applyLocale(Context context) {
        AppSettings.applyLanguage(context);
    }

    public static void init(Context context) {
        AppSettings.applyLanguage(context);
    }

    public static void initialize(Context context) {
        // Despite its name, this only marks the edition as confirmed; it does not apply the
        // language.
        AppSettings.markEditionOk(context);
    }

    public static void setup(Context context) {
        // Only makes sure a WebView is available; no preference or language is touched.
        AppSettings.ensureWebViewAvailable();
    }

    // ---- city -----------------------------------------------------------------------------

    /** The city chosen for local news. */
    public static City getSavedCity(Context context) {
        return AppSettings.loadCity(context);
    }

    public static int getSelectedCityId(Context context) {
        try {
            // Reads "primaryCity", a different key from "cityId" used by getInstance and
            // setSelectedCity, so the two ids can differ; 0 stands for none or a failed read.
            return prefs(context).getInt("primaryCity", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getStoredCityId(Context context) {
        return getSelectedCityId(context);
    }

    public static CityPrefs getInstance(Context context) {
        // Reads "cityId" with 0 when absent; this read is outside any try block, so an exception
        // from preferences reaches the caller.
        return new CityPrefs(prefs(context).getInt("cityId", 0));
    }

    /** The saved city id, as read by getInstance. */
    public static final class CityPrefs {
        private final int cityId;

        CityPrefs(int cityId) {
            this.cityId = cityId;
        }

        public int getCityId() {
            return cityId;
        }
    }

    public static void setSelectedCity(Context context, City city) {
        try {
            SharedPreferences.Editor editor = prefs(context).edit();
            // The city's getters are called inside the try, so a null city writes nothing and
            // throws nothing.
            editor.putInt("cityId", city.getId());
            editor.putString("cityName", city.getName());
            editor.putInt("cityCountry", city.getCountry());
            // The three keys go out in one commit, so a reader sees either all of the new id, name
            // and country or none of them.
            editor.commit();
        } catch (Exception ignored) {
        }
    }

    public static int getHomeCityCount(Context context) {
        try {
            // The size of the list AppDatabase returns for the limit of 100; 0 when the lookup
            // throws.
            return AppDatabase.getFollowedCities(context, 100).size();
        } catch (Exception e) {
            return 0;
        }
    }

    public static void unfollowCity(Context context, City city) {
        // The city leaves the database first; the stored selection is cleared after that only when
        // it is this same city.
        AppDatabase.deleteCity(context, city);
        if (prefs(context).getInt("cityId", 0) == city.getId()) {
            try {
                // Id, name and country are removed together so no half of the selection is left
                // behind.
                prefs(context).edit().remove("cityId").remove("cityName").remove("cityCountry").commit();
            } catch (Exception ignored) {
            }
        }
    }

    public static void onLocalCitySelected(Context context) {
        try {
            // Only sets the flag to true; nothing in this class sets it back to false.
            prefs(context).edit().putBoolean("local_city_selected", true).commit();
        } catch (Exception ignored) {
        }
    }

    // ---- stored values ----------------------------------------------------------------------

    public static void saveString(Context context, String key, String value) {
        try {
            prefs(context).edit().putString(key, value).commit();
        } catch (Exception ignored) {
        }
    }

    public static void saveValue(Context context, String key, String value) {
        // saveValue, setPref and saveSetting are the same write as saveString under other names.
        saveString(context, key, value);
    }

    public static void setPref(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveSetting(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveSegment(Context context, String segment) {
        saveString(context, "deep_segment", segment);
    }

    public static void saveNotificationMode(Context context, String mode) {
        try {
            // Written directly rather than through saveString, with the same effect of one
            // committed string.
            prefs(context).edit().putString("notification_mode", mode).commit();
        } catch (Exception ignored) {
        }
    }

    public static void saveCommentedNews(Context context, News news) {
        try {
            // Stores only the news id, so a later call replaces the earlier one.
            prefs(context).edit().putInt("last_commented_news", news.getId()).commit();
        } catch (Exception ignored) {
        }
    }

    public static int getLaunchCount(Context context) {
        try {
            return prefs(context).getInt("launch_count", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void markSessionStarted(Context context) {
        try {
            SharedPreferences p = prefs(context);
            // Reads the count and writes it plus one in the same commit as the start time in
            // seconds: a count of 4 becomes 5.
            p.edit().putInt("launch_count", p.getInt("launch_count", 0) + 1)
                    .putLong("session_started_at", System.currentTimeMillis() / 1000).commit();
        } catch (Exception ignored) {
        }
    }

    public static void updateInstallTime(Context context) {
        try {
            SharedPreferences p = prefs(context);
            // 0 means no install time stored yet, so only the first call stamps the time and later
            // calls keep it.
            if (p.getLong("firstinstallapp", 0L) == 0L) {
                p.edit().putLong("firstinstallapp", System.currentTimeMillis() / 1000).commit();
            }
        } catch (Exception ignored) {
        }
    }

    public static void setFriendJoinTime(Context context, long time) {
        AppSettings.saveJoinTime(context, time);
    }

    public static boolean isDeferredLinkDone(Context context) {
        try {
            return prefs(context).getBoolean("deferred_link_done", false);
        } catch (Exception e) {
            return false;
        }
    }

    /** A fresh install starts with the counters of the first run. */
    public static void prepareFreshRun(Context context) {
        try {
            // Puts the counter at 1 and the deferred-link flag at false, whatever values were
            // stored before.
            prefs(context).edit().putInt("launch_count", 1).putBoolean("deferred_link_done", false).commit();
        } catch (Exception ignored) {
        }
    }

    public static int getLastNewsId(Context context) {
        // The id of the last news item that AppSettings records for notifications.
        return AppSettings.getNewsNotifId(context);
    }

    public static void markReceived(Context context, int newsId) {
        AppSettings.saveLocalNotif(context, newsId);
    }

    public static int getStartHour(Context context) {
        // The start hour is the stored maximum sleeping time and the end hour below is the minimum
        // one.
        return AppSettings.getMaxSleepingTime(context);
    }

    public static int getEndHour(Context context) {
        return AppSettings.getMinSleepingTime(context);
    }

    public static String formatTime(int hour) {
        return AppSettings.formatHour(hour);
    }

    public static int getIntSetting(Context context, int fallback) {
        // getIntSetting, getValue and scaledTextSize all return the font size from AppSettings,
        // with the fallback passed through.
        return AppSettings.getFontSize(context, fallback);
    }

    public static int getValue(Context context, int fallback) {
        return AppSettings.getFontSize(context, fallback);
    }

    public static int scaledTextSize(Context context, int fallback) {
        return AppSettings.getFontSize(context, fallback);
    }

    public static void setNextShareTime(Context context, long time) {
        try {
            // The time is stored as given, with no unit conversion.
            prefs(context).edit().putLong("next_share_time", time).commit();
        } catch (Exception ignored) {
        }
    }

    public static void setFlag(Context context, Boolean value) {
        try {
            // A null Boolean is auto-unboxed inside the try, so it throws there and nothing is
            // written.
            prefs(context).edit().putBoolean("app_review_prompt", value).commit();
        } catch (Exception ignored) {
        }
    }

    public static void saveUpdatePromptFlag(Context context, Boolean value) {
        try {
            prefs(context).edit().putBoolean("update_prompt", value).commit();
        } catch (Exception ignored) {
        }
    }

    public static void setSpamFlag(Context context, boolean spammer) {
        try {
            prefs(context).edit().putBoolean("isSpammer", spammer).commit();
        } catch (Exception ignored) {
        }
    }

    public static void setSignInState(Context context, boolean signedIn) {
        try {
            prefs(context).edit().putBoolean("loggedin", signedIn).commit();
        } catch (Exception ignored) {
        }
    }

    /** Data Saver: only the user's own photo loads. */
    public static boolean isSyncEnabled(Context context) {
        // Returns the system Data Saver state from isDataSaver; no separate sync setting is read.
        return isDataSaver(context);
    }

    public static int getImageCount(Context context) {
        try {
            // 0 when no count is stored or the read fails.
            return prefs(context).getInt("user_image_count", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getVideoCount(Context context) {
        try {
            return prefs(context).getInt("user_video_count", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isCommentHidden(Context context) {
        return AppSettings.isCommentsHidden(context);
    }

    public static boolean isReelPreviewEnabled(Context context) {
        // Reel previews follow the same rule as images: the image setting is on and Data Saver is
        // off.
        return shouldLoadImages(context);
    }

    public static void markNotificationAsked(Activity activity) {
        AppSettings.markNotificationAsked(activity);
    }

    public static void onNotificationPrompt(Activity activity) {
        AppSettings.markNotificationAsked(activity);
        // Both marks are set, the asked mark first, then the popped mark.
        AppSettings.markNotificationPopped(activity);
    }

    /** Reports the system notification permission as a user property. */
    public static void syncNotificationState(Context context) {
        // The system reports whether the user allows notifications for this app; the property is
        // set to "on" or "off".
        boolean enabled = androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
        AnalyticsHelper.setUserProperty(context, "notifications", enabled ? "on" : "off");
    }

    public static void syncNotificationSettings(Context context) {
        syncNotificationState(context);
    }

    public static void updateBadge(Context context, int count) {
        try {
            prefs(context).edit().putInt("badge_count", count).commit();
        } catch (Exception ignored) {
        }
    }

    // ---- account ----------------------------------------------------------------------------

    public static User getProfile(Context context) {
        return User.loadCurrentUser(context);
    }

    /** The signed-in user whose profile still waits to be synced, or null. */
    public static User getPendingProfile(Context context) {
        // Without a signed-in user this returns null before any profile is loaded.
        if (!User.hasLoggedInUser(context)) return null;
        return User.loadCurrentUser(context);
    }

    public static void clearSession(Context context) {
        // clearSession and logout only clear the login state, while clearUserSession and
        // applyAccountState go through AppSettings.logOut.
        AppSettings.clearLoginState(context);
    }

    public static void logout(Context context) {
        AppSettings.clearLoginState(context);
    }

    public static void clearUserSession(Context context) {
        // Passes false for the spammer argument, while applyAccountState below passes the caller's
        // value.
        AppSettings.logOut(context, false);
    }

    public static void applyAccountState(Activity activity, boolean spammer) {
        AppSettings.logOut(activity, spammer);
    }

    public static void handleCompleteProfile(Context context) {
        try {
            // Only raises the flag; this class has no method that clears it.
            prefs(context).edit().putBoolean("profile_incomplete", true).commit();
        } catch (Exception ignored) {
        }
    }

    /** After signing in: the device token and the followed cities are sent again. */
    public static void syncAfterLogin(Context context) {
        // The device token is refreshed on every call, whatever the context type.
        AppSettings.refreshFcmToken(context);
        // City topics are subscribed again only with an Activity; an application or service
        // context gets just the token refresh.
        if (context instanceof Activity) {
            AppSettings.resubscribeCityTopics((Activity) context);
        }
    }

    public static void subscribeToTopic(Context context, String prefix, String suffix) {
        try {
            // The topic joins both parts with an underscore: prefix "city" and suffix "12" give
            // "city_12"; any exception is swallowed.
            FirebaseMessaging.getInstance().subscribeToTopic(prefix + "_" + suffix);
        } catch (Exception ignored) {
        }
    }

    // ---- analytics --------------------------------------------------------------------------

    public static void trackEvent(Context context, String category, String action) {
        // The category, normalised by AnalyticsHelper, becomes the event name and the action goes
        // in its "action" parameter.
        AnalyticsHelper.logEvent(context, AnalyticsHelper.normalizeKey(category), "action", action);
    }

    public static void logEvent(Context context, String category, String action) {
        trackEvent(context, category, action);
    }

    public static void recordValue(Context context, String category, String action) {
        trackEvent(context, category, action);
    }

    public static void logSimpleEvent(Context context, String event) {
        AnalyticsHelper.logEvent(context, event);
    }

    public static void setUserProperty(Context context, String name, String value) {
        AnalyticsHelper.setUserProperty(context, name, value);
    }

    /** Records a sign-up funnel step once (AppSettings.trackSignUp). */
    public static void trackSignUpStep(int step, String name) {
        // trackSignUpStep, trackEvent(int, String), markFlag and recordEvent all call trackSignUp
        // directly with no check first.
        AppSettings.trackSignUp(step, name);
    }

    public static void trackEvent(int step, String name) {
        AppSettings.trackSignUp(step, name);
    }

    public static void markFlag(int step, String name) {
        AppSettings.trackSignUp(step, name);
    }

    public static void recordEvent(int step, String name) {
        AppSettings.trackSignUp(step, name);
    }

    public static void logEventOnce(int step, String name) {
        // The only variant that checks AppDatabase first, so a step already recorded there is not
        // sent again.
        if (!AppDatabase.hasTrackingSignUp(step)) AppSettings.trackSignUp(step, name);
    }

    /** The app's short code that starts every tracked step name. */
    public static String getTrackingPrefix(Context context) {
        // getTrackingPrefix, getUserPrefix, getEventPrefix, getDeviceTag, getScreenName and
        // getAdPrefix all return AppSettings.appLanguageCode.
        return AppSettings.appLanguageCode(context);
    }

    public static String getUserPrefix(Context context) {
        return AppSettings.appLanguageCode(context);
    }

    public static String getEventPrefix(Context context) {
        return AppSettings.appLanguageCode(context);
    }

    public static String getDeviceTag(Context context) {
        return AppSettings.appLanguageCode(context);
    }

    public static String getScreenName(Context context) {
        return AppSettings.appLanguageCode(context);
    }

    public static void recordNewsView(Context context, News news) {
        AppSettings.recordNewsStats(context, news);
    }

    public static void log(String message) {
        // Debug-level log under the fixed tag "BN".
        Log.d("BN", message);
    }

    public static void onOpenedExternally(Activity activity) {
        AnalyticsHelper.trackVisitStart(activity);
    }

    // ---- app, package, versions --------------------------------------------------------------

    public static String packageName(Context context) {
        // packageName, getPackageName and m return the same package name of the given context.
        return context.getPackageName();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String m(Context context) {
        return context.getPackageName();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Asks for this app's own package with no extra flags; any failure gives null, which
            // both callers below handle.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Empty text when the package info or its version name is missing.
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) return 0L;
        // API 28 added getLongVersionCode; older systems read the int versionCode field, and 0
        // comes back when the info could not be read.
        return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
    }

    public static void openStorePage(Activity activity) {
        // Opens the store listing with the flag false, while openPlayStore lets the caller choose.
        AppSettings.openStoreListing(activity, Boolean.FALSE);
    }

    public static void openPlayStore(Activity activity, boolean full) {
        AppSettings.openStoreListing(activity, full);
    }

    // ---- ads --------------------------------------------------------------------------------

    /** Ads show unless the user has Plus. */
    public static boolean canShowAds(Context context) {
        // Every ad check in this class starts from this one: an active Plus status turns ads off.
        return !PlusStatusManager.isPlusActive(context);
    }

    public static boolean adsEnabled(Context context) {
        return canShowAds(context);
    }

    public static boolean isAdsEnabled(Context context) {
        return canShowAds(context);
    }

    public static boolean shouldShowAds(Context context) {
        return canShowAds(context);
    }

    public static boolean isNativeAllowed(Context context) {
        // Native ads also need the device not to be in low-data mode.
        return canShowAds(context) && !isLowDataMode(context);
    }

    /** Ads are served for the packages that have an edition of their own or a chosen country. */
    public static boolean isSupportedRegion(Context context) {
        // Needs ads allowed and an edition id above 0; an unset edition turns this off.
        return canShowAds(context) && AppSettings.getEditionId(context) > 0;
    }

    public static boolean isAdGapElapsed(Context context) {
        return AppSettings.isInterstitialCooldownOver(context);
    }

    public static long getAdInterval(Context context) {
        return AppSettings.getInterstitialRemainingSec(context);
    }

    public static boolean isFacebookPlacement(String placement) {
        return AppSettings.isFbAdsPlacement(placement);
    }

    public static boolean shouldDropAd(Context context, com.google.android.gms.ads.nativead.NativeAd ad) {
        return AppSettings.isAdBlocked(context, ad);
    }

    /** The package's key prefix of the remote ad settings. */
    public static String getAdPrefix(Context context) {
        return AppSettings.appLanguageCode(context);
    }

    public static String getConfigKey(Context context, String suffix) {
        // Plain concatenation with no separator: prefix P and suffix "_banner" give "P_banner",
        // unlike getAdUnitId, which inserts "_".
        return getAdPrefix(context) + suffix;
    }

    public static String getAdUnit(Context context, String suffix) {
        return getAdPrefix(context) + suffix;
    }

    public static String getRemoteString(Context context, String suffix) {
        return getAdPrefix(context) + suffix;
    }

    public static String getLanguage(Context context, String suffix) {
        // Joins the two-letter edition language with the suffix, for example "fr" and "_key" give
        // "fr_key".
        return getLanguageCode(context) + suffix;
    }

    public static String getCountry(Context context, String suffix) {
        // Same as getCountryCode(context, suffix): the upper-case country code followed by the
        // suffix, with nothing between.
        return getCountryCode(context) + suffix;
    }

    public static String getCountryCode(Context context, String suffix) {
        return getCountryCode(context) + suffix;
    }

    public static String bannerAdUnitKey(Context context) {
        // Both names return AppSettings.getBannerLayout.
        return AppSettings.getBannerLayout(context);
    }

    public static String getDefaultConfig(Context context) {
        return AppSettings.getBannerLayout(context);
    }

    public static String getDefaultAdUnitId(Context context) {
        // getDefaultAdUnitId, getFallbackUnit and getRemoteFallback all return
        // AppSettings.getBannerAdUnit, which getAdUnitId uses as its fallback.
        return AppSettings.getBannerAdUnit(context);
    }

    public static String getFallbackUnit(Context context) {
        return AppSettings.getBannerAdUnit(context);
    }

    public static String getRemoteFallback(Context context) {
        return AppSettings.getBannerAdUnit(context);
    }

    /** The remote ad unit of a placement, or the default unit when it isn't a valid one. */
    public static String getAdUnitId(Context context, String placement) {
        // The remote key is the ad prefix, "_" and the placement; an absent key gives "", and the
        // value is trimmed before the checks below.
        String unit = RemoteConfig.getString(context, getAdPrefix(context) + "_" + placement, "").trim();
        // A unit must both start with "ca-app-pub-" and pass AppSettings.isValidAdUnit; an empty
        // or differently formed value falls to the default unit.
        if (unit.startsWith("ca-app-pub-") && AppSettings.isValidAdUnit(context, unit)) {
            return unit;
        }
        return getDefaultAdUnitId(context);
    }

    /** The remote-config key of the exit interstitial's unit (InterstitialAdManager.preloadSpare reads the same). */
    public static String getInterstitialPlacement(Context context) {
        return AppSettings.getInterstitialCappingKey(context);
    }

    public static int getColumnCount(Context context) {
        // The width in dp of the current configuration, so it changes with rotation and window
        // size.
        int widthDp = context.getResources().getConfiguration().screenWidthDp;
        // 600 dp and wider gives two columns: 599 gives 1, 600 gives 2.
        return widthDp >= 600 ? 2 : 1;
    }

    public static int getScreenWidthDp(Activity activity) {
        return activity.getResources().getConfiguration().screenWidthDp;
    }

    // ---- network and data saving -----------------------------------------------------------

    public static boolean isOnline(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network gives null here, which counts as offline.
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A network that exists but is not connected also counts as offline; any exception
            // gives false.
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isConnected(Context context) {
        return isOnline(context);
    }

    /** The system Data Saver is on for this app on a metered network. */
    public static boolean isDataSaver(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Both conditions must hold: on an unmetered network this returns false even with Data
            // Saver on, and a metered network with background data allowed also gives false.
            return cm.isActiveNetworkMetered()
                    && cm.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isDataSaverOn(Context context) {
        return isDataSaver(context);
    }

    public static boolean isDataSaverEnabled(Context context) {
        return isDataSaver(context);
    }

    public static boolean isImageLoadingDisabled(Context context) {
        return isDataSaver(context);
    }

    public static boolean isCacheDisabled(Context context) {
        return isDataSaver(context);
    }

    public static boolean isLowDataMode(Context context) {
        // Besides Data Saver, AppSettings can report low battery or a slow network to turn this
        // on.
        return isDataSaver(context) || AppSettings.isLowBatteryOrSlowNetwork(context);
    }

    /** Images load when the image setting (3) is on and Data Saver is off. */
    public static boolean shouldLoadImages(Context context) {
        // Setting 3 counts as on when it has never been stored, so images load by default unless
        // Data Saver is active.
        return SettingItem.readSetting(3, context, Boolean.TRUE) && !isDataSaver(context);
    }

    public static boolean isImageEnabled(Context context) {
        return shouldLoadImages(context);
    }

    // ---- texts ------------------------------------------------------------------------------

    public static String formatCount(int count) {
        // All five formatting names lead to AppSettings.formatCompactCount, for both int and
        // Integer arguments.
        return AppSettings.formatCompactCount(count);
    }

    public static String formatCount(Integer count) {
        return AppSettings.formatCompactCount(count);
    }

    public static String formatNumber(int count) {
        return AppSettings.formatCompactCount(count);
    }

    public static String formatNumber(Integer count) {
        return AppSettings.formatCompactCount(count);
    }

    public static String formatCompact(int count) {
        return AppSettings.formatCompactCount(count);
    }

    /** A birthday given as dd/MM/yyyy, shown in the device's medium date format. */
    public static String formatBirthday(String date) {
        try {
            // The input is parsed with Locale.ROOT so the day, month and year digits are read the
            // same on every device, then shown in the default locale's medium style; "05/03/1990"
            // is read as 5 March 1990.
            java.util.Date parsed = new java.text.SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).parse(date);
            return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(parsed);
        } catch (Exception e) {
            // An unparseable date is returned as given; a null one makes parse throw and comes
            // back as "".
            return date == null ? "" : date;
        }
    }

    public static String getMatchInfo(Context context, News news) {
        return AppSettings.formatDayLabel(context, news);
    }

    public static String getMatchDate(News news) {
        return AppSettings.formatTime(news);
    }

    public static String getMatchMinute(News news) {
        return AppSettings.formatAge(news);
    }

    public static boolean isTrue(String value) {
        // Case is ignored only for "true": "TRUE" and "1" give true, while "yes", "0" and null
        // give false.
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
    }

    public static boolean isNullOrEmpty(String value) {
        // Whitespace counts as content here, so "  " is not empty, while isBlank below treats it
        // as blank.
        return value == null || value.isEmpty();
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Host of a link without "www.", "" when it has none. */
    public static String getHost(String url) {
        // A null link is turned into "" before AppSettings extracts the host.
        return AppSettings.extractHost(url == null ? "" : url);
    }

    public static String getDisplayHost(String url) {
        return getHost(url);
    }

    public static String getDomain(String url) {
        return getHost(url);
    }

    public static boolean isVideoLink(String url) {
        // A link counts as video when AppSettings sees it as a YouTube link or a media file; null
        // is never a video.
        return url != null && (AppSettings.isYoutubeUrl(url) || AppSettings.isMediaUrl(url));
    }

    /** "Video" for a video link, "Photo" for anything else. */
    public static String getMediaTypeText(String mediaUrl) {
        // A null or non-video link is labelled "Photo".
        return isVideoLink(mediaUrl) ? "Video" : "Photo";
    }

    /** The home team's share of a stat as a percentage. */
    public static int computeProgress(MatchStats stats) {
        try {
            // The percent sign is stripped before parsing, so "60%" reads as 60; a non-numeric
            // value or a null stats object ends in the catch and gives 50.
            int home = Integer.parseInt(stats.homeValue.replace("%", "").trim());
            int away = Integer.parseInt(stats.awayValue.replace("%", "").trim());
            // A value that already carries "%" is taken as the share itself: "60%" against "40%"
            // gives 60.
            if (stats.homeValue.contains("%")) return home;
            // Otherwise the share is computed with integer division: 3 and 1 give 75, 1 and 2 give
            // 33, and 0 and 0 give 50 instead of dividing by zero.
            return home + away == 0 ? 50 : 100 * home / (home + away);
        } catch (Exception e) {
            return 50;
        }
    }

    public static Typeface getTypeface(Context context) {
        return AppSettings.loadAppTypeface(context);
    }

    public static Bitmap loadBitmap(String url) {
        return AppSettings.downloadBitmap(url);
    }

    // ---- screens ----------------------------------------------------------------------------

    public static Class readerActivity(News news) {
        // readerActivity, getTargetActivity, getDetailActivityClass and activityFor all return
        // AppSettings.getReaderClass for the item.
        return AppSettings.getReaderClass(news);
    }

    public static Class getTargetActivity(News news) {
        return AppSettings.getReaderClass(news);
    }

    public static Class getDetailActivityClass(News news) {
        return AppSettings.getReaderClass(news);
    }

    public static Class activityFor(News news) {
        return AppSettings.getReaderClass(news);
    }

    /** Whether the article's source page opens by itself: the item asks for it, or it came from a notification and allows the browser. */
    public static boolean shouldOpenSource(News news, boolean openedFromNotification) {
        if (news == null) return false;
        // A null auto-open flag counts as false; from a notification, any browser level above 0 is
        // enough.
        return Boolean.TRUE.equals(news.getAutoOpenBrowser()) || (openedFromNotification && news.getExternalBrowserLevel() > 0);
    }

    public static void openUrl(Context context, int browserType, String url) {
        AppSettings.openUrlWithBrowser(context, browserType, url);
    }

    public static void openUrl(Context context, String url) {
        // Without a browser type, the one AppSettings reports as default is used.
        AppSettings.openUrlWithBrowser(context, AppSettings.getDefaultBrowser(context), url);
    }

    public static void openLink(Context context, int browserType, String url) {
        AppSettings.openUrlWithBrowser(context, browserType, url);
    }

    public static void openLink(Context context, String url) {
        AppSettings.openUrlWithBrowser(context, AppSettings.getDefaultBrowser(context), url);
    }

    public static void launchUrl(Context context, int browserType, String url) {
        AppSettings.openUrlWithBrowser(context, browserType, url);
    }

    public static void handleOption(Context context, int browserType, String url) {
        AppSettings.openUrlWithBrowser(context, browserType, url);
    }

    public static void prepareNavigation(Context context) {
        // Empties the pending screen name that AnalyticsHelper keeps.
        AnalyticsHelper.pendingScreen = "";
    }

    public static void prepareDialog(Activity activity) {
        AppSettings.saveClickUpdateTime(activity);
    }

    public static void showDialog(Activity activity, DialogFragment fragment) {
        AppSettings.showFragmentSafely(activity, fragment);
    }

    public static View createCustomView(String name, Context context, AttributeSet attrs) {
        return AppSettings.createStubView(name, context, attrs);
    }

    // ---- messages and views -----------------------------------------------------------------

    public static void showToast(Context context, String message) {
        // A null context is skipped, so callers may pass a context that is already gone.
        if (context == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showError(Context context, String message) {
        showToast(context, message);
    }

    public static void showErrorToast(Context context, String message) {
        showToast(context, message);
    }

    public static void showNotice(Context context, String message) {
        if (context == null) return;
        // Same guard as showToast, but the message stays for the long duration.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void setLightStatusBar(Window window, boolean light) {
        AppSettings.setSystemBarsLight(window, light);
    }

    public static void setNavigationBarColor(Window window, int color) {
        AppSettings.setNavBarColor(window, color);
    }

    /** Light bars for a light window background, dark ones otherwise. */
    public static void applyWindowTheme(Window window, boolean light) {
        // Same call as setLightStatusBar: true asks AppSettings for light bars.
        AppSettings.setSystemBarsLight(window, light);
    }

    public static void setIcon(ImageView view, int iconRes) {
        // setIcon, setIconResource and applyIcon all pass the view and resource to
        // AppSettings.setIconSafely.
        AppSettings.setIconSafely(view, iconRes);
    }

    public static void setIconResource(ImageView view, int iconRes) {
        AppSettings.setIconSafely(view, iconRes);
    }

    public static void applyIcon(ImageView view, int iconRes) {
        AppSettings.setIconSafely(view, iconRes);
    }

    public static int dpToPx(Context context, int dp) {
        // Converted with the screen density and rounded: 16 dp at density 2.0 gives 32 px, and at
        // 1.5 gives 24 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** The accent of the notification LED. */
    public static int ledColor(Context context) {
        // The colour is resolved against the context's theme.
        return context.getResources().getColor(R.color.notification_led, context.getTheme());
    }

    public static void expandView(Context context, View view) {
        // The view is made visible before animateIn runs.
        view.setVisibility(View.VISIBLE);
        AppSettings.animateIn(context, view);
    }

    public static void collapseView(Context context, View view) {
        // animateOut is called first, then the view is set to GONE.
        AppSettings.animateOut(context, view);
        view.setVisibility(View.GONE);
    }

    public static void playOnAnimation(Context context, ImageView view) {
        // Fades from 30% to full opacity over 250 ms; no fill-after is set, so the view keeps its
        // own alpha once the animation ends.
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(250L);
        view.startAnimation(animation);
    }

    public static void playOffAnimation(Context context, ImageView view) {
        // The reverse fade, from full opacity down to 30% over the same 250 ms.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.3f);
        animation.setDuration(250L);
        view.startAnimation(animation);
    }
}
