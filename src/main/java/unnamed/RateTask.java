/*
 * Background thread that posts one JSON request to the server, with the endpoint and fields chosen
 * by the constructor used. Mode 0 sends an engagement score, mode 1 a new ticket message with an
 * image URL, and mode 2 a ticket rating. Each constructor fixes both mode and the payload type
 * that run casts to. Every exception, from building the JSON or from posting it, is swallowed, so
 * the caller gets neither a result nor an error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.example.hmo.bns.models.Ticket;
import com.example.hmo.bns.models.User;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class RateTask extends Thread {
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // text is replaced by the current user's private key and sent as email; if loading
                // the user fails, text stays empty and the post still goes out.
                try { this.text = User.loadCurrentUser(context).getPrivatekey(); } catch (Exception ignored) {}
                try {
                    boolean cacheEnabled = ServerApi.cacheEnabled;
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("email", text);
                        // token is the public key of the User passed to the constructor, not of
                        // the current user.
                        jSONObject.put("token", ((User) payload).getPublickey());
                        jSONObject.put("score", value);
                    } catch (JSONException ignored) {}
                    ServerApi.postServerData("https://read.newsreader.example/data/gen03/v01/trackengagement.php", jSONObject, Boolean.FALSE, 10);
                } catch (Exception ignored) {}
                break;
            case 1:
                try {
                    boolean cacheEnabled2 = ServerApi.cacheEnabled;
                    JSONObject jSONObject2 = new JSONObject();
                    try {
                        jSONObject2.put("texte", text);
                        // This call can throw outside the JSONException catch; the outer catch
                        // then skips the post entirely, unlike mode 0.
                        jSONObject2.put("email", User.loadCurrentUser(context).getPrivatekey());
                        jSONObject2.put("langue", LocaleUtils2.getLanguage(context));
                        jSONObject2.put("country", LocaleUtils2.getCountry(context));
                        jSONObject2.put("url_image", (String) payload);
                        // The int value is sent as the ticket field.
                        jSONObject2.put("ticket", value);
                    } catch (JSONException ignored) {}
                    ServerApi.postServerData("https://read.newsreader.example/data/gen03/v01/addNewMessageTicket.php", jSONObject2, Boolean.FALSE, 10);
                } catch (Exception ignored) {}
                break;
            default:
                try {
                    String token = "";
                    try {
                        // On failure token stays empty and the rating is still posted.
                        token = User.loadCurrentUser(context).getPrivatekey();
                    } catch(Exception ignored) {}
                    boolean cacheEnabled3 = ServerApi.cacheEnabled;
                    JSONObject jSONObject3 = new JSONObject();
                    try {
                        jSONObject3.put("ticket", ((Ticket) payload).getId());
                        jSONObject3.put("rate", value);
                        jSONObject3.put("texte", text);
                        jSONObject3.put("token", token);
                    } catch (JSONException ignored) {}
                    ServerApi.postServerData("https://read.newsreader.example/data/gen03/v08/rateManager.php", jSONObject3, Boolean.FALSE, 10);
                } catch (Exception ignored) {}
                break;
        }
    }

    public final int value;
    /**
     * Not final, because mode 0 overwrites it in run.
     */
    public String text;
    public final int mode;
    public final Context context;
    public final Serializable payload;

    /**
     * Mode 0: text starts empty and is filled in run.
     */
    public RateTask(int value, Context context, User user) {
        super();
        this.mode = 0;
        this.context = context;
        this.payload = user;

        this.value = value;
        this.text = "";
    }

    public RateTask(int value, Context context, String text, String url) {
        super();
        this.mode = 1;

        this.text = text;
        this.context = context;
        this.payload = url;
        this.value = value;
    }

    public RateTask(Activity activity, Ticket ticket, int value, String text) {
        super();
        this.mode = 2;

        this.context = activity;
        this.payload = ticket;
        this.value = value;
        this.text = text;
    }
}
