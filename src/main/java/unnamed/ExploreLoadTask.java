package unnamed;

import android.view.View;

import com.example.hmo.bns.ExploreActivity;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of an Explore tab from explore.php. The explore tab gets its sections (the
 * reader's town with its stories and trends, top stories, local stories, wall posts); the other
 * tabs ("trends", "local", "wall") get a page of stories appended to items. The answer is applied
 * only while requestId is still the screen's latest request.
 */
public final class ExploreLoadTask extends BackgroundTask4 {
    public final ExploreActivity activity;
    public final String tabKey;
    public final ArrayList items;
    public final int requestId;
    public final boolean reset;
    public JSONObject response;
    public int received;

    public ExploreLoadTask(ExploreActivity activity, String tabKey, ArrayList items, int requestId, boolean reset) {
        this.activity = activity;
        this.tabKey = tabKey;
        this.items = items;
        this.requestId = requestId;
        this.reset = reset;
    }

    /** A story of the answer as a feed item (a plain story row unless the answer gives a view type). */
    public static News parseStory(JSONObject json) {
        News news = ServerApi.parseNews(json);
        if (news.getViewType() == 0) {
            news.setViewType(1);
        }
        return news;
    }

    public static ArrayList<News> parseStories(JSONArray array) {
        ArrayList<News> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                list.add(parseStory(json));
            }
        }
        return list;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        ExploreActivity activity = this.activity;
        try {
            JSONObject body = AppUtils2.buildDeviceInfo(activity);
            body.put("tab", this.tabKey);
            body.put("offset", this.reset ? 0 : activity.pageOffset);
            body.put("city", activity.cityId);
            JSONObject json = ServerApi.requestApi(activity, "explore.php", body, true);
            if (json.optInt("ok") == 1) {
                this.response = json;
                if (!"explore".equals(this.tabKey)) {
                    ArrayList<News> page = parseStories(json.optJSONArray("items"));
                    this.received = page.size();
                    this.items.addAll(page);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        ExploreActivity activity = this.activity;
        if (this.requestId != activity.requestCounter || activity.isFinishing()) {
            return;
        }
        activity.loading = false;
        try {
            activity.refreshLayout.setRefreshing(false);
        } catch (Exception ignored) {
        }
        JSONObject json = this.response;
        if (json == null) {
            return;
        }
        if ("explore".equals(this.tabKey)) {
            activity.cityJson = json;
            replace(activity.exploreItems, parseStories(json.optJSONArray("town_stories")));
            replace(activity.trendItems, parseStories(json.optJSONArray("top")));
            replace(activity.localItems, parseStories(json.optJSONArray("local")));
            replace(activity.wallItems, parseStories(json.optJSONArray("wall")));
            activity.endReached = true;
            try {
                // The sections are counted by the concat adapter only when each one notifies.
                for (androidx.recyclerview.widget.RecyclerView.Adapter section
                        : ((androidx.recyclerview.widget.ConcatAdapter) activity.feedList.getAdapter()).getAdapters()) {
                    section.notifyDataSetChanged();
                }
            } catch (Exception ignored) {
            }
            return;
        }
        activity.feedItems.clear();
        activity.feedItems.addAll(this.items);
        activity.pageOffset = (this.reset ? 0 : activity.pageOffset) + this.received;
        activity.endReached = this.received == 0 || json.optInt("end") == 1;
        try {
            activity.feedAdapter.notifyDataSetChanged();
            activity.feedList.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    private static void replace(ArrayList target, ArrayList<News> fresh) {
        target.clear();
        target.addAll(fresh);
    }
}
