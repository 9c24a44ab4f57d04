package unnamed;

import android.util.Log;

/** Log of the ad requests' own warnings (tag "Ads"). */
public final class AdsLog {
    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
