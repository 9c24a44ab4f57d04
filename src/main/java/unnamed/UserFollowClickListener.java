package unnamed;

import android.content.Context;
import android.view.View;

import com.example.hmo.bns.models.User;

/**
 * The follow (kind 0) and unfollow (kind 1) buttons of the "user in the news feed" card
 * (NewsViewHolder8): the user is followed or unfollowed on the server and in the local list, as
 * the wall suggestions do it, and the two buttons swap. Offline, nothing happens.
 */
public final class UserFollowClickListener implements View.OnClickListener {
    public final NewsFeedAdapter adapter;
    public final User user;
    public final NewsViewHolder8 holder;
    public final int kind;

    public UserFollowClickListener(NewsFeedAdapter adapter, User user, NewsViewHolder8 holder, int kind) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.adapter.context;
        if (!LocaleUtils2.isOnline(context)) {
            return;
        }
        boolean follow = this.kind == 0;
        if (follow) {
            FollowApi.followUser(1, context, this.user);
            AppDatabase.followUser(this.user);
            ViewHelper.performFeedback(view, 4);
        } else {
            AppDatabase.unfollowUser(this.user);
            FollowApi.followUser(0, context, this.user);
        }
        this.holder.followButton.setVisibility(follow ? View.GONE : View.VISIBLE);
        this.holder.unfollowButton.setVisibility(follow ? View.VISIBLE : View.GONE);
    }
}
