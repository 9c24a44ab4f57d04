/*
 * Runnable task that loads related news through NewsApi.loadRelatedNews with the paging, sort and
 * query values captured at construction. It then posts a ResultDispatcher to
 * FeedRefresher.mainHandler carrying the result, the request code, the offset, the notify flag and
 * the activity.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.DashboardActivity;

import java.util.ArrayList;

public final class ResultFetcher implements Runnable {

    public final Context context;
    public final ArrayList items;
    public final int offset;
    public final int count;
    public final int sortMode;
    public final boolean flag;
    public final String query;
    public final String title;
    public final boolean notify;
    public final int requestCode;
    public final DashboardActivity activity;

    public ResultFetcher(Context context, ArrayList items, int offset, int count, int sortMode, boolean flag, String query, String title, boolean notify, int requestCode, DashboardActivity activity) {
        this.context = context;
        this.items = items;
        this.offset = offset;
        this.count = count;
        this.sortMode = sortMode;
        this.flag = flag;
        this.query = query;
        this.title = title;
        this.notify = notify;
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList result = null;
        try {
            result = NewsApi.loadRelatedNews(context, items, offset, count, sortMode, flag, query, title);
        } catch (Exception ignored) {}
        // Null or empty results post nothing, so the activity gets no callback for that request.
        if (result != null && !result.isEmpty()) {
            FeedRefresher.mainHandler.post(new ResultDispatcher(notify, result, requestCode, offset, activity));
        }
    }
}
