/*
 * Posts one topic's follow state for the current user and does nothing when that user has no
 * private key. The request uses a list shape: a topics array holding one entry and an empty cities
 * array.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.User;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes one topic follow or unfollow to the signed-in account on the server, off the main
 * thread (started by Topic.saveTopicFollow). Guests keep the follow only on the device.
 */
public final class TopicFollowTask implements Runnable {
    public final Context context;
    public final int topicId;
    public final boolean followed;

    public TopicFollowTask(Context context, int topicId, boolean followed) {
        this.context = context;
        this.topicId = topicId;
        this.followed = followed;
    }

    @Override
    public final void run() {
        try {
            // The private key is sent as the request token. If loadCurrentUser returns null, the
            // NullPointerException lands in the catch below and nothing is sent.
            String token = User.loadCurrentUser(this.context).getPrivatekey();
            if (token == null || token.isEmpty()) {
                return;
            }
            JSONObject entry = new JSONObject();
            entry.put("id_topic", this.topicId);
            entry.put("isFollowed", this.followed);
            entry.put("country", LocaleUtils2.getCountry(this.context));
            entry.put("langue", LocaleUtils2.getLanguage(this.context));
            JSONObject request = new JSONObject();
            request.put("token", token);
            request.put("topics", new JSONArray().put(entry));
            request.put("cities", new JSONArray());
            // The result is not read, and any exception is swallowed, so a failed write leaves no
            // trace.
            ServerApi.postServerData("https://api.newsapp.example/data/gen03/v14/signup/follow.php", request, Boolean.TRUE, 20);
        } catch (Exception ignored) {
        }
    }
}
