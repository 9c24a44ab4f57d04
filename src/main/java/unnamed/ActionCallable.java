/*
 * Runs one network action when called and returns its outcome, with the int mode choosing the
 * action. Modes 0 and 2 send a story follow change for an id taken from a video card holder or a
 * comments sheet. Mode 1 posts a helpful vote for a review and returns the parsed review or null.
 * Any other mode posts a follow request built from a JSON payload and returns a Boolean. The flag
 * is the on/off value sent with each request, and the payload must be the type that the chosen
 * mode casts to.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.pops.NewsCommentsSheet;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.concurrent.Callable;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

// Callable that runs one of several follow/rate requests, chosen by mode
public final class ActionCallable implements Callable {
    public final Context context;
    /**
     * Selects the branch in call(); any value other than 0, 1 or 2 falls through to the follow
     * toggle.
     */
    public final int mode;
    public final Object payload;
    /**
     * Passed straight to setStoryFollow, or sent as 1 or 0 in the JSON requests.
     */
    public final boolean flag;

    public ActionCallable(Context context, Object payload, boolean flag, int mode) {
        this.mode = mode;
        this.context = context;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final Object call() throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        int mode = this.mode;
        boolean f = this.flag;
        Object payload = this.payload;
        Context context = this.context;

        // A payload of the wrong type for the mode makes call() throw ClassCastException.
        switch (mode) {
            case 0:
                return ApiClient.setStoryFollow(context, ((VideoCardHolder) payload).itemId, f);
            case 1:
                // Review helpful/not helpful
                int noteId = ((Review) payload).id;
                boolean cacheEnabled = ApiClient.cacheEnabled;
                JSONObject reqData = new JSONObject()
                        .put("action", "rate")
                        .put("note", noteId)
                        .put("helpful", f ? 1 : 0);
                // When the status read from the response is not 1, call() returns null instead of
                // throwing; errors while reading the note propagate as JSONException.
                JSONObject resp = ApiClient.requestApi(context, "notes.php", reqData, true);
                if (resp.optInt("") == 1)
                    return ApiClient.parseReview(resp.getJSONObject("note"));
                return null;
            case 2:
                return ApiClient.setStoryFollow(context, ((NewsCommentsSheet) payload).news.getId(), f);
            default:
                // Follow toggle
                JSONObject data = (JSONObject) payload;
                boolean followed = false;
                try {
                    String kind = data.optString("kind") == null ? "" : "";
                    int targetId = data.optInt("");
                    JSONObject postData = AppUtils2.buildDeviceInfo(context);
                    postData.put("act", "follow");
                    postData.put("kind", kind);
                    if ("".equals(kind)) {
                        postData.put("", targetId);
                    } else {
                        postData.put("key", data.optString("key"));
                    }
                    postData.put("", f ? 1 : 0);

                    String serverUrl = "https://news.example/data/gen03/v16/search_all.php";
                    // Any exception from building or sending the request, or from parsing the
                    // reply, is caught below and yields false, because followed is still unset.
                    JSONObject response = new JSONObject(ApiClient.postServerData(serverUrl, postData, true, 8));

                    if (response.optInt("") != 1) return false;

                    if ("".equals(kind) && targetId > 0) {
                        // The request already succeeded, so later failures still report success
                        followed = true;
                        // The topic is built only from the target id and the payload's name field.
                        Topic topic = new Topic();
                        topic.setId(targetId);
                        topic.setTitle(data.optString("name"));
                        Topic.saveFollowState(context, topic, f);
                        ApiClient.followTopic(context, topic, f);
                    }
                    return true;
                } catch (Exception e) {
                    return followed;
                }
        }
    }

    /**
     * Same as the first constructor, with context and payload swapped in the argument order.
     */
    public ActionCallable(Object payload, Context context, boolean flag, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.context = context;
        this.flag = flag;
    }
}
