/*
 * Shares its state with the activity's fields. onPreExecute sets isLoading, and for the first page
 * shows the progress bar. doInBackground asks for activity.page, turns each row into a
 * Notification in the loaded list and sets failed on an error. onPostExecute appends the rows,
 * advances the page, refreshes the list and clears isLoading.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.models.Notification;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the Activity feed of the notifications screen from the server, one page per run: kind 1
 * is the first page (it also hooks the endless scroll), kind 0 the next one. Without a signed-in
 * user nothing is requested.
 */
public final class BackgroundLoader extends BackgroundTask4 {
    public final NotificationActivity activity;
    public final int kind;
    /**
     * Filled on the worker thread and read on the main thread only after doInBackground has
     * returned.
     */
    public final ArrayList loaded = new ArrayList();
    /**
     * Set only when the request or parsing throws. It keeps the empty view hidden, so a failure
     * does not look like an empty feed.
     */
    private boolean failed;

    public BackgroundLoader(NotificationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPreExecute() {
        activity.isLoading = true;
        if (kind == 1) {
            try {
                activity.progressBar.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        // With no signed-in user nothing is fetched, but onPostExecute still runs and clears the
        // loading state.
        if (User.loadCurrentUser(activity) == null) return null;
        try {
            JSONObject body = ServerApi.baseRequest(activity);
            // The page is read here but only advanced in onPostExecute. A run that brings no rows
            // asks for the same page next time.
            body.put("page", activity.page);
            JSONArray rows = ServerApi.array(ServerApi.call("getNotifications", body, false, 15));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                // Rows that are not objects are skipped.
                if (row == null) continue;
                Notification notification = new Notification();
                notification.setId(row.optInt("id"));
                notification.setType(row.optInt("type"));
                notification.setText(row.optString("text", ""));
                notification.setTime(row.optString("time", ""));
                notification.setSeen(row.optBoolean("seen"));
                notification.setClicked(row.optBoolean("clicked"));
                notification.setContentToPing(row.optInt("contentToPing"));
                JSONObject user = row.optJSONObject("user");
                if (user != null) notification.setUser(BnAdUtils.parseUser(user));
                JSONObject news = row.optJSONObject("news");
                if (news != null) notification.setNews(ServerApi.parseNews(news));
                loaded.add(notification);
            }
        } catch (Exception e) {
            failed = true;
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        NotificationActivity activity = this.activity;
        // Nothing loaded leaves the page number unchanged.
        if (!loaded.isEmpty()) {
            activity.items.addAll(loaded);
            activity.page++;
        }
        try {
            activity.adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
        try {
            // Each view update is guarded, so a view that throws does not stop isLoading from
            // being cleared. The empty view shows only for the "activity" filter with no items, no
            // failure and a signed-in user; a signed-out user sees it hidden.
            activity.progressBar.setVisibility(View.GONE);
            activity.refreshLayout.setRefreshing(false);
            // The empty view belongs to the Activity tab only.
            activity.emptyView.setVisibility(activity.filter.equals("activity") && activity.items.isEmpty()
                    && !failed && User.loadCurrentUser(activity) != null ? View.VISIBLE : View.GONE);
        } catch (Exception ignored) {
        }
        activity.isLoading = false;
        if (kind == 1) {
            // Only first-page runs attach the endless-scroll listener (kind 7), built with this
            // loader and the activity's layout manager.
            activity.newsList.addOnScrollListener(new ActivityCallbackTask(this, activity.layoutManager, 7));
        }
    }
}
