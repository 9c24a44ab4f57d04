/*
 * Detects the user's country from several candidates and maps it to an entry in the app's country
 * list, then applies that country once. The candidates are a saved country code, a server-side id,
 * the SIM or network ISO code, the time-zone region and the system locale. Detection runs
 * synchronously, with a shared 5-second deadline, or on a background task fed by a prefetch
 * future. The shared static state is the thread pool, the prefetch future, detectionSource and the
 * applying flag. detectionSource is written during detection and later stored by applyCountry, so
 * detection is expected to run before applyCountry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.example.hmo.bns.models.CountryModel;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

public abstract class CountryDetector {

    /**
     * Cached pool shared by the prefetch, the asynchronous detection task and the parallel lookups
     * in detectCountryWithTimeout.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Background task started once by startPrefetch
    public static volatile Future prefetchFuture = null;
    /**
     * Holds the source tag of the last match ("", "sim", "locale" or whatever resolveCountry
     * returns). applyCountry writes it into the bn_auto_country preference.
     */
    public static volatile String detectionSource = "";

    /**
     * One-shot flag set by compareAndSet in applyCountry. Nothing here resets it, so a country is
     * applied at most once per process.
     */
    public static final AtomicBoolean applying = new AtomicBoolean(false);

    public static boolean isCountryLookupAllowed(Context context) {
        try {
            // Lookup stays allowed only while the launch count is below 10 and no country is
            // stored. A count of 9 with no country gives true, and a count of 10 gives false. Any
            // exception also gives false.
            int refreshs = LocaleUtils2.getLaunchCount(context);
            return refreshs < 10 && LocaleUtils2.getCountry(context) == null;
        } catch (Exception e) {
            return false;
        }
    }

    public static void detectCountryAsync(Context context, long delayMillis,
                                          CountryCallback callback) {
        final Context applicationContext = context.getApplicationContext();
        // Start prefetch early to use CPU time while waiting for delay
        startPrefetch(applicationContext);

        // Read after startPrefetch, so it is the running prefetch. It stays null if a lookup was
        // not allowed when no prefetch had yet been started.
        Future countriesFuture = prefetchFuture;
        executor.execute(
                new DetectCountryTask(countriesFuture, delayMillis, applicationContext, callback));
    }

    /**
     * Synchronous detection. When updateDetectionSource is true, the source of the match
     * is stored in detectionSource.
     */
    public static CountryModel detectCountry(Context context, boolean updateDetectionSource) {
        try {
            Context applicationContext = context.getApplicationContext();
            ArrayList<CountryModel> countries = CountryModel.loadCountries(applicationContext);
            HashSet<String> validIso = new HashSet<>();
            // Codes are normalized once here so the match check below compares like with like.
            for (CountryModel m : countries) validIso.add(ReadNewsTracker.normalizeIso(m.getCode()));

            String countrycode = "";
            try {
                OkHttpClient prefs = AppSettings.httpClient;
                SharedPreferences preferences =
                        PreferenceManager.getDefaultSharedPreferences(applicationContext);
                // Uses the stored "countrycode" preference as the first candidate. It stays "" if
                // it is missing or the read throws.
                countrycode = preferences.getString("countrycode", "");
            } catch (Exception ignored) {
            }
            String simCountry = getSimOrNetworkCountry(applicationContext);
            String timezoneCountry = "";
            try {
                // The ICU region of the default time zone is accepted only when it has two
                // characters.
                String tzRegion = android.icu.util.TimeZone.getRegion(TimeZone.getDefault().getID());
                if (tzRegion != null && tzRegion.length() == 2) timezoneCountry = tzRegion;
            } catch (Exception ignored) {
            }
            String localcode;
            try {
                // Takes the country of the first system locale. If that throws, it falls back to
                // the JVM default locale.
                localcode =
                        Resources.getSystem().getConfiguration().getLocales().get(0).getCountry();
            } catch (Exception e) {
                localcode = Locale.getDefault().getCountry();
            }

            CountryMatch detected =
                    ReadNewsTracker.resolveCountry(
                            countrycode, simCountry, timezoneCountry, localcode, validIso);
            if (detected != null) {
                // Maps the resolved ISO code back to the first country whose normalized code
                // equals it. If none does, the method returns null.
                for (CountryModel m : countries) {
                    if (detected.iso.equals(ReadNewsTracker.normalizeIso(m.getCode()))) {
                        if (updateDetectionSource) detectionSource = detected.source;
                        return m;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Detection with a 5-second deadline for the background lookups.
     */
    public static CountryModel detectCountryWithTimeout(Context context) {
        // One deadline is shared by the three get calls that follow. Each call waits only for the
        // time left, and at least 1 ms. For example, if the list arrives after 3200 ms the id
        // lookup may wait 1800 ms, and a lookup started after the deadline waits 1 ms.
        final long DEADLINE_MS = 5000;
        long start = SystemClock.elapsedRealtime();
        long deadline = start + DEADLINE_MS;

        ExecutorService ex = executor;
        // All three lookups are submitted before any wait, so they run in parallel. Their results
        // are cast to a country list, a String and an Integer.
        Future countriesFuture = ex.submit(new CountryListTask(0));
        Future simFuture = ex.submit(new BackgroundTask5(context, 3));
        Future realIdFuture = ex.submit(new BackgroundTask5(context, 4));

        ArrayList<CountryModel> countries = null;
        try {
            countries = (ArrayList<CountryModel>) countriesFuture.get(Math.max(1, deadline - SystemClock.elapsedRealtime()), TimeUnit.MILLISECONDS);
        } catch (Exception ignored) {
        }
        // On a timeout, failure or empty result, the list is loaded synchronously on the calling
        // thread.
        if (countries == null || countries.isEmpty()) countries = CountryModel.loadCountries(context);

        HashSet<String> validIso = new HashSet<>();
        for (CountryModel m : countries) validIso.add(ReadNewsTracker.normalizeIso(m.getCode()));

        String realCountryCode = "";
        try {
            // A null result fails on unboxing and is caught, leaving the code "". Ids of zero or
            // below are ignored, and because the loop does not break, the last country with a
            // matching id wins.
            int realId = (Integer) realIdFuture.get(Math.max(1, deadline - SystemClock.elapsedRealtime()), TimeUnit.MILLISECONDS);
            for (CountryModel m : countries)
                if (realId > 0 && m.getId() == realId) {
                    realCountryCode = m.getCode();
                }
        } catch (Exception ignored) {
        }

        String simCountry = "";
        try {
            simCountry = (String) simFuture.get(Math.max(1, deadline - SystemClock.elapsedRealtime()), TimeUnit.MILLISECONDS);
        } catch (Exception ignored) {
        }
        // Read again directly. Since this helper prefers the SIM code, it can equal simCountry.
        String fallbackNetworkCountry = getSimOrNetworkCountry(context);

        String localcode;
        try {
            localcode =
                    Resources.getSystem().getConfiguration().getLocales().get(0).getCountry();
        } catch (Exception e) {
            localcode = Locale.getDefault().getCountry();
        }
        String timezoneCountry = "";
        try {
            String tzRegion = android.icu.util.TimeZone.getRegion(TimeZone.getDefault().getID());
            if (tzRegion != null && tzRegion.length() == 2) timezoneCountry = tzRegion;
        } catch (Exception ignored) {
        }

        CountryMatch detected = null;
        // The cascade is: server id, then SIM and network (both must agree when both are present),
        // then SIM alone, then network alone, then time zone, then locale. Once a candidate is
        // non-empty, later ones are not tried even if it is invalid. For example, SIM "fr" with
        // network "de" detects nothing here and leaves the work to resolveCountry. Matches from
        // the network code are tagged "sim", those from the locale "locale", and all others "".
        if (!validIso.isEmpty()) {
            String realIso = ReadNewsTracker.normalizeIso(realCountryCode);

            if (!realIso.isEmpty() && validIso.contains(realIso)) detected = new CountryMatch(realIso, "");
            else {
                String simIso = ReadNewsTracker.normalizeIso(simCountry);
                String networkIso = ReadNewsTracker.normalizeIso(fallbackNetworkCountry);
                if (!simIso.isEmpty() && !networkIso.isEmpty()) {
                    if (simIso.equals(networkIso) && validIso.contains(simIso))
                        detected = new CountryMatch(simIso, "");
                } else if (!simIso.isEmpty()) {
                    if (validIso.contains(simIso)) detected = new CountryMatch(simIso, "");
                } else if (!networkIso.isEmpty()) {
                    if (validIso.contains(networkIso)) detected = new CountryMatch(networkIso, "sim");
                } else {
                    String timezoneIso = ReadNewsTracker.normalizeIso(timezoneCountry);
                    if (!timezoneIso.isEmpty()) {
                        if (validIso.contains(timezoneIso))
                            detected = new CountryMatch(timezoneIso, "");
                    } else {
                        String localeIso = ReadNewsTracker.normalizeIso(localcode);
                        if (!localeIso.isEmpty() && validIso.contains(localeIso))
                            detected = new CountryMatch(localeIso, "locale");
                    }
                }
            }
        }
        // Also reached when the country list yielded no valid codes. In that case resolveCountry
        // gets the candidates without the saved preference and without the server id.
        if (detected == null)
            detected =
                    ReadNewsTracker.resolveCountry(
                            simCountry,
                            fallbackNetworkCountry,
                            timezoneCountry,
                            localcode,
                            validIso);

        if (detected != null) {
            for (CountryModel m : countries) {
                if (detected.iso.equals(ReadNewsTracker.normalizeIso(m.getCode()))) {
                    // Unlike detectCountry, this method always records the source.
                    detectionSource = detected.source;
                    return m;
                }
            }
        }
        return null;
    }

    public static void applyCountry(Context context, CountryModel country) {
        // The permission check comes before compareAndSet. A call rejected as not allowed
        // therefore does not use up the one-shot flag.
        if (country == null || !isCountryLookupAllowed(context)) return;
        if (!applying.compareAndSet(false, true)) return; // applied only once

        try {
            FirebaseMessaging.getInstance()
                    .subscribeToTopic(FcmTopicHelper.currentTopic(context));
        } catch (Exception ignored) {
        }
        AppSettings.saveCountry(context, country);

        // The country's own edition is the default. With two or more cities, the cities are saved
        // and the edition selected for the current user key replaces it only if it is in the list
        // and above 0. For example, a selected 5 with cities [3, 5] gives 5, while a selected 7
        // keeps the country's edition.
        int resolvedEdition = country.getEdition();
        ArrayList cityList = CountryPrefs.getCities(context, country);
        if (cityList.size() >= 2) {
            CountryPrefs.saveCities(country.getId(), context, cityList);
            String userkey = CountryPrefs.getUserKey(context);
            Integer selected = (Integer) CountryPrefs.selectedEditions.get(userkey);
            int safeEdition = (selected != null && cityList.contains(selected)) ? selected : 0;
            if (safeEdition > 0) resolvedEdition = safeEdition;
        } else if (country.isHasManyLanguages()) {
            boolean cacheEnabled = ServerApi.cacheEnabled;
            // A country with fewer than two cities and many languages starts a language load
            // instead.
            new LanguageLoader(context, true).start();
        }
        AppSettings.saveEdition(context, resolvedEdition);
        // Only single-language countries mark the edition as settled here.
        if (!country.isHasManyLanguages()) {
            AppSettings.markEditionOk(context);
        }

        // Look up the language of the resolved edition and apply it
        try {
            AppSettings.applyLanguage(context);
            // Only indices from 1 to length - 1 select a language entry. An edition of 0 or one
            // out of range leaves the locale as applyLanguage set it.
            String edEntry =
                    (resolvedEdition > 0 && resolvedEdition < CountryPrefs.editionLanguages.length)
                            ? CountryPrefs.editionLanguages[resolvedEdition]
                            : null;
            if (edEntry != null) FlexAlgorithm.applyLocale(context, edEntry);
        } catch (Exception ignored) {
        }

        FcmTopicHelper.subscribeOldOrMixed(context);
        PushHelper.runAppContextTask(context);
        try {
            // Stores the source, an underscore and the country code. A locale match thus gives
            // "locale_" followed by the code, and an untagged match starts with "_".
            LocaleUtils2.setPref(
                    context, "bn_auto_country", detectionSource + "_" + country.getCode());
        } catch (Exception ignored) {
        }
    }

    public static String getSimOrNetworkCountry(Context context) {
        try {
            TelephonyManager tm =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Returns "" when the service is missing, when neither code has two characters, or
            // when the lookup throws.
            if (tm == null) return "";
            String simIso = tm.getSimCountryIso();
            if (simIso != null && simIso.length() == 2) return simIso;
            String networkIso = tm.getNetworkCountryIso();
            if (networkIso != null && networkIso.length() == 2) return networkIso;
        } catch (Exception ignored) {
        }
        return "";
    }

    // Starts the background prefetch once, if a country lookup is allowed.
    public static synchronized void startPrefetch(Context context) {
        // The method is synchronized and checks for null, so at most one prefetch future is ever
        // created. The prefetching flag is set before the task is submitted.
        if (prefetchFuture == null && isCountryLookupAllowed(context)) {
            final Context ctx = context.getApplicationContext();
            CountryPrefs.prefetching = true;
            prefetchFuture = executor.submit(new BackgroundTask5(ctx, 2));
        }
    }

}
