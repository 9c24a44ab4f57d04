/*
 * Holds one error message with its creation time in whole seconds and a file name built from that
 * time, and renders itself as JSON through toString. The no-argument constructor leaves all three
 * fields null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorLog {
    public Long timestamp;
    public String errorMessage;
    public String fileName;

    public ErrorLog(String errorMessage) {
        this.timestamp = System.currentTimeMillis() / 1000;
        this.errorMessage = errorMessage;
        // A timestamp of 42 gives the name error_log_42.json.
        String fileName = new StringBuffer("error_log_").append(this.timestamp).append(".json").toString();
        this.fileName = fileName;
    }

    public ErrorLog() {
    }

    @Override
    public final String toString() {
        JSONObject json = new JSONObject();
        try {
            Long timestamp = this.timestamp;
            if(timestamp != null) {
                json.put("timestamp", timestamp);
            }
            json.put("error_message", this.errorMessage);
        }
        catch(JSONException e) {
            json = null;
        }
        // A JSONException makes the method fall back to Object's default identity string.
        if(json == null) {
            return super.toString();
        }
        String text = json.toString();
        return text;
    }
}
