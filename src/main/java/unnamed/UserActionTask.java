package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.User;

/**
 * Relation buttons of a user's profile header. Kind 0 follows the user (on the backend and in the
 * local list of followed people) and restyles the follow button; kind 1 sends a friend request and
 * updates the relation label.
 */
public final class UserActionTask extends BackgroundTask4 {
    public final NewsFeedAdapter host;
    public final User user;
    public final UserProfileHolder presenter;
    public final int kind;

    public UserActionTask(NewsFeedAdapter host, User user, UserProfileHolder presenter, int kind) {
        this.host = host;
        this.user = user;
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onPrepare() {
        if (this.kind == 0) {
            AppDatabase.followUser(this.user);
        }
    }

    @Override
    public final Object runInBackground(Object[] params) {
        Context context = this.host.context;
        try {
            if (this.kind == 0) {
                return ServerApi.followUser(1, context, this.user);
            }
            return ApiClient.sendFollowRequest(1, context, this.user);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onResult(Object result) {
        try {
            if (this.kind == 0) {
                UserProfileHolder.styleFollowButton(this.presenter.followButton, this.user, this.host);
                if (Integer.valueOf(1).equals(result)) { // the backend now counts the reader among the followers
                    this.user.setTotalfollowers(this.user.getTotalfollowers() + 1);
                    this.presenter.followersCount.setText(UserProfileHolder.formatCount(this.user.getTotalfollowers()));
                }
                Comment.syncUserStatus(10, this.host.context, this.user);
            } else {
                UserProfileHolder.updateRelationLabel(this.host, this.presenter, this.user);
            }
        } catch (Exception ignored) {
        }
    }
}
