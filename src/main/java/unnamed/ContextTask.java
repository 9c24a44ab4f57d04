package unnamed;

import android.content.Context;

import com.example.hmo.bns.pops.Pop_TownStep;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Background work run with the application context. Kind 9 (the dashboard's notification sheet)
 * guesses the reader's town from onboardTowns.php (the referrer or network town, "ad" else
 * "gps"); null when none is known.
 */
public final class ContextTask implements Callable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object call() throws Exception {
        Context context = this.context;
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
