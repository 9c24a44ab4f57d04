package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.pops.Pop_TownStep;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Finds the reader's town for the first screens: from the install referrer (a link of a local
 * campaign names its town) and the last known position, asked to the server (cityLookup). Called
 * off the main thread.
 */
public final class CityLocator {
    /** A detection started earlier, whose city is handed out once (cityDelivered). */
    public static volatile Future pendingCity;
    public static final AtomicBoolean cityDelivered = new AtomicBoolean(false);

    private static final String KEY_REFERRER = "bn_install_referrer";

    private CityLocator() {
    }

    /** The town the server finds for the referrer and the last known position, or null. */
    public static City detectCity(Context context) {
        double lat = 0.0;
        double lon = 0.0;
        Location location = lastLocation(context);
        if (location != null) {
            lat = location.getLatitude();
            lon = location.getLongitude();
        }
        try {
            return Pop_TownStep.parseCity(ServerApi.cityLookup(context, getReferrer(context), lat, lon).optJSONObject(""));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The Play install referrer ("utm_source=...&utm_content=..."), read once from the Play Store
     * (waiting at most 5 seconds) and kept in the preferences; "" when there is none.
     */
    public static String getReferrer(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String stored = prefs.getString(KEY_REFERRER, null);
        if (stored != null) {
            return stored;
        }
        final String[] referrer = {null};
        final CountDownLatch done = new CountDownLatch(1);
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
        try {
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    try {
                        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                            referrer[0] = client.getInstallReferrer().getInstallReferrer();
                        }
                    } catch (Exception ignored) {
                    }
                    done.countDown();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    done.countDown();
                }
            });
            done.await(5, TimeUnit.SECONDS);
        } catch (Exception ignored) {
        } finally {
            try {
                client.endConnection();
            } catch (Exception ignored) {
            }
        }
        if (referrer[0] == null) {
            return "";
        }
        prefs.edit().putString(KEY_REFERRER, referrer[0]).apply();
        return referrer[0];
    }

    private static Location lastLocation(Context context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best;
        } catch (Exception e) {
            return null;
        }
    }
}
