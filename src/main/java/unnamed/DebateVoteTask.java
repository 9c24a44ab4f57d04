package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Debate and stance votes, run off the main thread. Kinds 0 (feed card) and 3 (debate screen)
 * send the user's vote on a daily debate and return the updated DailyDebate; kind 1 reloads the
 * debate with the user's vote; kinds 2 (debate screen in stance mode) and 4 (feed card) send the
 * user's stance on an article's claim and return its stance counters. A refused request returns
 * null.
 */
public final class DebateVoteTask implements Callable {
    public final Context context;
    public final int id;
    public final int vote;
    public final int kind;

    public DebateVoteTask(Context context, int id, int vote, int kind) {
        this.context = context;
        this.id = id;
        this.vote = vote;
        this.kind = kind;
    }

    @Override
    public final Object call() throws Exception {
        Context context = this.context;
        switch (this.kind) {
            case 2:
            case 4: {
                JSONObject json = NewsApi.requestApi(context, "articleStance.php",
                        new JSONObject().put("news", this.id).put("stance", this.vote), false);
                if (json.optInt("ok") != 1) {
                    return null;
                }
                UserStateCounters counters = new UserStateCounters();
                NewsApi.fillVoteCounts(counters, json.optJSONObject("stance"));
                return counters;
            }
            default: {
                JSONObject request = new JSONObject().put("action", this.kind == 1 ? "get" : "vote").put("id", this.id)
                        .put("country", LocaleUtils2.getCountry(context)).put("langue", LocaleUtils2.getLanguage(context));
                if (this.kind != 1) {
                    request.put("vote", this.vote);
                }
                JSONObject json = NewsApi.requestApi(context, "dailyDebate.php", request, false);
                return json.optInt("ok") == 1 ? NewsApi.parseDailyDebate(json.optJSONObject("debate")) : null;
            }
        }
    }
}
