/*
 * Each call starts its own thread that sends one user's follow or unfollow to the server; the
 * caller gets no result, and any failure is dropped.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.User;

/** Follows (1) or unfollows (0) a user, in the background. */
public abstract class FollowApi {

    public static void followUser(int follow, Context context, User user) {
        new Thread(() -> {
            try {
                ServerApi.followUser(follow, context, user);
            } catch (Exception ignored) {
            }
        }).start();
    }
}
