package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;

import java.util.Locale;
import java.util.concurrent.Future;

/**
 * The user's town: the location prefetch started at launch (its result is the located City),
 * saving a town chosen by the first run or the town step, and whether the feed must reload for a
 * changed town.
 */
public abstract class LocationHelper {

    /** The prefetch of the located town (AppContextJob kind 1), null until one started. */
    public static volatile Future<?> locationTask;
    public static volatile long locationTaskStartedAt;

    private static final String KEY_CITY_CHANGED = "bn_city_changed";
    private static final String KEY_AUTO_FIRST = "bn_auto_city_first";

    static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the user already has a town (followed or chosen). */
    public static boolean isReady(Context context) {
        try {
            if (!City.loadFollowedCities(context, 0).isEmpty()) return true;
        } catch (Exception ignored) {
        }
        return AppSettings.loadCity(context) != null;
    }

    /** A prefetch is worth it when location may be read and no town is known yet. */
    public static boolean shouldPrefetch(Context context) {
        return hasLocationPermission(context) && !isReady(context);
    }

    /** The best last known position of the device, or null. */
    public static Location getLastLocation(Context context) {
        if (!hasLocationPermission(context)) return null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
        } catch (SecurityException ignored) {
        }
        return best;
    }

    /** The town the prefetch found, once it finished; null before or without one. */
    public static City lastKnownCity() {
        Future<?> task = locationTask;
        if (task == null || !task.isDone() || task.isCancelled()) return null;
        try {
            Object result = task.get();
            return result instanceof City ? (City) result : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The country of the SIM or network, else of the chosen country, as an upper-case code. */
    public static String getCountryCode(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                String code = telephony.getSimCountryIso();
                if (code == null || code.length() != 2) code = telephony.getNetworkCountryIso();
                if (code != null && code.length() == 2) return code.toUpperCase(Locale.ROOT);
            }
        } catch (Exception ignored) {
        }
        return LocaleUtils2.getCountryCode(context);
    }

    /** The key of the town the cached feed belongs to. */
    public static String getLocationKey(Context context) {
        City city = Preconditions.loadSelectedCity(context);
        return city == null ? "0" : String.valueOf(city.getId());
    }

    /**
     * Follows the town. {@code automatic}: no town was picked, so it is remembered as the
     * automatic first town; {@code userChoice}: the user picked it over the suggestion.
     */
    public static void saveCity(Context context, City city, boolean automatic, boolean userChoice) {
        City.saveCity(context, city, userChoice);
        if (automatic) {
            try {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_AUTO_FIRST, city.getId()).apply();
            } catch (Exception ignored) {
            }
        }
    }

    public static void applyCity(Context context, City city, boolean automatic, boolean userChoice) {
        saveCity(context, city, automatic, userChoice);
        AppSettings.savePrimaryCity(context, city);
    }

    /** Saves the town as the home town; a changed town makes the dashboard reload its feed. */
    public static void saveAndOpen(Activity activity, City city, boolean automatic, boolean changed) {
        applyCity(activity, city, automatic, changed);
        if (changed) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(KEY_CITY_CHANGED, true).apply();
        }
    }

    /** Whether the town changed since the last call (the flag is cleared). */
    public static boolean consumeCityChanged(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!prefs.getBoolean(KEY_CITY_CHANGED, false)) return false;
        prefs.edit().putBoolean(KEY_CITY_CHANGED, false).apply();
        return true;
    }

    /** The town step may be asked while the user has no town. */
    public static boolean canAskTownStep(Context context) {
        return !isReady(context);
    }

    /** Runs the town step when it may be asked. */
    public static void requestTown(Activity activity, Runnable townStep) {
        if (canAskTownStep(activity) && !activity.isFinishing()) {
            activity.runOnUiThread(townStep);
        }
    }

    /** The town step was closed without a town: says where to choose it later, then goes on. */
    public static void showCancel(Activity activity, Runnable next) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, R.string.town_step_later, Toast.LENGTH_LONG).show();
        }
        if (next != null) next.run();
    }
}
