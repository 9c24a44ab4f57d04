/*
 * Runs one comment-moderation POST on its own thread; the action chosen at construction decides
 * which endpoint is called. run maps action 0 to hiding a comment, 1 to approving sub-comments, 2
 * to approving the main comment, and any other value to hiding sub-comments. Each path builds a
 * JSON body with the comment id, the constructor's value and the current user's getPrivatekey
 * result under "email". It then posts the body through ApiClient.postServerData with FALSE and 10.
 * Nothing is returned to the caller.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.User;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentModerationTask extends Thread {

    public final int action;
    public final Context context;
    public final PostComment comment;
    public final int value;

    /**
     * The overloads are told apart only by argument order: (comment, value, context) selects
     * action 0.
     */
    public CommentModerationTask(PostComment item, int val, Context c) {
        action = 0;
        this.comment = item;
        value = val;
        context = c;
    }

    /**
     * (comment, context, value) selects action 3, which run handles in its default branch and so
     * hides sub-comments.
     */
    public CommentModerationTask(PostComment item, Context c, int val) {
        action = 3;
        this.comment = item;
        context = c;
        value = val;
    }

    /**
     * Takes the action explicitly; any value outside 0 to 2 also ends up in hideSubComments.
     */
    public CommentModerationTask(int val, int action, Context c, PostComment item) {
        this.action = action;
        context = c;
        comment = item;
        value = val;

    }

    @Override
    public void run() {

        switch (action) {
            case 0:
                upCommentNrs();
                return;

            case 1:
                approveSubComments();
                return;

            case 2:
                approveMainComment();
                return;

            default:
                hideSubComments();

        }

    }

    /**
     * The user is loaded inside the JSON block, so an exception other than JSONException skips
     * straight to the outer catch; no request is sent and the error is logged.
     */
    private void upCommentNrs() {
        try {
            boolean cacheFlag = ApiClient.cacheEnabled;
            String urlString = "https://api.example/data/gen03/v01/hidepostcomment.php";
            JSONObject postData = new JSONObject();
            try {
                postData.put("comment", comment.getId());
                postData.put("hide", value);
                postData.put("email", User.loadCurrentUser(context).getPrivatekey());
            } catch (JSONException e) {

            }

            // The caller gets neither a result nor an error; failures are only logged.
            ApiClient.postServerData(
                    urlString, postData, Boolean.FALSE, 10);

        } catch (Exception ignored) {
            Log.e("CommentModerationTask", "hide comment request failed", ignored);
        }

    }

    private void approveSubComments() {

        try {
            boolean cacheFlag = ApiClient.cacheEnabled;
            String email;

            // Unlike the two hide methods, a failure to load the user here still sends the
            // request, with an empty email.
            try {
                email = User.loadCurrentUser(context).getPrivatekey();
            } catch (Exception e) {
                Log.e("CommentModerationTask", "could not load current user", e);
                email = "";
            }

            String urlString = "https://api.example/data/gen03/v06/disableapprovedPostSubComs.php";

            JSONObject postData = new JSONObject();
            try {
                postData.put("comment", comment.getId());
                // "approve" carries the value given at construction, where the hide methods send
                // it as "hide".
                postData.put("approve", value);
                postData.put("email", email);
            } catch (JSONException e) {

            }

            ApiClient.postServerData(
                    urlString, postData, Boolean.FALSE, 10);

        } catch (Exception e) {

        }
    }

    private void approveMainComment() {

        try {
            boolean cacheFlag = ApiClient.cacheEnabled;
            String email;

            // Same fallback as approveSubComments: if the user can't be loaded, the request goes
            // out with an empty email.
            try {
                email = User.loadCurrentUser(context).getPrivatekey();
            } catch (Exception e) {
                Log.e("CommentModerationTask", "could not load current user", e);
                email = "";
            }

            String urlString = "https://api.example/data/gen03/v06/approvePostComment.php";
            JSONObject postData = new JSONObject();
            try {
                postData.put("comment", comment.getId());
                postData.put("approve", value);
                postData.put("email", email);
            } catch (JSONException e) {

            }

            ApiClient.postServerData(
                    urlString, postData, Boolean.FALSE, 10);

        } catch (Exception e) {

        }

    }


    /**
     * Sends the same keys as upCommentNrs to the sub-comment endpoint; a failure to load the user
     * again skips the request and logs the error.
     */
    private void hideSubComments() {

        try {
            boolean cacheFlag = ApiClient.cacheEnabled;
            String urlString = "https://api.example/data/gen03/v01/disablePostSubComs.php";
            JSONObject json = new JSONObject();
            try {
                json.put("comment", comment.getId());
                json.put("email", User.loadCurrentUser(context).getPrivatekey());
                json.put("hide", value);
            } catch (JSONException e) {

            }

            ApiClient.postServerData(
                    urlString, json, Boolean.FALSE, 10);

        } catch (Exception e) {
            Log.e("CommentModerationTask", "hide sub comments request failed", e);
        }

    }
}
