package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.ProfileActivity;

/**
 * Scroll of a user's profile (kind 10): near the end of the loaded posts, the next posts are loaded
 * (BackgroundTask3 kind 27), one load at a time.
 */
public final class ProfileScrollListener extends RecyclerView.OnScrollListener {
    public final ProfileActivity activity;
    public final int kind;

    public ProfileScrollListener(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ProfileActivity activity = this.activity;
        if (dy <= 0 || activity.loading || activity.posts.isEmpty()) {
            return;
        }
        if (!recyclerView.canScrollVertically(1)) {
            activity.feedLoader = new BackgroundTask3(activity, 27);
            activity.feedLoader.executeOnExecutor(BackgroundTask4.executor, new String[0]);
        }
    }
}
