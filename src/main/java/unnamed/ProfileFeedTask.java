/*
 * Fetches one piece of a user's profile screen by kind and merges it into the activity's shared
 * user and posts list. runInBackground chooses the request and returns null when there is no user
 * or the request throws. onResult does nothing if the activity is finishing or has lost its user.
 * Otherwise it updates activity.user or activity.posts and then refreshes feedAdapter once.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

/**
 * Loads of a user's profile screen. Kind 0: the user's details, shown as the header row (view type
 * 19) on top of the feed. Kind 1: the first posts of the user, appended with their ad slots. Kind 3:
 * the people who follow the user, listed in the header.
 */
public final class ProfileFeedTask extends BackgroundTask4 {
    public final ProfileActivity activity;
    public final int kind;

    public ProfileFeedTask(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object runInBackground(Object[] params) {
        ProfileActivity activity = this.activity;
        User user = activity.user;
        // A null result here is harmless, because onResult makes the same user check and returns
        // early.
        if (user == null) {
            return null;
        }
        try {
            switch (this.kind) {
                case 0:
                    return ServerApi.fetchUserInfo(user.getId());
                case 1:
                    return ServerApi.fetchProfileNews(activity, user.getName(), activity.posts);
                default:
                    // Every kind other than 0 and 1 takes this branch.
                    return ApiClient.fetchFollowersOrFollowing(user, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a null result, kind 0 still rebuilds the header from the current user, while the
            // other kinds change nothing.
            return null;
        }
    }

    @Override
    public final void onResult(Object result) {
        ProfileActivity activity = this.activity;
        // The activity may have closed, or its user been cleared, while the fetch ran.
        if (activity.isFinishing() || activity.user == null) {
            return;
        }
        switch (this.kind) {
            case 0: {
                User fetched = (User) result;
                // A user with an empty id is ignored and the existing one is kept.
                if (fetched != null && !fetched.getId().isEmpty()) {
                    // Values the fetched user lacks are copied from the old user, so they survive
                    // the swap.
                    if (fetched.getPublickey().isEmpty()) {
                        fetched.setPublickey(activity.user.getPublickey());
                    }
                    if (fetched.getEmail().isEmpty()) {
                        fetched.setEmail(activity.user.getEmail());
                    }
                    // A followers list loaded earlier by the default kind is carried over to the
                    // replacement user.
                    fetched.getFollowerslist().addAll(activity.user.getFollowerslist());
                    activity.user = fetched;
                }
                News header = new News();
                header.setViewType(19);
                header.setAttached(activity.user);
                // At most one header is kept at index 0. [header, a] becomes [newHeader, a], and
                // [a] becomes [header, a].
                if (!activity.posts.isEmpty() && ((News) activity.posts.get(0)).getViewType() == 19) {
                    activity.posts.set(0, header);
                } else {
                    activity.posts.add(0, header);
                }
                activity.emptyPanel.setVisibility(View.GONE);
                break;
            }
            case 1: {
                ArrayList list = (ArrayList) result;
                if (list != null) {
                    ProfileActivity.appendNewsItems(activity, list);
                }
                break;
            }
            default: {
                ArrayList followers = (ArrayList) result;
                if (followers != null) {
                    // the header shows the followers as a pile of photos
                    for (Object follower : followers) ((User) follower).setType(7);
                    // The list is replaced, not extended, so it holds only the latest fetch.
                    activity.user.getFollowerslist().clear();
                    activity.user.getFollowerslist().addAll(followers);
                }
                break;
            }
        }
        // This refresh runs in every branch, including null results.
        activity.feedAdapter.notifyDataSetChanged();
    }
}
