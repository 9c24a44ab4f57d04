package unnamed;

import android.view.View;
import com.example.hmo.bns.DebatesActivity;
import com.example.hmo.bns.models.DailyDebate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Result of one page of DebatesActivity's list (the dailyDebate.php "list" answer: debates, the
 * next cursor and whether more follow). A refresh replaces the list; the shared cache keeps the
 * list under the locale key the request was made with.
 */
public final class DebatesLoadCallback implements BitmapCallback2 {
    public final DebatesActivity activity;
    public final boolean removeOld;
    public final String key;

    public DebatesLoadCallback(DebatesActivity activity, boolean removeOld, String key, int kind) {
        this.activity = activity;
        this.removeOld = removeOld;
        this.key = key;
    }

    @Override
    public final void onComplete(Object result) {
        DebatesActivity activity = this.activity;
        activity.loading = false;
        if (activity.isFinishing()) {
            return;
        }
        activity.progressView.setVisibility(View.GONE);
        JSONObject json = (JSONObject) result;
        if (json == null || json.optInt("ok") != 1) {
            // Failed page: the empty text, which retries on tap, shows only when nothing is listed.
            activity.emptyText.setVisibility(activity.debates.isEmpty() ? 0 : 8);
            return;
        }
        ArrayList<DailyDebate> page = new ArrayList<>();
        JSONArray items = json.optJSONArray("debates");
        for (int i = 0; items != null && i < items.length(); i++) {
            DailyDebate debate = NewsApi.parseDailyDebate(items.optJSONObject(i));
            if (debate != null) {
                page.add(debate);
            }
        }
        if (this.removeOld) {
            activity.debates.clear();
        }
        activity.debates.addAll(page);
        activity.cursor = json.optString("cursor", "");
        activity.hasMore = json.optInt("more") == 1;
        DebatesActivity.cachedKey = this.key;
        DebatesActivity.cachedDebates.clear();
        DebatesActivity.cachedDebates.addAll(activity.debates);
        DebatesActivity.cachedCursor = activity.cursor;
        DebatesActivity.cachedHasMore = activity.hasMore;
        activity.debateAdapter.notifyDataSetChanged();
        activity.emptyText.setVisibility(activity.debates.isEmpty() ? 0 : 8);
    }
}
