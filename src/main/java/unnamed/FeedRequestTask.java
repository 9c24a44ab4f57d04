package unnamed;

import android.content.Context;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.models.News;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the server for stories to follow the article just read ("stop" after a slow read, "pass"
 * after a streak of fast ones) and hands them to the dashboard they were asked for, which puts
 * them under the opened card (FeedRefreshTask). The seen stories go along so the server skips
 * them.
 */
public final class FeedRequestTask implements Runnable {
    public final Context context;
    public final ArrayList<News> seen;
    public final String action;
    public final int newsId;
    public final String pairedIds;
    public final WeakReference<DashboardActivity> activityRef;
    public final int generation;

    public FeedRequestTask(Context context, ArrayList<News> seen, String action, int newsId, String pairedIds,
                           DashboardActivity activity, int generation) {
        this.context = context;
        this.seen = seen;
        this.action = action;
        this.newsId = newsId;
        this.pairedIds = pairedIds;
        this.activityRef = new WeakReference<>(activity);
        this.generation = generation;
    }

    @Override
    public final void run() {
        ArrayList<News> stories = new ArrayList<>();
        try {
            JSONObject body = AppUtils2.buildDeviceInfo(this.context);
            body.put("news", this.newsId);
            body.put("act", this.action);
            body.put("paired", this.pairedIds);
            JSONArray seenIds = new JSONArray();
            for (News news : this.seen) {
                seenIds.put(news.getId());
            }
            body.put("seen", seenIds);
            JSONObject json = ServerApi.requestApi(this.context, "feed_refresh.php", body, false);
            if (json.optInt("ok") == 1) {
                stories.addAll(ExploreLoadTask.parseStories(json.optJSONArray("stories")));
            }
        } catch (Exception ignored) {
        }
        FeedRefresher.mainHandler.post(() -> {
            FeedRefresher.requestInFlight = false;
            DashboardActivity activity = this.activityRef.get();
            if (activity != null && !stories.isEmpty() && activity.currentIndex == this.generation) {
                activity.dispatchNewsList(this.newsId, stories);
            }
        });
    }
}
