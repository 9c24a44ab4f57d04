package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Sends the user's stance on an article's claim (0 clears it) and returns the article's new
 * social counters, or null when the request failed.
 */
public final class ReactionTask implements Callable {
    public final VideoCardHolder holder;
    public final Context context;
    public final int type;

    public ReactionTask(VideoCardHolder holder, Context context, int type) {
        this.holder = holder;
        this.context = context;
        this.type = type;
    }

    @Override
    public final Object call() throws Exception {
        JSONObject json = NewsApi.requestApi(this.context, "articleStance.php",
                new JSONObject().put("news", this.holder.itemId).put("stance", this.type), false);
        if (json.optInt("ok") != 1) {
            return null;
        }
        UserStateCounters counters = new UserStateCounters();
        NewsApi.fillVoteCounts(counters, json.optJSONObject("stance"));
        return counters;
    }
}
