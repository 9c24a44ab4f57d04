package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the feed may show its Plus promotion: the feed's gate, FeedRowBinders.shouldShowPlusPromo,
 * and the record of a shown promotion that the gate reads (show count "n", time "at" in bn_plus_promo).
 */
public final class NewsPreferenceManager {
    private NewsPreferenceManager() {
    }

    public static boolean canShowPlusPromo(Context context) {
        return FeedRowBinders.shouldShowPlusPromo(context);
    }

    public static void markPromoShown(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("bn_plus_promo", Context.MODE_PRIVATE);
        prefs.edit().putInt("n", prefs.getInt("n", 0) + 1).putLong("at", System.currentTimeMillis()).apply();
    }
}
