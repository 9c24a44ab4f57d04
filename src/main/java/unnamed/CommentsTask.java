package unnamed;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posted back to the main thread: kind 29 hands a loaded page of a reel's comments (result, null
 * when the request failed) to its CommentsSheet. Each top-level comment is followed by its
 * replies, and the sheet keeps the next page's cursor in draftText (empty: no more pages).
 */
public final class CommentsTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object result;

    public CommentsTask(int kind, Object target, Object result) {
        this.kind = kind;
        this.target = target;
        this.result = result;
    }

    @Override
    public final void run() {
        CommentsSheet sheet = (CommentsSheet) this.target;
        JSONObject response = (JSONObject) this.result;
        sheet.isLoading = false;
        if (sheet.activity.isFinishing()) {
            return;
        }
        if (response == null) {
            return;
        }
        int start = sheet.comments.size();
        JSONArray items = response.optJSONArray("comments");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                Comment2 comment = CommentsSheet.parseComment(item, 0, 0);
                if (comment == null) {
                    continue;
                }
                sheet.comments.add(comment);
                JSONArray replies = item.optJSONArray("replies");
                if (replies == null) {
                    continue;
                }
                for (int j = 0; j < replies.length(); j++) {
                    Comment2 reply = CommentsSheet.parseComment(replies.optJSONObject(j), 1, comment.id);
                    if (reply != null) {
                        sheet.comments.add(reply);
                    }
                }
            }
        }
        sheet.draftText = response.optString("next", "");
        sheet.adapter.notifyItemRangeInserted(start, sheet.comments.size() - start);
        sheet.emptyView.setVisibility(sheet.comments.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
