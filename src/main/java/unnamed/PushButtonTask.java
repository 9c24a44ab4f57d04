package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.example.hmo.bns.util.PushActions;

import org.json.JSONObject;

/**
 * Reports a tap on a push notification's "more" or "less" button (PushActions) to the server off
 * the main thread, through the same localPing.php events as PushHelper.reportNewsShown, then
 * finishes the receiver's pending result.
 */
public final class PushButtonTask implements Runnable {
    public final Context context;
    public final int kind;
    public final int newsId;
    public final BroadcastReceiver.PendingResult pending;

    public PushButtonTask(Context context, int kind, int newsId, BroadcastReceiver.PendingResult pending) {
        this.context = context;
        this.kind = kind;
        this.newsId = newsId;
        this.pending = pending;
    }

    @Override
    public final void run() {
        try {
            JSONObject payload = new JSONObject()
                    .put("event", kind == PushActions.KIND_MORE ? "more" : "less")
                    .put("news", newsId);
            ServerApi.requestApi(context, "localPing.php", payload, false);
        } catch (Exception ignored) {
        } finally {
            // goAsync keeps the receiver alive until this call.
            if (pending != null) pending.finish();
        }
    }
}
