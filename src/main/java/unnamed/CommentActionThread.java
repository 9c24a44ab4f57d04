package unnamed;

import android.app.Activity;

import com.example.hmo.bns.models.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a report on a comment to the server: type 0 a news comment, type 1 a post comment, with
 * the reason the user gave (empty for a plain report from the menu).
 */
public final class CommentActionThread extends Thread {
    public final int commentId;
    public final int type;
    public final Activity activity;
    public final String reason;

    public CommentActionThread(int commentId, int type, Activity activity, String reason) {
        super();
        this.commentId = commentId;
        this.type = type;
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public final void run() {
        // Any failure ends the thread silently; the report was already recorded locally.
        try {
            JSONObject payload = new JSONObject();
            try {
                payload.put("comment", commentId);
                payload.put("type", type);
                payload.put("reason", reason);
                User user = User.loadCurrentUser(activity);
                payload.put("user", user != null ? user.getPrivatekey() : "");
                payload.put("langue", LocaleUtils2.getLanguage(activity));
                payload.put("country", LocaleUtils2.getCountry(activity));
            } catch (JSONException ignored) {}
            ServerApi.postServerData("https://read.newsreader.example/data/gen03/v16/reportComment.php", payload, Boolean.FALSE, 10);
        } catch (Exception ignored) {}
    }
}
