/*
 * Sends one source's follow state to the server on its own thread. run reads the signed-in user's
 * token and builds a JSON body from the token, the source id, 1 or 0 for the follow flag, and the
 * device's country and language. It then posts that body once.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.User;

import org.json.JSONObject;

/**
 * Thread that writes one source follow (1) or unfollow to the signed-in account on the server
 * (started by Source.updateSource). Guests keep the follow only on the device.
 */
public final class SourceSyncTask extends Thread {
    public final Context context;
    public final Boolean followed;
    public final Source source;

    public SourceSyncTask(Context context, Boolean followed, Source source, int kind) {
        this.context = context;
        this.followed = followed;
        this.source = source;
    }

    @Override
    public final void run() {
        // Any exception while loading the user, building the body or posting ends the thread
        // without a report, and nothing retries the send.
        try {
            String token = User.loadCurrentUser(this.context).getPrivatekey();
            // A null or empty token means no signed-in account, so nothing is sent; a null source
            // is skipped the same way.
            if (token == null || token.isEmpty() || this.source == null) {
                return;
            }
            JSONObject request = new JSONObject();
            request.put("token", token);
            request.put("source", this.source.getId());
            // Only Boolean.TRUE gives 1, so false and a null flag both send 0.
            request.put("follow", Boolean.TRUE.equals(this.followed) ? 1 : 0);
            request.put("country", LocaleUtils2.getCountry(this.context));
            request.put("langue", LocaleUtils2.getLanguage(this.context));
            ServerApi.postServerData("https://api.newsapp.example/data/gen03/v16/followSource.php", request, Boolean.FALSE, 10);
        } catch (Exception ignored) {
        }
    }
}
