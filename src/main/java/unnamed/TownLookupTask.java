package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/**
 * Look-ups run on the serial background queue: 0 a page of daily debates (after the cursor),
 * 1 and 4 the towns whose name matches the text (the first run's and the town step's search),
 * 2 the signals matching a search (as an array).
 */
public final class TownLookupTask implements Callable {
    public final int kind;
    public final Context context;
    public final String text;

    public TownLookupTask(Context context, String cursor, int kind) {
        this.kind = kind;
        this.context = context;
        this.text = cursor;
    }

    public TownLookupTask(String text, Context context, int kind) {
        this.kind = kind;
        this.context = context;
        this.text = text;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0: {
                JSONObject body = ServerApi.baseRequest(this.context);
                body.put("action", "list");
                body.put("cursor", this.text == null ? "" : this.text);
                return NewsApi.requestApi(this.context, "dailyDebate.php", body, false);
            }
            case 2:
                return ServerApi.signalsRequest(this.context, "search", this.text, 0, 0).optJSONArray("items");
            default: {
                JSONObject body = ServerApi.baseRequest(this.context);
                body.put("q", this.text == null ? "" : this.text.trim());
                body.put("countrycode", LocationHelper.getCountryCode(this.context));
                return ServerApi.requestApi(this.context, "townSearch.php", body, false);
            }
        }
    }
}
