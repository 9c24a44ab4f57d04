package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the like state of a post to the server after UserContent stored it locally in UPostsLike:
 * kind 0 takes the like back, kind 1 likes the post.
 */
public final class ReactionSyncTask extends Thread {
    public final Context context;
    public final UserContent post;
    public final int kind;

    public ReactionSyncTask(Context context, UserContent post, int kind) {
        super();
        this.context = context;
        this.post = post;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any failure ends the thread silently; the local row stays as it was written.
        try {
            JSONObject payload = new JSONObject();
            try {
                payload.put("post", post.getId());
                payload.put("like", kind);
                payload.put("token", User.loadCurrentUser(context).getPrivatekey());
            } catch (JSONException ignored) {}
            ServerApi.postServerData("https://read.newsreader.example/data/gen03/v16/likePost.php", payload, Boolean.FALSE, 10);
        } catch (Exception ignored) {}
    }
}
