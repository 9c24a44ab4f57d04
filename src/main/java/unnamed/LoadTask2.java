package unnamed;

import android.content.Context;

import android.view.View;
import com.example.hmo.bns.live.LiveBreakingActivity;

import org.json.JSONObject;

/**
 * Loads the live feed for the live page in the background (liveFeed.php, kept in LiveCache) and
 * hands it to the page on the main thread. An answer whose token is no longer the page's latest
 * request is dropped, so an older load cannot overwrite a newer one.
 */
public final class LoadTask2 implements Runnable {
    public final LiveBreakingActivity activity;
    public final Context context;
    public final int token;
    public final boolean forceUI;

    public LoadTask2(LiveBreakingActivity activity, Context context, int token, boolean forceUI) {
        this.activity = activity;
        this.context = context;
        this.token = token;
        this.forceUI = forceUI;
    }

    @Override
    public final void run() {
        DelayedRunner.refreshLive(this.context);
        final JSONObject feed = LiveCache.read(this.context);
        final LiveBreakingActivity activity = this.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (token != activity.requestCounter || activity.isFinishing()) return;
                activity.loading = false;
                activity.swipeRefresh.setRefreshing(false);
                if (feed != null) activity.bindData(feed, forceUI);
                else if (!activity.hasContent) activity.emptyView.setVisibility(View.VISIBLE);
            }
        });
    }
}
