package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Reports an in-app ad to the server on its own thread: kind 0 a tap on it, kind 1 that it was
 * seen in the feed. The ad is named by its link and title. Every failure is swallowed.
 */
public final class ShareTask extends Thread {
    public final Context context;
    public final AdModel ad;
    public final int kind;

    public ShareTask(Context context, AdModel ad, int kind) {
        this.context = context;
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            JSONObject body = ServerApi.baseRequest(this.context);
            body.put("link", this.ad.link);
            body.put("title", this.ad.title);
            body.put("action", this.kind == 0 ? "click" : "view");
            ServerApi.call("trackInAppAd", body, false, 10);
        } catch (Exception ignored) {
        }
    }
}
