/*
 * Decides whether to show the Play in-app review prompt, and starts the request when it may.
 * shouldShowReview checks remote settings, read through readIntPref with built-in defaults,
 * against counters and a last-ask time kept in the default SharedPreferences. maybeRequestReview
 * adds process-wide static flags, so only one flow is requested at a time, and hands the result to
 * a ReviewInfoListener.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * The in-app review prompt: counts reads and actions, decides from the remote settings and the
 * stored asks when a review may be asked, and requests the Play review flow.
 */
public abstract class InAppReview {
    public static boolean requested;
    public static boolean pending;
    public static ReviewInfo reviewInfo;
    public static ReviewManager reviewManager;
    public static int readCount;
    public static int actionCount;

    /**
     * Any failure to read or parse the remote value, such as "abc", returns the default i.
     */
    public static int readIntPref(Context context, int i, String str) {
        try {
            return Integer.parseInt(RemoteConfig.getString(context, str, String.valueOf(i)).trim());
        } catch (Exception unused) {
            return i;
        }
    }

    public static boolean shouldShowReview(Context context) {
        if ("off".equals(RemoteConfig.getString(context, "", ""))) {
            return false;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // With the defaults, the user needs at least 3 active days and fewer than 1 earlier ask.
        if (defaultSharedPreferences.getInt("rv_active_days", 0) < readIntPref(context, 3, "rv_days")) {
            return false;
        }
        if (defaultSharedPreferences.getInt("rv_asks", 0) >= readIntPref(context, 1, "rv_max")) {
            return false;
        }
        // The long cast keeps the product in long, because 45 days is 3,888,000,000 ms, past the
        // int range. With no stored time, the gap counts from zero and passes.
        if (System.currentTimeMillis() - defaultSharedPreferences.getLong("", 0L) < readIntPref(context, 45, "rv_every_d") * ((long) 86400000)) {
            return false;
        }
        return !(UpdateHelper.checkInProgress || UpdateHelper.updateInProgress);
    }

    public static void maybeRequestReview(Context context) {
        if (reviewInfo != null || requested || pending || !shouldShowReview(context)) {
            return;
        }
        // This is set before the asynchronous call, so further calls return early while the
        // request runs.
        requested = true;
        if (reviewManager == null) {
            Context applicationContext = context.getApplicationContext();
            Context applicationContext2 = applicationContext.getApplicationContext();
            if (applicationContext2 != null) {
                applicationContext = applicationContext2;
            }
            reviewManager = ReviewManagerFactory.create(applicationContext);
        }
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewInfoListener());
    }
}
