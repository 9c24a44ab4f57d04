package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.example.hmo.bns.models.User;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

/**
 * The app's remote settings: the Firebase Remote Config value of a key, else the value of the
 * app's own config (AppConfig, served by the backend), else the caller's default. Also the
 * connection, consent and sign-in states the remote features check.
 */
public abstract class RemoteConfig {

    private static volatile boolean syncScheduled;

    public static String getString(Context context, String key, String defaultValue) {
        if (key == null || key.isEmpty()) return defaultValue;
        try {
            FirebaseRemoteConfigValue value = FirebaseRemoteConfig.getInstance().getValue(key);
            if (value.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                String remote = value.asString();
                if (!remote.isEmpty()) return remote;
            }
        } catch (Exception ignored) {
            // Firebase not set up in this process: the app's own config answers
        }
        try {
            String own = AppConfig.get(context, key);
            if (!own.isEmpty()) return own;
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    public static String readString(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static String getValue(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static String fetch(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    /** The settings key of a country and language, e.g. "MA_fr". */
    public static String buildKey(Context context, String countryKey, String languageCode) {
        return countryKey + "_" + languageCode;
    }

    /** The ad unit set for a country and language, or "". */
    public static String getAdUnitId(Context context, String countryKey, String languageCode) {
        return getString(context, buildKey(context, countryKey, languageCode), "").trim();
    }

    public static boolean isOnline(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isConnected(Context context) {
        return isOnline(context);
    }

    /** Posting needs the network. */
    public static boolean isReady(Context context) {
        return isOnline(context);
    }

    /** Whether someone is signed in: the reels comments (CommentsSheet) keep a guest's credentials and log "guest" when not. */
    public static boolean hasConsent(Context context) {
        try {
            return User.hasLoggedInUser(context);
        } catch (Exception e) {
            return false;
        }
    }

    /** Commenting as oneself needs a signed-in user. */
    public static boolean isAllowed(Context context) {
        return User.hasLoggedInUser(context);
    }

    public static boolean isEnabled(Context context) {
        return User.hasLoggedInUser(context);
    }

    /**
     * Sends the Plus decoration chosen offline ("deco_pending") once the network is back.
     */
    public static void scheduleSync(Context context) {
        Context app = context.getApplicationContext();
        if (syncScheduled) return;
        try {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            syncScheduled = true;
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    try {
                        cm.unregisterNetworkCallback(this);
                    } catch (Exception ignored) {
                    }
                    syncScheduled = false;
                    SharedPreferences prefs = PlusStatusManager.getPrefs(app);
                    String pending = prefs.getString("deco_pending", null);
                    if (pending != null && PlusStatusManager.isPlusActive(app)) {
                        prefs.edit().remove("deco_pending").apply();
                        PlusStatusManager.setDecoration(app, "none".equals(pending) ? "" : pending, null);
                    }
                }
            });
        } catch (Exception e) {
            syncScheduled = false;
        }
    }
}
