package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.example.hmo.bns.pops.smartAppReviewSteps;

/**
 * The "rate the app" sheet on the dashboard: once the reader has opened the app on 5 days and read
 * 3 articles, at most once every 30 days and 3 times in all; shown marks it for this process.
 */
public final class RatingPrompt {
    public static boolean shown = false;

    private RatingPrompt() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("bn_rate_prompt", Context.MODE_PRIVATE);
    }

    public static boolean shouldShow(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getInt("count", 0) >= 3) {
            return false;
        }
        if (System.currentTimeMillis() - prefs.getLong("shown_at", 0L) < 30L * 86400000L) {
            return false;
        }
        int days = android.preference.PreferenceManager.getDefaultSharedPreferences(context).getInt("rv_active_days", 0);
        return days >= 5 && UserActivityHelper.getArticlesRead(context) >= 3;
    }

    public static void show(Activity activity, int kind) {
        if (activity.isFinishing()) {
            return;
        }
        shown = true;
        SharedPreferences prefs = prefs(activity);
        prefs.edit().putLong("shown_at", System.currentTimeMillis()).putInt("count", prefs.getInt("count", 0) + 1).apply();
        if (smartAppReviewSteps.instance == null) {
            smartAppReviewSteps.instance = new smartAppReviewSteps();
        }
        try {
            smartAppReviewSteps.instance.show(activity.getFragmentManager(), "");
        } catch (Exception ignored) {
        }
    }
}
