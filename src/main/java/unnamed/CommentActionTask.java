/*
 * Builds a small JSON body of the comment id, one kind-specific key holding value, and the current
 * user's private key, then posts it with ApiClient.postServerData on this thread. The kind chooses
 * both the endpoint and the key name.
 */
package unnamed;

import android.app.Activity;

import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thread that sends one moderation request for a news comment, the counterpart of
 * CommentModerationTask for post comments. kind 0 hides (value 1) or shows (0) the comment, 1
 * approves it, 2 approves its sub comments. Every failure is swallowed.
 */
public final class CommentActionTask extends Thread {
    public final int kind;
    public final Comment comment;
    public final int value;
    public final Activity activity;

    public CommentActionTask(Comment comment, int value, Activity activity, int kind) {
        this.kind = kind;
        this.comment = comment;
        this.value = value;
        this.activity = activity;
    }

    /**
     * Takes the same fields as the other constructor, with the activity first; both orders give an
     * identical task.
     */
    public CommentActionTask(Activity activity, Comment comment, int value, int kind) {
        this.kind = kind;
        this.comment = comment;
        this.value = value;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            boolean cacheFlag = ApiClient.cacheEnabled;
            String email;
            // When the current user cannot be loaded, for example when the call returns null and
            // getPrivatekey throws, the email field is sent empty instead of ending the task.
            try {
                email = User.loadCurrentUser(activity).getPrivatekey();
            } catch (Exception e) {
                email = "";
            }
            String urlString;
            String key;
            // Kind 0 sends value under hide. Kind 1 and every other kind send it under approve,
            // each to its own endpoint, so kind 2 differs from kind 1 only by the address.
            switch (kind) {
                case 0:
                    urlString = "https://api.example/data/gen03/v01/hidecomment.php";
                    key = "hide";
                    break;
                case 1:
                    urlString = "https://api.example/data/gen03/v06/approveComment.php";
                    key = "approve";
                    break;
                default:
                    urlString = "https://api.example/data/gen03/v06/disableapprovedSubComs.php";
                    key = "approve";
                    break;
            }
            // A JSON error leaves the body partly filled, and the body is still posted.
            JSONObject postData = new JSONObject();
            try {
                postData.put("comment", comment.getId());
                postData.put(key, value);
                postData.put("email", email);
            } catch (JSONException e) {
            }
            ApiClient.postServerData(urlString, postData, Boolean.FALSE, 10);
        } catch (Exception ignored) {
        }
    }
}
