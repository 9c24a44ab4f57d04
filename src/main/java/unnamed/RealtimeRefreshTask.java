/*
 * Builds a request from device info, the reading stats and the ids of the stories already listed,
 * posts it, and parses any stories that come back. A step posted to the main thread then clears
 * FeedRefresher's refreshing and action flags. After that it either hands the stories straight to
 * the dashboard or parks them in FeedRefresher's pending fields.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.models.News;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * After an action on the article being read: sends how it was read (seconds, percent, whether an
 * action was taken) with the feed or search it came from, and gets fresh stories for that list.
 * They go to the dashboard when it is in front, else they wait in FeedRefresher for the dashboard
 * of the same generation.
 */
public final class RealtimeRefreshTask implements Runnable {
    public final Context context;
    public final ArrayList<News> current;
    public final int newsId;
    public final int seconds;
    public final int percent;
    public final boolean action;
    public final String tab;
    public final String query;
    public final boolean search;
    /**
     * Compared with the dashboard's currentIndex; the stories are delivered at once only when the
     * two match.
     */
    public final int generation;
    /**
     * Weak, so a request that is still running does not keep a closed dashboard from being
     * collected.
     */
    public final WeakReference<DashboardActivity> activityRef;

    public RealtimeRefreshTask(Context context, ArrayList<News> current, int newsId, int seconds, int percent,
                               boolean action, String tab, String query, boolean search, int generation,
                               DashboardActivity activity) {
        this.context = context;
        this.current = current;
        this.newsId = newsId;
        this.seconds = seconds;
        this.percent = percent;
        this.action = action;
        this.tab = tab;
        this.query = query;
        this.search = search;
        this.generation = generation;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void run() {
        // Stays empty when any step below throws or when ok is not 1; the main-thread step treats
        // an empty list as nothing to show.
        ArrayList<News> stories = new ArrayList<>();
        try {
            JSONObject body = AppUtils2.buildDeviceInfo(this.context);
            body.put("news", this.newsId);
            body.put("secs", this.seconds);
            body.put("pct", this.percent);
            body.put("action", this.action ? 1 : 0);
            body.put("tab", this.tab);
            body.put("q", this.query);
            JSONArray shown = new JSONArray();
            // These ids go out as seen; because addAll comes last, a failure at any earlier step
            // leaves stories empty.
            for (News news : this.current) {
                shown.put(news.getId());
            }
            body.put("seen", shown);
            JSONObject json = ServerApi.requestApi(this.context, "realtime_refresh.php", body, false);
            if (json.optInt("ok") == 1) {
                stories.addAll(ExploreLoadTask.parseStories(json.optJSONArray("stories")));
            }
        } catch (Exception ignored) {
        }
        // The flags are reset here whatever the outcome, including for searches whose stories are
        // then thrown away.
        FeedRefresher.mainHandler.post(() -> {
            FeedRefresher.refreshing = false;
            FeedRefresher.actionFlag = false;
            if (stories.isEmpty() || this.search) {
                return;
            }
            DashboardActivity activity = this.activityRef.get();
            // For example, generation 3 with currentIndex 3 and a resumed dashboard delivers at
            // once; a currentIndex of 4, or a paused screen, parks the stories instead.
            if (activity != null && activity.isResumedAndAlive() && activity.currentIndex == this.generation) {
                activity.dispatchNewsList(this.newsId, stories);
            } else if (activity != null) {
                // Parking overwrites any earlier pending list, so only the latest refresh waits.
                FeedRefresher.lastActivityRef = new WeakReference<>(activity);
                FeedRefresher.expectedActivityId = this.generation;
                FeedRefresher.pendingNewsPosition = this.newsId;
                FeedRefresher.pendingNewsList = stories;
            }
        });
    }
}
