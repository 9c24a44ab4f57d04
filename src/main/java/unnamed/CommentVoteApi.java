package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.hmo.bns.models.Comment;

import org.json.JSONObject;

/** Likes and dislikes of article comments on the backend. */
public abstract class CommentVoteApi {

    /**
     * Sends a like (like = 1) or dislike (0), added (on = 1) or removed (0), in the background; the
     * callback runs on the main thread once the backend answered.
     */
    public static void likeComment(int like, int on, Context context, Comment comment, Runnable callback) {
        final JSONObject body = ServerApi.baseRequest(context);
        new Thread(() -> {
            try {
                body.put("comment", comment.getId());
                body.put("like", like);
                body.put("on", on);
                ServerApi.call("likeComment", body, false, 15);
            } catch (Exception ignored) {
            }
            if (callback != null) new Handler(Looper.getMainLooper()).post(callback);
        }).start();
    }
}
