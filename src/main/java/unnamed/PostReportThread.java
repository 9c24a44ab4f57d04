/*
 * A background thread that sends one of three user actions on a news item to the server as a JSON
 * POST. The action field picks the request: 0 reports a post, 1 reports the news item, and any
 * other value submits an edited post text, with reason reused as the old text. Each request
 * carries the current user's private key, the language and the country. Failures to load the user,
 * build the fields or post are swallowed, so the thread ends silently.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostReportThread extends Thread {
    public final int action;
    public final Context context;
    public final News news;
    public final String reason;

    public PostReportThread(Context context, News news, String reason) {
        super();
        // This constructor always builds a news-item report.
        this.action = 1;
        this.context = context;
        this.reason = reason;
        this.news = news;
    }

    @Override
    public final void run() {
        boolean mCacheEnabled;
        int targetIndex = action;
        String reason = this.reason;
        String privateKey = "";
        Context context = this.context;
        News content = this.news;
        switch (targetIndex) {
            case 0: {
                targetIndex = 10;
                try {
                    // If loading the user fails, privateKey keeps its initial value and the
                    // request is still sent.
                    privateKey = User.loadCurrentUser(context).getPrivatekey();
                } catch (Exception ex) {
                }

                mCacheEnabled = ServerApi.cacheEnabled;
                JSONObject params = new JSONObject();
                // A failure while filling params, such as a null content, stops adding fields, but
                // the partial object is still posted.
                try {
                    // A post is identified by the id of the news item's content, whereas case 1
                    // sends the news item's own id.
                    params.put("post", content.getContent().getId());
                    params.put("user", privateKey);
                    params.put("reason", reason);
                    params.put("langue", LocaleUtils2.getLanguage(context));
                    params.put("country", LocaleUtils2.getCountry(context));
                }
                catch (Exception ignored) {

                }
                try {
                    ServerApi.postServerData("https://api.newsreader.example/data/gen03/v01/reportPost.php", params, Boolean.FALSE, targetIndex);
                }
                catch (Exception ignored) {

                }
                return;
            }
            case 1: {
                targetIndex = 10;
                try {
                    privateKey = User.loadCurrentUser(context).getPrivatekey();
                } catch (Exception ex) {
                }

                mCacheEnabled = ServerApi.cacheEnabled;
                JSONObject params = new JSONObject();
                try {
                    params.put("user", privateKey);
                    params.put("reason", reason);
                    params.put("news", content.getId());
                    params.put("langue", LocaleUtils2.getLanguage(context));
                    params.put("country", LocaleUtils2.getCountry(context));
                }
                catch (Exception ignored) {

                }
                try {
                    ServerApi.postServerData("https://api.newsreader.example/data/gen03/v04/report_news.php", params, Boolean.FALSE, targetIndex);
                }
                catch (Exception ignored) {

                }
                return;
            }
            default: {
                mCacheEnabled = ServerApi.cacheEnabled;
                try {
                    privateKey = User.loadCurrentUser(context).getPrivatekey();
                }
                catch (Exception ignored) {
                }

                final JSONObject params = new JSONObject();
                // Only JSONException is caught here, so any other exception while building params
                // ends the thread before posting.
                try {
                    params.put("idpost", content.getContent().getId());
                    params.put("texte", content.getContent().getText());
                    // In this case, reason holds the post's previous text.
                    params.put("oldtexte", reason);
                    params.put("user", privateKey);
                    params.put("langue", LocaleUtils2.getLanguage(context));
                    params.put("country", LocaleUtils2.getCountry(context));
                }
                catch (JSONException ignored) {
                }
                try {
                    ServerApi.postServerData("https://api.newsreader.example/data/gen03/v03/editmypost.php", params, Boolean.FALSE, 10);
                }
                catch (Exception ignored) {
                }
                return;
            }
        }
    }

    /**
     * The Activity constructor lets the caller choose the action, while the other constructor
     * fixes it at 1.
     */
    public PostReportThread(Activity activity, News news, String reason, int action) {
        super();
        this.action = action;
        context = activity;
        this.news = news;
        this.reason = reason;
    }
}
