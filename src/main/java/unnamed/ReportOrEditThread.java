/*
 * Background thread that sends one JSON request chosen by mode: 0 reports a user, 1 edits a
 * Comment, and any other value edits a PostComment. Each request carries the current user's
 * private key, the language and the country from LocaleUtils2. Every failure is swallowed, so the
 * caller gets no result or error back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.User;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportOrEditThread extends Thread {
    public final int mode;
    public final Context context;
    public final Serializable   payload;
    public final String text;

    /**
     * Report constructor: fixes mode 0, and the text becomes the report reason.
     */
    public ReportOrEditThread(Context context, User user, String str) {
        this.mode = 0;
        this.context = context;
        this.text = str;
        this.payload   = user;
    }

    /**
     * The payload must match the mode, Comment for 1 and PostComment for any other nonzero value,
     * or the cast in run throws ClassCastException.
     */
    public ReportOrEditThread(Activity activity, Serializable obj,String str, int mode) {
        this.mode = mode;
        this.context = activity;
        this.payload = obj;
        this.text = str;
    }

    public final void run() {
        int mode = this.mode;
        String text = this.text;
        // Keeps its initial value if loading the current user throws, and the request is still
        // sent.
        String privateKey = "";
        Context context = this.context;
        Serializable obj = this.payload;
        switch (mode) {
            case 0:
                try {
                    privateKey = User.loadCurrentUser(context).getPrivatekey();
                } catch (Exception ignored) {
                }
                boolean reportCacheEnabled = NewsApi.cacheEnabled;
                JSONObject reportJson = new JSONObject();
                // A failing put is swallowed, so a partly filled object can still be posted.
                try {
                    reportJson.put("user", privateKey);
                    reportJson.put("reason", text);
                    reportJson.put("usertoreport", ((User) obj).getId());
                    reportJson.put("langue", LocaleUtils2.getLanguage(context));
                    reportJson.put("country", LocaleUtils2.getCountry(context));
                } catch (Exception ignored) {
                }
                try {
                    // The response is ignored and exceptions end the thread quietly.
                    NewsApi.postServerData("https://read.news.example/data/gen03/v01/report_user.php", reportJson, Boolean.FALSE, 10);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 1:
                Comment comment = (Comment) obj;
                boolean editCacheEnabled = NewsApi.cacheEnabled;
                try {
                    privateKey = User.loadCurrentUser(context).getPrivatekey();
                } catch (Exception ignored) {
                }
                JSONObject editJson = new JSONObject();
                try {
                    // The new text comes from the comment itself, while text holds the old text
                    // sent as oldtexte.
                    editJson.put("idcomment", comment.getId());
                    editJson.put("texte", comment.getComment());
                    editJson.put("oldtexte", text);
                    editJson.put("user", privateKey);
                    editJson.put("langue", LocaleUtils2.getLanguage(context));
                    editJson.put("country", LocaleUtils2.getCountry(context));
                } catch (JSONException ignored) {
                }
                try {
                    NewsApi.postServerData("https://read.news.example/data/gen03/v03/editmycomment.php", editJson, Boolean.FALSE, 10);
                    return;
                } catch (Exception ignored) {
                    return;
                }

            default:
                PostComment postComment = (PostComment) obj;
                boolean postEditCacheEnabled = NewsApi.cacheEnabled;
                try {
                    privateKey = User.loadCurrentUser(context).getPrivatekey();
                } catch (Exception ignored) {
                }
                JSONObject postEditJson = new JSONObject();
                try {
                    postEditJson.put("idcomment", postComment.getId());
                    postEditJson.put("texte", postComment.getComment());
                    postEditJson.put("oldtexte", text);
                    postEditJson.put("user", privateKey);
                    // Goes to the same endpoint as mode 1; this type field is the only difference
                    // in the request.
                    postEditJson.put("type", 1);
                    postEditJson.put("langue", LocaleUtils2.getLanguage(context));
                    postEditJson.put("country", LocaleUtils2.getCountry(context));
                } catch (JSONException ignored) {
                }
                try {
                    NewsApi.postServerData("https://read.news.example/data/gen03/v03/editmycomment.php", postEditJson, Boolean.FALSE, 10);
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
