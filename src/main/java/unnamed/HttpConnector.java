/*
 * Resolves a place (coordinates plus display labels) and computes that day's six prayer times for
 * it, alongside small unrelated static helpers for futures, hex strings, pixel sizes and the
 * WebView provider factory. getPrayerTimes builds a PrayerSettings from the selected city, the
 * bundled town list read by loadTownCoordinates, or a recent location fix, and keeps it in the
 * static cache fields. computePrayerTimes turns those coordinates and a calendar day into epoch
 * milliseconds. formatTime and getDayLabel then render the times in the fixed-offset zone from
 * getPrayerTimeZone. Town lookups are memoised in shared preferences, so the asset file is scanned
 * at most once per city until that cache is cleared.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import androidx.work.WorkManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.work.impl.WorkDatabase;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.SortedSet;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class HttpConnector {

    /**
     * Lowercase hexadecimal characters indexed by nibble value, so HEX_DIGITS[10] is 'a'.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final int[] DEFAULT_MINUTE_OFFSETS = {0, 2, 3, 4, 5};
    /**
     * Default per-prayer minute adjustments in the order fajr, sunrise, dhuhr, asr, maghrib, isha,
     * used by computePrayerTimes when the "prayer_adj" setting is empty, malformed or not six
     * entries long.
     */
    public static final int[] DEFAULT_TUNING_OFFSETS = {0, -4, 5, 1, 5, 0};

    /**
     * elapsedRealtime of the last full cache check in getPrayerTimes; it is reset on every pass
     * that misses the ten-second window, whether or not the result is then cached.
     */
    public static long cacheTimeMillis;
    /**
     * Last place built by getPrayerTimes; it is only stored for a positive city id and is nulled
     * again for city id 0 or a language change.
     */
    public static PrayerSettings cachedPlace;
    /**
     * City id that cachedPlace was built for, or -1 when nothing is cached.
     */
    public static int cachedCityId = -1;
    /**
     * Whether the Arabic half of the bilingual city name was chosen when cachedPlace was built.
     */
    public static boolean cachedIsArabic;

    /**
     * Reads the offset in minutes from the "prayer_utc_offset" setting and clamps it to [-180,
     * 180], so at most three hours either way; for example "60" gives a 3,600,000 ms zone and
     * "500" is cut to 180. An empty value or any parse or lookup exception leaves plain UTC, and
     * the zone has no daylight-saving rules.
     */
    public static SimpleTimeZone getPrayerTimeZone(Context ctx) {
        int offsetMin = 0;
        try {
            String v = AppConfig.get(ctx, "prayer_utc_offset");
            if (!v.isEmpty()) offsetMin = Math.max(-180, Math.min(180, Integer.parseInt(v.trim())));
        } catch (Exception ignored) {
        }
        return new SimpleTimeZone(offsetMin * 60000, "MA");
    }

    /**
     * Blocks until the future completes, swallowing interrupts and retrying get(). It re-sets the
     * thread's interrupt flag before returning or rethrowing, so callers still see an interrupt
     * that arrived while waiting.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean wasInterrupted = false;
        while (true) {
            Object result;
            try {
                result = future.get();
            } catch (InterruptedException unused) {
                wasInterrupted = true;
                continue;
            } catch (Throwable th) {
                if (wasInterrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
            if (wasInterrupted) {
                Thread.currentThread().interrupt();
            }
            return result;
        }
    }

    /**
     * Copies only the year, month and day-of-month fields (1, 2 and 5 are Calendar.YEAR, MONTH and
     * DAY_OF_MONTH) from the calendar's own zone onto UTC midnight, then counts whole days since
     * 1970-01-01. For example, 2 January 1970 maps to 86,400,000 ms and so to day 1.
     */
    public static long toEpochDay(Calendar calendar) {
        TimeZone utcZone = TimeZone.getTimeZone("UTC");
        Calendar epochCal = Calendar.getInstance(utcZone);
        epochCal.clear();
        epochCal.set(calendar.get(1), calendar.get(2), calendar.get(5));

        long millis = epochCal.getTimeInMillis();

        return millis / 86400000L;
    }

    // Returns {lat, lng, isRegionFallback, regionId} for a town, cached in preferences.
    public static double[] loadTownCoordinates(Context context, int cityId) {
        // Results are memoised per city under "town_<id>"; an empty string records a city known to
        // have no coordinates, so the asset is not rescanned for it.
        SharedPreferences prefs = context.getSharedPreferences("bn_prayer", Context.MODE_PRIVATE);
        String cacheKey = "town_" + cityId;
        String cached = prefs.getString(cacheKey, null);
        if (cached != null) {
            if (cached.isEmpty()) return null;
            // A cached value that fails to parse falls through to a fresh scan, and the scan's
            // result overwrites it.
            try {
                String[] cs = cached.split(",");
                return new double[]{Double.parseDouble(cs[0]), Double.parseDouble(cs[1]),
                        Double.parseDouble(cs[2]), Double.parseDouble(cs[3])};
            } catch (Exception ignored) {
            }
        }
        double[] result = null;
        String regionRef = null;
        HashMap<String, double[]> regions = new HashMap<>();
        // The trailing comma keeps city 1 from matching a line for city 12.
        String prefix = cityId + ",";
        BufferedReader reader = null;
        try {
            // The asset holds region rows "R<id>,lat,lng", exact town rows "<cityId>,lat,lng" and
            // fallback rows "<cityId>,R<regionId>". Scanning stops at the matching city row, so
            // only region rows that appear earlier in the file are known when a fallback is
            // resolved.
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open("prayer_towns_ma.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("R")) {
                    String[] rp = line.split(",");
                    regions.put(rp[0].substring(1), new double[]{Double.parseDouble(rp[1]), Double.parseDouble(rp[2])});
                } else if (line.startsWith(prefix)) {
                    String[] p = line.split(",");
                    if (p.length == 3) {
                        // An exact row stores flag 0 and region 0 in the last two slots.
                        result = new double[]{Double.parseDouble(p[1]), Double.parseDouble(p[2]), 0, 0};
                        break;
                    }
                    if (p.length == 2 && p[1].startsWith("R")) {
                        regionRef = p[1].substring(1);
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        // A fallback row becomes {regionLat, regionLng, 1, regionId}; for example "R3,34.0,-6.8"
        // read before "12,R3" gives {34.0, -6.8, 1, 3}. An unknown region leaves the result null.
        if (result == null && regionRef != null && regions.containsKey(regionRef)) {
            double[] r = regions.get(regionRef);
            result = new double[]{r[0], r[1], 1, Integer.parseInt(regionRef)};
        }
        // Misses and read failures such as a missing asset are also stored, as "", so later calls
        // return null without reading the file again.
        prefs.edit().putString(cacheKey, result == null ? "" : result[0] + "," + result[1] + "," + result[2] + "," + result[3]).apply();
        return result;
    }

    /**
     * Renders 24-hour "HH:mm" in the prayer zone; Locale.US keeps ASCII digits. For example, 0 ms
     * with a 60-minute offset gives "01:00".
     */
    public static String formatTime(Context ctx, long millis) {
        Calendar c = Calendar.getInstance(getPrayerTimeZone(ctx));
        c.setTimeInMillis(millis);
        return String.format(Locale.US, "%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    public static Location findRecentLocation(Context context) {

        try {
            // A value of 0 is PERMISSION_GRANTED, and either coarse or fine permission is enough
            // to continue.
            if (ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0 && ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                return null;
            }

            LocationManager lm = (LocationManager) context.getSystemService("location");

            Location best = null;

            // Only enabled providers are asked, and only for their cached last fix; no new fix is
            // requested, and the newest timestamp across providers wins.
            Iterator<String> iterator = lm.getProviders(true).iterator();

            while (iterator.hasNext()) {
                Location loc = lm.getLastKnownLocation((String) iterator.next());

                if (loc != null && (best == null || loc.getTime() > best.getTime())) {
                    best = loc;
                }
            }

            // Only fixes inside Morocco's bounds and at most 30 days old are used.
            if (best == null || best.getLatitude() < 20.5 || best.getLatitude() > 36.1 || best.getLongitude() < -17.3 || best.getLongitude() > -0.9) {
                return null;
            }

            return System.currentTimeMillis() - best.getTime() > 2592000000L ? null : best;
        }
        catch (Exception ignored) {
            return null;
        }

    }

    /**
     * day is the prayer index 0..5 in the order of labelIds; an index outside that range throws.
     * Index 2 becomes the Friday label when ts falls on a Friday in the prayer zone, not the
     * device zone.
     */
    public static String getDayLabel(int day, long ts, Context context) {
        final int[] labelIds = new int[]{
                R.string.prayer_fajr, R.string.prayer_sunrise, R.string.prayer_dhuhr,
                R.string.prayer_asr, R.string.prayer_maghrib, R.string.prayer_isha
        };
        // On Fridays the noon prayer has its own label.
        if (day == 2) {
            Calendar previewValue = Calendar.getInstance(getPrayerTimeZone(context));
            previewValue.setTimeInMillis(ts);
            if (previewValue.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                return context.getString(R.string.prayer_jumuah);
            }
        }
        return context.getString(labelIds[day]);
    }

    // Picks the Arabic or the non-Arabic half of a "name - name" string, following the app language.
    public static String pickLocalizedName(Context ctx, String bilingual) {
        // Splits only on a hyphen with whitespace on both sides, so a hyphenated single name such
        // as "Ait-Ourir" stays whole.
        String[] parts = bilingual.split("\\s+-\\s+");
        if (parts.length < 2) return bilingual.trim();
        boolean ar;
        try {
            String lang = FlexAlgorithm.getLanguage(ctx);
            ar = lang != null && lang.startsWith("ar");
        } catch (Exception ignored) {
            ar = false;
        }
        // The first non-blank part whose Arabic-block content matches the language wins. Under an
        // "ar" language the Arabic-script half of "Rabat - <Arabic name>" is returned; otherwise
        // "Rabat" is. If no part fits, the first part is used.
        for (String p : parts) {
            if (p.matches(".*[\\u0600-\\u06FF].*") == ar && !p.trim().isEmpty()) {
                return p.trim();
            }
        }
        return parts[0].trim();
    }

    public static boolean hasInputType(EditText text) {
        // Input type 0 is InputType.TYPE_NULL, meaning the field accepts no typed input.
        return text.getInputType() != 0;
    }

    /**
     * Finds the class loader of the installed WebView implementation: from API 28 it comes from
     * the public getWebViewClassLoader; before that it is the loader of the object returned by
     * WebView's hidden static getFactory, reached by reflection. It then loads the glue class
     * without initialising it and calls its static factory method. Only the older reflection path
     * logs and returns null on failure; later reflection errors propagate to the caller.
     */
    public static InvocationHandler getWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        ClassLoader loader;

        if (Build.VERSION.SDK_INT >= 28) {
            loader = WebView.getWebViewClassLoader();
        } else {
            try {
                Method method = WebView.class.getDeclaredMethod("getFactory");
                method.setAccessible(true);
                loader = method.invoke(null, new Object[0]).getClass().getClassLoader();
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                ErrorLogger.logError(e);
                return null;
            }
        }

        Class clazz = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, loader);

        Method newFormatter = clazz.getDeclaredMethod("createWebViewProviderFactory");

        return (InvocationHandler) newFormatter.invoke(null);
    }

    /**
     * Reads two characters per byte, high nibble first; for example "0aff" gives {10, -1}. An odd
     * length is reported through LogUtils.fail and yields null.
     */
    public static byte[] hexToBytes(String v) {
        byte[] array;
        int i = 0;
        if ((v.length() & 1) == 0) {
            array = new byte[(v.length() >> 1)];
            while (i < v.length()) {
                int j = i >> 1;

                array[j] = (byte) ((Character.digit(v.charAt(i), 16) << 4) + Character.digit(v.charAt(i + 1), 16));

                i += 2;
            }
        }
        else {

            LogUtils.fail("String must be of even-length");

            return null;
        }

        return array;
    }

    /**
     * Divides by the display density and rounds to the nearest whole value, so 300 px at density
     * 2.0 gives 150.
     */
    public static long pxToDp(double px, DisplayMetrics metrics) {

        return Math.round(px / metrics.density);
    }

    public static boolean isPrayerEnabled(Context ctx) {
        try {
            // Prayer times are only offered under one exact package name, in modes 2 or 3, and
            // unless "prayer_on" is exactly "0"; any other setting value counts as enabled, and
            // any exception counts as disabled.
            if (ctx == null || !"ma.safe.bnma".equals(LocaleUtils2.getPackageName(ctx))) return false;
            int mode = LocaleUtils2.getMode(ctx);
            if (mode != 2 && mode != 3) return false;
            return !"0".equals(AppConfig.get(ctx, "prayer_on"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Has two cache levels. Within ten seconds of the last full check, any cached place is
     * returned at once. After that, the selected city is read again, and the cached place is kept
     * when its positive id is unchanged. With no selected city (id 0) nothing is cached, so every
     * call rebuilds the place, including a location lookup.
     */
    public static synchronized PrayerSettings getPrayerTimes(Context ctx) {
        long now = SystemClock.elapsedRealtime();
        boolean isArabic;
        try {
            String lang = FlexAlgorithm.getLanguage(ctx);
            isArabic = lang != null && lang.startsWith("ar");
        } catch (Exception ignored) {
            isArabic = false;
        }
        // The app language changed: drop the cache so the place name is picked again.
        if (cachedPlace != null && cachedIsArabic != isArabic) {
            cachedPlace = null;
            cachedCityId = -1;
        }
        if (cachedPlace != null && now - cacheTimeMillis < 10000L) {
            return cachedPlace;
        }
        // The window restarts here even on calls that go on to rebuild, so the ten seconds always
        // count from the last full check.
        cacheTimeMillis = now;
        City city = null;
        try {
            city = Preconditions.getSelectedCity(ctx);
        } catch (Exception ignored) {
        }
        int cityId = city == null ? 0 : city.getId();
        if (cachedPlace != null && cachedCityId == cityId && cityId > 0) {
            return cachedPlace;
        }
        PrayerSettings p = new PrayerSettings();
        p.displayName = "";
        p.townLabel = "";
        p.cityId = cityId;
        p.displayName = pickLocalizedName(ctx, city == null ? "" : Preconditions.getCityDisplayName(city));
        // Only positive city ids are looked up; town is null for id 0 and for cities absent from
        // the asset.
        double[] town = cityId > 0 ? loadTownCoordinates(ctx, cityId) : null;
        // Town rows with exact coordinates (index 2 == 0) are used directly; region fallbacks prefer a location fix.
        boolean exactRow = town != null && town.length >= 2 && town[2] == 0;
        // An exact town row gives coordinates directly and keeps the city's own display name.
        if (exactRow) {
            p.latitude = town[0];
            p.longitude = town[1];
        } else {
            Location loc = findRecentLocation(ctx);
            if (loc != null) {
                p.latitude = loc.getLatitude();
                p.longitude = loc.getLongitude();
            } else if (town != null) {
                p.latitude = town[0]; p.longitude = town[1];
                p.hasTownName = true;
                // Slot 3 holds the region id from loadTownCoordinates and picks a label; for
                // example region 7 gives the Marrakech label, while 0 or an out-of-range id falls
                // back to the Rabat label.
                double rw = town[3];
                int[] rl = {R.string.prayer_region_rabat, R.string.prayer_region_tanger, R.string.prayer_region_oriental, R.string.prayer_region_fes, R.string.prayer_region_rabat,
                            R.string.prayer_region_beni_mellal, R.string.prayer_region_casablanca, R.string.prayer_region_marrakech, R.string.prayer_region_draa,
                            R.string.prayer_region_souss, R.string.prayer_region_guelmim, R.string.prayer_region_laayoune, R.string.prayer_region_dakhla};
                int ri = (int) rw;
                p.townLabel = ctx.getString(ri > 0 && ri < rl.length ? rl[ri] : R.string.prayer_region_rabat);
            } else {
                // Last resort: fixed default coordinates.
                p.latitude = 34.013; p.longitude = -6.833;
                p.hasTownName = true;
                p.townLabel = ctx.getString(R.string.prayer_region_rabat);
            }
            // The region label only fills an empty name when a town or default label was set; with
            // a device fix and no city name the name stays empty.
            if (p.displayName.isEmpty()) p.displayName = p.hasTownName ? p.townLabel : "";
        }
        if (cityId > 0) {
            cachedPlace = p;
            cachedCityId = cityId;
            cachedIsArabic = isArabic;
        } else {
            cachedPlace = null;
            cachedCityId = -1;
        }
        return p;
    }

    /**
     * Builds fixed parameters (method 11, fajr angle 19°, isha angle 17°, madhab 1), computes
     * solar events for the given day and the next, and returns six epoch-millisecond times in the
     * order fajr, sunrise, noon, asr, sunset, isha.
     */
    public static long[] computePrayerTimes(Context ctx, PrayerSettings p, Calendar c) {
        PrayerParams pp = new PrayerParams();
        pp.minuteOffsets = new OffsetSet();
        pp.tuningOffsets = new OffsetSet();
        pp.method = 11; pp.fajrAngle = 19.0; pp.ishaAngle = 17.0; pp.madhab = 1;

        // Per-prayer minute adjustments, clamped to [-30, 30]; defaults when unset or malformed.
        int[] adj = DEFAULT_TUNING_OFFSETS;
        try {
            String p_adj = AppConfig.get(ctx, "prayer_adj");
            if (!p_adj.isEmpty()) {
                String[] pa = p_adj.split(",");
                if (pa.length == 6) {
                    int[] parsed = new int[6];
                    // Each entry is clamped to [-30, 30], so "1,2,40,-50,0,0" becomes
                    // {1,2,30,-30,0,0}. A non-numeric entry throws before adj is replaced, which
                    // keeps the defaults.
                    for (int k = 0; k < 6; k++) parsed[k] = Math.max(-30, Math.min(30, Integer.parseInt(pa[k].trim())));
                    adj = parsed;
                }
            }
        } catch (Exception ignored) {
        }
        // Only minuteOffsets come from settings; tuningOffsets keep whatever a new OffsetSet
        // holds, and both are added to each time below.
        pp.minuteOffsets.fajr = adj[0];
        pp.minuteOffsets.sunrise = adj[1];
        pp.minuteOffsets.dhuhr = adj[2];
        pp.minuteOffsets.asr = adj[3];
        pp.minuteOffsets.maghrib = adj[4];
        pp.minuteOffsets.isha = adj[5];

        int year = c.get(Calendar.YEAR);
        // Calendar months are 0-based, while AudioHeader takes a 1-based month, read back as
        // date.second below.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        AudioHeader date = new AudioHeader(year, month, day, false);
        double lat = p.latitude;
        double lng = p.longitude;
        GeoPoint2 coord = new GeoPoint2(lat, lng);
        TimeTable times = new TimeTable();

        int dateYear = date.first;
        int dateMonth = date.second;
        int dateDay = date.third;
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.set(dateYear, dateMonth - 1, dateDay, 0, 0, 0);
        Date todayDate = cal.getTime();
        Calendar dayOfYearCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        dayOfYearCal.setTime(todayDate);
        // dayOfYear is only used by the seasonal interpolation branches.
        int dayOfYear = dayOfYearCal.get(Calendar.DAY_OF_YEAR);

        // Tomorrow's date, needed for the length of the coming night
        Date tomorrowDate = DateUtils2.addUnits(todayDate, 1, 5);
        Calendar calTom = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calTom.setTime(tomorrowDate);
        int yearT = calTom.get(Calendar.YEAR);
        int monthT = calTom.get(Calendar.MONTH) + 1;
        int dayT = calTom.get(Calendar.DAY_OF_MONTH);
        AudioHeader tomorrowDate2 = new AudioHeader(yearT, monthT, dayT, false);

        // Tomorrow's sunrise is computed separately because the night runs from today's sunset to
        // the next morning.
        SunCalc calc = new SunCalc(date, coord);
        AudioHeader noon = AudioHeader.normalize(calc.noon);
        Date noonDate = noon == null ? null : noon.toDate(date);
        AudioHeader sunrise = AudioHeader.normalize(calc.sunrise);
        Date sunriseDate = sunrise == null ? null : sunrise.toDate(date);
        AudioHeader sunset = AudioHeader.normalize(calc.sunset);
        Date sunsetDate = sunset == null ? null : sunset.toDate(date);
        AudioHeader sunrise2 = AudioHeader.normalize(new SunCalc(tomorrowDate2, coord).sunrise);
        // Noon, sunrise, sunset and tomorrow's sunrise must all exist; otherwise no prayer time is
        // derived.
        boolean validNonDay = noonDate != null && sunriseDate != null && sunsetDate != null && sunrise2 != null;
        Date adjusted = null;
        Date adjusted2 = null;
        Date adjusted3 = null;
        if (validNonDay) {
            int madhabIndex = OrdinalUtils.ordinal(pp.madhab);
            int shadowFactor;
            if (madhabIndex != 0) {
                if (madhabIndex != 1) {
                    LogUtils.fail("Invalid Madhab");
                    throw null;
                }
                shadowFactor = 2;
            } else {
                shadowFactor = 1;
            }
            // Asr uses the angle atan(1 / (tan|delta| + shadowLength)), where delta is the
            // absolute difference between the noon-sun and sunset-sun latitude fields. With delta
            // 0 that is atan(1) = 45° for shadow length 1 and atan(0.5) ≈ 26.57° for length 2.
            double latitudeDelta = Math.abs(calc.noonSun.latitude - calc.sunsetSun.latitude);
            double shadowLength;
            if (shadowFactor != 1) {
                if (shadowFactor != 2) {
                    throw null;
                }
                shadowLength = 2.0;
            } else {
                shadowLength = 1.0;
            }
            AudioHeader value = AudioHeader.normalize(calc.timeAtAngle(Math.toDegrees(Math.atan(1.0 / (Math.tan(Math.toRadians(latitudeDelta)) + shadowLength))), true));
            adjusted2 = value == null ? null : value.toDate(date);

            // The night's length in milliseconds; a 10-hour night is 36,000,000 ms.
            long nightDurationMs = sunrise2.toDate(tomorrowDate2).getTime() - sunsetDate.getTime();
            // The boolean passed to timeAtAngle is false for fajr and true for asr and isha.
            AudioHeader value5 = AudioHeader.normalize(calc.timeAtAngle(-pp.fajrAngle, false));
            adjusted3 = value5 == null ? null : value5.toDate(date);
            double val4 = coord.latitude;
            if (pp.method == 6 && val4 >= 55.0) {
                adjusted3 = DateUtils2.addUnits(sunriseDate, (int) (nightDurationMs / 7000L) * -1, 13);
            }
            Date earliestFajr;
            if (pp.method == 6) {
                // Seasonal interpolation of the minutes between fajr and sunrise
                double startMinutes = Math.abs(val4) * 0.5209090909090909 + 75.0;
                double day91Minutes = Math.abs(val4) * 0.35345454545454547 + 75.0;
                double day137Minutes = Math.abs(val4) * 0.5952727272727273 + 75.0;
                double day183Minutes = Math.abs(val4) * 0.8745454545454546 + 75.0;
                int seasonDay = TimeTable.seasonDay(dayOfYear, dateYear, val4);
                double minutes;
                if (seasonDay < 91) {
                    minutes = (day91Minutes - startMinutes) / 91.0 * seasonDay + startMinutes;
                } else if (seasonDay < 137) {
                    minutes = (day137Minutes - day91Minutes) / 46.0 * (seasonDay - 91) + day91Minutes;
                } else if (seasonDay < 183) {
                    minutes = (day183Minutes - day137Minutes) / 46.0 * (seasonDay - 137) + day137Minutes;
                } else if (seasonDay < 229) {
                    minutes = (day137Minutes - day183Minutes) / 46.0 * (seasonDay - 183) + day183Minutes;
                } else if (seasonDay < 275) {
                    minutes = (day91Minutes - day137Minutes) / 46.0 * (seasonDay - 229) + day137Minutes;
                } else {
                    minutes = (startMinutes - day91Minutes) / 91.0 * (seasonDay - 275) + day91Minutes;
                }
                earliestFajr = DateUtils2.addUnits(sunriseDate, -(int) Math.round(minutes * 60.0), 13);
            } else {
                // Outside method 6 the bound is half the night, given in seconds; a 10-hour night
                // gives 18,000 s, so fajr can be at most five hours before sunrise.
                earliestFajr = DateUtils2.addUnits(sunriseDate, (int) (long) (nightDurationMs * 0.5 / 1000.0) * -1, 13);
            }
            // A missing angle-based fajr, or one earlier than the bound, is replaced by the bound.
            if (adjusted3 == null || adjusted3.before(earliestFajr)) {
                adjusted3 = earliestFajr;
            }

            AudioHeader value4 = AudioHeader.normalize(calc.timeAtAngle(-pp.ishaAngle, true));
            adjusted = value4 == null ? null : value4.toDate(date);
            if (pp.method == 6 && val4 >= 55.0) {
                adjusted = DateUtils2.addUnits(sunsetDate, (int) (nightDurationMs / 7000L), 13);
            }

            Date latestIsha;
            if (pp.method == 6) {
                // Seasonal interpolation of the minutes between sunset and isha
                double startMinutes = Math.abs(val4) * 0.46545454545454545 + 75.0;
                double day91Minutes = Math.abs(val4) * 0.03727272727272727 + 75.0;
                double day137Minutes = 75.0 - Math.abs(val4) * 0.16745454545454547;
                double day183Minutes = Math.abs(val4) * 0.11163636363636363 + 75.0;
                int seasonDay = TimeTable.seasonDay(dayOfYear, dateYear, val4);
                double minutes;
                if (seasonDay < 91) {
                    minutes = (day91Minutes - startMinutes) / 91.0 * seasonDay + startMinutes;
                } else if (seasonDay < 137) {
                    minutes = (day137Minutes - day91Minutes) / 46.0 * (seasonDay - 91) + day91Minutes;
                } else if (seasonDay < 183) {
                    minutes = (day183Minutes - day137Minutes) / 46.0 * (seasonDay - 137) + day137Minutes;
                } else if (seasonDay < 229) {
                    minutes = (day137Minutes - day183Minutes) / 46.0 * (seasonDay - 183) + day183Minutes;
                } else if (seasonDay < 275) {
                    minutes = (day91Minutes - day137Minutes) / 46.0 * (seasonDay - 229) + day137Minutes;
                } else {
                    minutes = (startMinutes - day91Minutes) / 91.0 * (seasonDay - 275) + day91Minutes;
                }
                latestIsha = DateUtils2.addUnits(sunsetDate, (int) Math.round(minutes * 60.0), 13);
            } else {
                // The isha bound mirrors fajr: sunset plus half the night in seconds.
                latestIsha = DateUtils2.addUnits(sunsetDate, (int) (long) (0.5 * nightDurationMs / 1000.0), 13);
            }
            // A missing isha, or one later than the bound, is replaced by the bound.
            if (adjusted == null || adjusted.after(latestIsha)) {
                adjusted = latestIsha;
            }
        }
        // Asr must also exist; each event then gets its minute offset and then its tuning offset
        // before conversion by DateUtils2.toDate.
        if (validNonDay && adjusted2 != null) {
            times.fajr = DateUtils2.toDate(DateUtils2.addUnits(DateUtils2.addUnits(adjusted3, pp.minuteOffsets.fajr, 12), pp.tuningOffsets.fajr, 12));
            times.sunrise = DateUtils2.toDate(DateUtils2.addUnits(DateUtils2.addUnits(sunriseDate, pp.minuteOffsets.sunrise, 12), pp.tuningOffsets.sunrise, 12));
            times.noon = DateUtils2.toDate(DateUtils2.addUnits(DateUtils2.addUnits(noonDate, pp.minuteOffsets.dhuhr, 12), pp.tuningOffsets.dhuhr, 12));
            times.asr = DateUtils2.toDate(DateUtils2.addUnits(DateUtils2.addUnits(adjusted2, pp.minuteOffsets.asr, 12), pp.tuningOffsets.asr, 12));
            times.sunset = DateUtils2.toDate(DateUtils2.addUnits(DateUtils2.addUnits(sunsetDate, pp.minuteOffsets.maghrib, 12), pp.tuningOffsets.maghrib, 12));
            times.isha = DateUtils2.toDate(DateUtils2.addUnits(DateUtils2.addUnits(adjusted, pp.minuteOffsets.isha, 12), pp.tuningOffsets.isha, 12));
        } else {
            times.fajr = null;
            times.sunrise = null;
            times.noon = null;
            times.asr = null;
            times.sunset = null;
            times.isha = null;
        }
        // Order: fajr, sunrise, noon, asr, sunset, isha  (indexes 0..5)
        return new long[]{((Date) times.fajr).getTime(), ((Date) times.sunrise).getTime(), ((Date) times.noon).getTime(),
                ((Date) times.asr).getTime(), ((Date) times.sunset).getTime(), ((Date) times.isha).getTime()};
    }
}
