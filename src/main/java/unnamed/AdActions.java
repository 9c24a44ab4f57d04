package unnamed;

import android.app.Activity;

/** What happens on the device when the user reports an ad. */
public final class AdActions {
    private AdActions() {
    }

    /**
     * The reported ad is taken out of every ad cache list so that no other row shows it again; it
     * is not destroyed here because the report still reads it. The report is counted in
     * analytics.
     */
    public static void onAdReported(Activity activity, Object ad) {
        if (ad == null) {
            return;
        }
        synchronized (AdCacheManager.adCache) {
            for (Object value : AdCacheManager.adCache.values()) {
                java.util.ArrayList list = (java.util.ArrayList) value;
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i) == ad) {
                        list.remove(i);
                    }
                }
            }
        }
        try {
            AnalyticsHelper.logEvent(activity, "ad_report", "screen", activity.getClass().getSimpleName());
        } catch (Exception ignored) {
        }
    }
}
