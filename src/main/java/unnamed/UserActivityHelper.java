package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.example.hmo.bns.models.Weather;

/** What the dashboard knows of the reader's activity: articles read, sessions, last weather. */
public final class UserActivityHelper {
    private UserActivityHelper() {
    }

    /** Articles opened so far (rows of VisitedNews). */
    public static int getArticlesRead(Context context) {
        Cursor cursor = null;
        try {
            AppDatabase.getInstance(context);
            cursor = AppDatabase.database.rawQuery("SELECT COUNT(*) FROM VisitedNews", new String[0]);
            return cursor.moveToNext() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Keeps the dashboard weather of the current country for the next start (WeatherDash). */
    public static void cacheWeather(Context context, Weather weather) {
        if (weather == null || weather.getCity() == null) {
            return;
        }
        try {
            AppDatabase.getInstance(context);
            String country = String.valueOf(AppSettings.getCountryId(context));
            AppDatabase.database.delete("WeatherDash", "weathercountry=?", new String[]{country});
            ContentValues values = new ContentValues();
            values.put("cityName", weather.getCity().getName());
            values.put("idCity", weather.getCity().getId());
            values.put("weatherIcon", weather.getIcon());
            values.put("weatherDegree", weather.getTemperature());
            values.put("weatherAlert", weather.getWeatherAlert() == null ? "" : weather.getWeatherAlert().getDescription());
            values.put("weatherStartdate", weather.getWeatherAlert() == null ? "" : weather.getWeatherAlert().getStartDate());
            values.put("weathercountry", AppSettings.getCountryId(context));
            AppDatabase.database.insert("WeatherDash", null, values);
        } catch (Exception ignored) {
        }
    }

    /** A reader back after at least a day away, on their second active day or later. */
    public static boolean isReturningUser(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long previous = prefs.getLong("bn_prev_session_at", 0L);
        return prefs.getInt("rv_active_days", 0) >= 2 && previous > 0L
                && prefs.getLong("bn_session_at", 0L) - previous >= 86400000L;
    }

    /** Starts a session when the last one ended more than 30 minutes ago. */
    public static void trackSession(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long now = System.currentTimeMillis();
        long last = prefs.getLong("bn_session_seen_at", 0L);
        SharedPreferences.Editor editor = prefs.edit().putLong("bn_session_seen_at", now);
        if (now - last > 30L * 60000L) {
            editor.putLong("bn_prev_session_at", prefs.getLong("bn_session_at", 0L)).putLong("bn_session_at", now);
        }
        editor.apply();
    }
}
