package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.User;

import org.json.JSONObject;

/** A user's relation to another user on the backend, sent in the background. */
public abstract class UserApi {

    public static volatile boolean cacheEnabled = true;

    public static void followUser(int follow, Context context, User user) {
        FollowApi.followUser(follow, context, user);
    }

    /** Saves the other user in the signed-in user's list of the given kind (0: followed people). */
    public static void saveUser(int kind, Context context, User user) {
        final JSONObject body = ServerApi.baseRequest(context);
        new Thread(() -> {
            try {
                body.put("kind", kind);
                body.put("u_public_key", user.getPublickey());
                ServerApi.call("saveUser", body, false, 15);
            } catch (Exception ignored) {
            }
        }).start();
    }
}
