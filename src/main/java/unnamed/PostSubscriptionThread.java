/*
 * Builds a JSON body holding the post id, the subscribe value and the current user's private key,
 * then posts it to the subscription endpoint from this thread. Nothing is returned or reported
 * back, so callers must start() it rather than call run() on the main thread.
 */
package unnamed;

import android.app.Activity;

import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subscribes the current user to the new comments of a post (value 1) or ends the subscription
 * (value 0). Fire and forget: every failure is swallowed.
 */
public final class PostSubscriptionThread extends Thread {
    public final UserContent post;
    public final Activity activity;
    public final int value;

    public PostSubscriptionThread(UserContent post, Activity activity, int value) {
        this.post = post;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            boolean cacheFlag = NewsApi.cacheEnabled;
            String token = "";
            // If the current user cannot be loaded, the request is still sent, without a key.
            try {
                token = User.loadCurrentUser(activity).getPrivatekey();
            } catch (Exception ignored) {
            }
            JSONObject postData = new JSONObject();
            try {
                postData.put("post", post.getId());
                postData.put("subscribe", value);
                postData.put("user", token);
            } catch (JSONException e) {
            }
            // The server's answer is ignored.
            NewsApi.postServerData("https://api.newsreader.example/data/gen03/v16/subscribePost.php", postData, Boolean.FALSE, 10);
        } catch (Exception ignored) {
        }
    }
}
