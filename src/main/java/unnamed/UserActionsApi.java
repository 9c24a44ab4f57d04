/*
 * Forwards a reader's reactions, removed reactions and shares on a card to NewsApi, and sends a
 * report itself, building the request body on the calling thread and posting it from a new thread.
 */
package unnamed;

import android.content.Context;

/** A reader's actions on a feed card: reactions, report and share. */
public abstract class UserActionsApi {

    public static void sendReaction(int kind, Context context, int newsId) {
        NewsApi.sendReaction(kind, context, newsId);
    }

    public static void sendUnreaction(int kind, Context context, int newsId) {
        NewsApi.removeReaction(kind, context, newsId);
    }

    /** Reports an article in the background. */
    public static void reportNews(Context context, int newsId) {
        final org.json.JSONObject body = ServerApi.baseRequest(context);
        // The call returns once the thread starts; no result or failure ever reaches the caller.
        new Thread(() -> {
            try {
                body.put("news", newsId);
                ServerApi.call("reportNews", body, false, 15);
            } catch (Exception ignored) {
            }
        }).start();
    }

    public static void logShare(Context context, int newsId) {
        NewsApi.sendShare(context, newsId);
    }
}
