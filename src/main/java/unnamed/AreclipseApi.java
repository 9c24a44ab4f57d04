package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.User;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/** Votes on post comments, follows, the settings sync and the news behind a notification. */
public abstract class AreclipseApi {

    public static volatile boolean cacheEnabled = true;
    public static volatile boolean enabled = true;
    public static volatile boolean initialized = true;

    /** Sends a like (like = 1) or dislike (0) of a post comment, added (on = 1) or removed (0). */
    public static void sendVote(int like, int on, Context context, PostComment comment) {
        final JSONObject body = ServerApi.baseRequest(context);
        new Thread(() -> {
            try {
                body.put("comment", comment.getId());
                body.put("like", like);
                body.put("on", on);
                ServerApi.call("sendVote", body, false, 15);
            } catch (Exception ignored) {
            }
        }).start();
    }

    public static void startBackgroundThread(Context context) {
        ServerApi.startBackgroundThread(context);
    }

    public static void followUser(int follow, Context context, User user) {
        FollowApi.followUser(follow, context, user);
    }

    /** Sends the newly chosen city in the background. */
    public static void refreshCity(Context context, City city) {
        new Thread(() -> {
            try {
                ServerApi.refreshCity(context, city);
            } catch (Exception ignored) {
            }
        }).start();
    }

    /** The article a notification points to (the worker's request parameter is its id). */
    public static News fetchNotifNews(Context context, Object request) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("news", String.valueOf(request));
        return ServerApi.parseNews(ServerApi.object(ServerApi.call("fetchNotifNews", body, false, 20)));
    }

    /** As fetchNotifNews, and the backend records that the notification was opened. */
    public static News fetchTrackedNotifNews(Context context, Object request) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("news", String.valueOf(request));
        body.put("track", 1);
        return ServerApi.parseNews(ServerApi.object(ServerApi.call("fetchNotifNews", body, false, 20)));
    }
}
