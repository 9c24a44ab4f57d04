package unnamed;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Reports the sharer code ("by") of an opened link to the server (kind 1), which credits the share
 * and answers the note to show the reader ({"text": ...}, empty when there is none).
 */
public final class DynamicLinkObserver implements Callable {
    public final String code;
    public final int kind;

    public DynamicLinkObserver(String code, int kind) {
        this.code = code;
        this.kind = kind;
    }

    @Override
    public final Object call() throws Exception {
        JSONObject body = new JSONObject();
        body.put("by", this.code);
        JSONObject answer = ServerApi.requestApi(null, "shareOpen.php", body, false);
        return answer.optString("text", "");
    }
}
