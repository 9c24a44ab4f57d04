package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.City;

/**
 * Deferred work on the application context: 25 compares the installed widgets with the last
 * counts (at the home screen's start), 27 sends the analytics user properties again after a
 * change (edition, country, followed towns, Plus).
 */
public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = this.context;
        switch (this.kind) {
            case 25:
                AnalyticsHelper.trackWidgetCounts(context);
                return;
            case 27:
                try {
                    AnalyticsHelper.setUserProperty(context, "edition", String.valueOf(AppSettings.getEditionId(context)));
                    AnalyticsHelper.setUserProperty(context, "country", String.valueOf(AppSettings.getCountryId(context)));
                    AnalyticsHelper.setUserProperty(context, "towns", String.valueOf(City.loadFollowedCities(context, 0).size()));
                    AnalyticsHelper.setUserProperty(context, "plus", PlusStatusManager.isPlusActive(context) ? "1" : "0");
                } catch (Exception ignored) {
                }
                return;
            default:
        }
    }
}
