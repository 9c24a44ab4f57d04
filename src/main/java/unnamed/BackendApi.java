package unnamed;

import org.json.JSONObject;

import java.io.IOException;

/** The backend transport under another name (ServerApi.postServerData). */
public abstract class BackendApi {

    public static String post(String url, JSONObject body, Boolean useCache, int timeoutSec) throws IOException {
        return ServerApi.postServerData(url, body, useCache, timeoutSec);
    }
}
