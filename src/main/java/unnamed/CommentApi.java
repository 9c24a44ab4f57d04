package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.User;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/** Post comments on the backend: the mention suggestions and the comment reactions. */
public abstract class CommentApi {

    /** The users matching a mention query, items {@code start} to {@code end}. */
    public static ArrayList<User> fetchEmojisAndStickers(int start, int end, String query) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(null);
        body.put("start", start);
        body.put("end", end);
        body.put("q", query == null ? "" : query);
        return ServerApi.parseUsers(ServerApi.call("fetchMentionUsers", body, true, 15));
    }

    /** Likes (1) or removes the like (0) of a post comment, in the background. */
    public static void sendCommentInBackground(PostComment comment, int action, Context context) {
        ServerApi.sendPostCommentInBackground(comment, action, context);
    }
}
