/*
 * Reports a room to the server on a background thread. run gathers the current user's private key,
 * the room id and the device language and country into a JSON payload, then posts it. If loading
 * the user fails, the token stays empty and the report is still sent. JSON and network errors are
 * swallowed or only printed, so the caller never learns the outcome.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.User;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportSender extends Thread {
    public final Context context;
    public final int roomId;

    public ReportSender(androidx.fragment.app.FragmentActivity appContext, int roomId) {
        super();
        this.context = appContext;
        this.roomId = roomId;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String token = "";
        try {
            token = User.loadCurrentUser(context).getPrivatekey();
        }
        catch(Exception ignored) {
        }
        String url = UrlBuilder.build("https", "read.newsreader.example", "data/gen03/v11/report_room.php");
        JSONObject payload = new JSONObject();
        try {
            payload.put("uid", token);
            payload.put("room", String.valueOf(this.roomId));
            payload.put("langue", LocaleUtils2.language(context));
            payload.put("country", LocaleUtils2.country(context));
        }
        catch(JSONException ignored) {
        }
        try {
            // The server's reply is not read, so the thread ends the same way whether or not the
            // report succeeded.
            ServerApi.postServerData(url, payload, Boolean.FALSE, 20);
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }
}
