/*
 * Error description that adds a Response Info entry to ErrorInfo's JSON form and renders itself as
 * JSON indented by two spaces.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseFailureException extends ErrorInfo {
    public final ResponseDetails responseInfo;

    public ResponseFailureException(int i, String str, String str2, ErrorInfo cause, ResponseDetails details) {
        super(i, str, str2, cause);
        this.responseInfo = details;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        ResponseDetails details = this.responseInfo;
        // Missing details are written as the string null rather than a JSON null, so the key is
        // present either way.
        if (details == null) {
            json.put("Response Info", "null");
        } else {
            json.put("Response Info", details.toJson());
        }
        return json;
    }

    @Override
    public final String toString() {
        try {
            return toJson().toString(2);
        } catch (JSONException unused) {
            return "Error forming toString output.";
        }
    }
}
