/*
 * Runs one fetch of a topic's rooms for TopicRoomsActivity. The constructor prepares the id list,
 * onPreExecute shows the spinner for a fresh load, and doInBackground sends the list to RoomApi.
 * onPostExecute then appends the new rooms to the adapter and records their ids.
 */
package unnamed;

import com.example.hmo.bns.R;
import com.example.hmo.bns.rooms.model.GroupJoinRequest;
import com.example.hmo.bns.rooms.presentation.section.TopicRoomsActivity;

import java.util.List;

/**
 * Loads the rooms of a topic: kind 0 afresh, kind 1 the next page. The ids of the rooms shown are
 * kept in the screen's textBuffer and sent so that a page brings new rooms only.
 */
public final class TopicRoomsLoadTask extends BackgroundTask4 {
    public final int kind;
    public final TopicRoomsActivity activity;
    public final int topicId;

    public TopicRoomsLoadTask(TopicRoomsActivity activity, int topicId, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.topicId = topicId;
        // A fresh load empties the id list before the request is built, so the server excludes no
        // room. A page load keeps the list.
        if (kind == 0) {
            activity.textBuffer = new StringBuilder();
        }
    }

    @Override
    public final void onPreExecute() {
        if (this.kind == 0) {
            ViewUtils.hide(this.activity.emptyView);
            ViewUtils.show(this.activity.progressBar);
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        return RoomApi.getRoomsByTopic(this.activity, this.topicId, this.activity.textBuffer.toString());
    }

    @Override
    public final void onPostExecute(Object result) {
        TopicRoomsActivity activity = this.activity;
        List<GroupJoinRequest> list = (List<GroupJoinRequest>) result;
        ViewUtils.hide(activity.progressBar);
        GroupInviteAdapter adapter = activity.adapter;
        // On a fresh load the old rows are cleared before the empty check, so a topic without
        // rooms shows only the no-result text.
        if (this.kind == 0) {
            adapter.requests.clear();
            adapter.notifyDataSetChanged();
            if (list.isEmpty()) {
                ViewUtils.show(activity.emptyView);
                activity.emptyView.setText(R.string.room_search_no_result);
                return;
            }
        }
        // Ids are comma-separated with no leading comma: ids 4 then 9 on an empty buffer give
        // "4,9".
        for (GroupJoinRequest request : list) {
            if (activity.textBuffer.length() > 0) {
                activity.textBuffer.append(",");
            }
            activity.textBuffer.append(request.getGroup().getId());
        }
        // New rows go after the existing ones and only that range is announced, e.g. 10 rows plus
        // 5 inserts positions 10 to 14.
        int start = adapter.requests.size();
        adapter.requests.addAll(list);
        adapter.notifyItemRangeInserted(start, list.size());
    }
}
