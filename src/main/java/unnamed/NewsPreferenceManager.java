package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the feed may show its Plus promotion: not to Plus members, only when the remote switch
 * plus_promo_feed is on (default on), and at most once every plus_promo_days days (default 7).
 */
public final class NewsPreferenceManager {
    private NewsPreferenceManager() {
    }

    public static boolean canShowPlusPromo(Context context) {
        try {
            if (PlusStatusManager.isPlusActive(context)) {
                return false;
            }
            if (NotificationPrompts.getIntConfig(context, 1, "plus_promo_feed") != 1) {
                return false;
            }
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("bn_plus", Context.MODE_PRIVATE);
            long days = Math.max(1, NotificationPrompts.getIntConfig(context, 7, "plus_promo_days"));
            return System.currentTimeMillis() - prefs.getLong("promo_feed_at", 0L) >= days * 86400000L;
        } catch (Exception e) {
            return false;
        }
    }

    public static void markPromoShown(Context context) {
        context.getApplicationContext().getSharedPreferences("bn_plus", Context.MODE_PRIVATE).edit()
                .putLong("promo_feed_at", System.currentTimeMillis()).apply();
    }
}
