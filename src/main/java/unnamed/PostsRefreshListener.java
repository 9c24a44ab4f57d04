package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.PostsActivity;

/**
 * Pull to refresh on the social wall (kind 14): the posts are loaded again.
 */
public final class PostsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PostsActivity activity;
    public final int kind;

    public PostsRefreshListener(PostsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 14:
            default:
                this.activity.loadPosts();
        }
    }
}
