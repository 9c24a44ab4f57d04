package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.bnsingup.FollowActivity;

/**
 * Scroll of the sign-up follow list (kind 6): when the list stops at its end, more cities are
 * searched for the current text and appended (TopicSearchTask mode 1), leaving out those shown.
 */
public final class FollowListListener extends RecyclerView.OnScrollListener {
    public final FollowActivity activity;
    public final int kind;

    public FollowListListener(FollowActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        FollowActivity activity = this.activity;
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                && activity.adapter.getItemCount() > 0) {
            new TopicSearchTask(activity, activity.lastQuery, 1).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
        }
    }
}
