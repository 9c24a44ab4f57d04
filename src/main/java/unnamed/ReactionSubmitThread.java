/*
 * Background thread that records a user's reaction to a news item in the local database. It then
 * sends the new reaction, the previous reaction and the news id to the server as JSON. Every
 * failure is swallowed, so callers get no signal either way.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.example.hmo.bns.models.News;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReactionSubmitThread extends Thread {
    public final int oldReaction;
    public final int reaction;
    public final News news;
    public final Context context;

    public ReactionSubmitThread(Activity activity, News news, int reaction, int oldReaction) {
        super();
        this.context = activity;
        this.news = news;
        this.reaction = reaction;
        this.oldReaction = oldReaction;
    }

    public final void run() {
        int reaction = this.reaction;
        News news = this.news;
        try {
            AppDatabase.getInstance(context);
            // The local write comes first, so the reaction stays stored locally even if building
            // or posting the payload fails.
            AppDatabase.likeNews(news.getId(), reaction);
            JSONObject payload = new JSONObject();
            try {
                payload.put("reaction", reaction);
                payload.put("news", news.getId());
                payload.put("oldreaction", oldReaction);
            } catch (JSONException ignored) {}

            try {
                LocaleUtils2.log(payload.toString());
            } catch (Exception ignored) {}

            boolean initialized = ServerApi.initialized;
            ServerApi.postServerData("https://read.newsreader.example/data/gen03/v01/reactionNews.php", payload, Boolean.FALSE, 10);
        } catch (Exception ignored) {}
    }
}
