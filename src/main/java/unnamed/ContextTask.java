package unnamed;

import android.content.Context;

import com.example.hmo.bns.pops.Pop_TownStep;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Background work run with the application context. Kind 9 (the dashboard's notification sheet)
 * guesses the reader's town from onboardTowns.php (the referrer or network town, "ad" else
 * "gps"); null when none is known. Kind 7 looks up the town of a news item (newsTown.php) and
 * keeps it in NewsTownResolver's cache, "" for a known miss; kind 6 fetches the data of the
 * article's panel (newsPanel.php), null when the news has none.
 */
public final class ContextTask implements Callable {
    public final Context context;
    public final int kind;

    public final int newsId;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
        this.newsId = 0;
    }

    public ContextTask(int newsId, Context context, int kind) {
        this.context = context;
        this.kind = kind;
        this.newsId = newsId;
    }

    public ContextTask(Context context, int newsId, int kind) {
        this.context = context;
        this.kind = kind;
        this.newsId = newsId;
    }

    @Override
    public final Object call() throws Exception {
        Context context = this.context;
        switch (this.kind) {
            case 7: {
                JSONObject answer = ServerApi.requestApi(context, "newsTown.php", new JSONObject().put("news", this.newsId), false);
                String town = answer.optString("town", "").trim();
                java.util.Map cache = com.example.hmo.bns.util.NewsTownResolver.townCache;
                synchronized (cache) {
                    cache.put(this.newsId, town);
                }
                return town.isEmpty() ? null : town;
            }
            case 6: {
                JSONObject answer = ServerApi.requestApi(context, "newsPanel.php", new JSONObject().put("news", this.newsId), false);
                return answer.optInt("ok") == 1 ? answer : null;
            }
            default:
                break;
        }
        JSONObject payload = new JSONObject();
        payload.put("country", LocaleUtils2.countryCode(context));
        payload.put("edition", LocaleUtils2.edition(context));
        payload.put("referrer", "");
        JSONObject towns = new JSONObject(ServerApi.postServerData(
                "https://read.newsreader.example/data/gen03/v16/onboardTowns.php", payload, Boolean.TRUE, 8));
        Object city = Pop_TownStep.parseCity(towns.optJSONObject("ad"));
        return city != null ? city : Pop_TownStep.parseCity(towns.optJSONObject("gps"));
    }
}
