package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.Callable;

/**
 * Background jobs run through BackgroundTasks, by kind: 0 sends the app context that the pushes
 * are chosen by (token, edition, country, followed cities, time zone, push topic and mode) after
 * it changed, answering whether the server took it; 11 the wall check, answering the newest wall
 * post's time in seconds (0 when the wall is empty).
 */
public final class AppContextTask implements Callable {
    public final Context context;
    public final int kind;

    public AppContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** The app-context sync; the flag that its callers pass (false) takes no part in it. */
    public AppContextTask(Context context, boolean flag) {
        this(context, 0);
    }

    @Override
    public final Object call() throws Exception {
        Context context = this.context;
        if (this.kind == 11) {
            long newest = 0L;
            for (News post : ServerApi.getPostNewsList(context, null)) {
                try {
                    newest = Math.max(newest, Long.parseLong(post.getTemps().trim()));
                } catch (Exception ignored) {
                }
            }
            return newest;
        }
        JSONObject body = ServerApi.baseRequest(context);
        body.put("fcm", AppSettings.getFcmTokenSafe(context));
        body.put("timezone", TimeZone.getDefault().getID());
        ArrayList<String> cities = new ArrayList<>();
        for (Object city : City.loadFollowedCities(context, 0)) {
            cities.add(String.valueOf(((City) city).getId()));
        }
        body.put("cities", android.text.TextUtils.join(",", cities));
        body.put("topic", FcmTopicHelper.currentTopic(context));
        body.put("mode", FcmTopicHelper.getMode(context));
        body.put("news_push", PushHelper.isNewsPushEnabled(context) ? 1 : 0);
        return ServerApi.requestApi(context, "appContext.php", body, false).optInt("ok") == 1;
    }
}
