package unnamed;

import android.content.Context;

import com.example.hmo.bns.util.SuperFeedUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Kind 1: sends a batch of Super Feed events (superFeedEvents.php). An accepted batch may carry
 * new ranking weights ("ev"); a batch that did not go through goes back to the front of the queue.
 */
public final class FlushTask implements Runnable {
    public final Context context;
    public final JSONArray batch;
    public final int kind;

    public FlushTask(Context context, JSONArray batch, int kind) {
        this.context = context;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public final void run() {
        JSONObject answer = null;
        try {
            JSONObject body = ServerApi.baseRequest(this.context);
            body.put("events", this.batch);
            body.put("ab", SuperFeedUtils.getAbVariant(this.context));
            answer = ServerApi.requestApi(this.context, "superFeedEvents.php", body, false);
        } catch (Exception ignored) {
        }
        if (answer == null || answer.optInt("ok") != 1) {
            SuperFeedUtils.requeue(this.context, this.batch);
            return;
        }
        SuperFeedUtils.applyWeights(answer.optJSONObject("ev"));
    }
}
