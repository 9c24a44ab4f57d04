package unnamed;

import android.content.Context;

import com.example.hmo.bns.DashboardActivity;

/**
 * Background work started by the dashboard. Kind 0 asks for fresh live stories and redraws the
 * live bar shortly after; kind 1 (once per install) keeps the install referrer when it carries a
 * reel link, for the reels screen to open it.
 */
public final class LiveRefreshRunnable implements Runnable {
    public final Context context;
    public final DashboardActivity activity;
    public final int kind;

    public LiveRefreshRunnable(Context context, DashboardActivity activity, int kind) {
        this.context = context;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context app = this.context;
        if (this.kind == 0) {
            try {
                LiveNotifier.requestRefresh(app, false);
            } catch (Exception ignored) {
            }
            UiScheduler.handler.postDelayed(LiveBar.listener, 3000L);
            return;
        }
        try {
            String referrer = CityLocator.getReferrer(app);
            if (referrer != null && referrer.contains("reel")) {
                app.getSharedPreferences("bn_reels_links", Context.MODE_PRIVATE).edit()
                        .putString("ref", referrer).apply();
            }
        } catch (Exception ignored) {
        }
    }
}
