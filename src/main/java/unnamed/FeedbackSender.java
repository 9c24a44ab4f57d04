package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.User;

import org.json.JSONObject;

/**
 * Sends something on its own thread, by kind. Kind 0: a new support ticket (NewTicket): its text
 * and the URL of the picture already uploaded ("" without one), with the reader's key, language and
 * country. Kind 3: a retention event of the app's launches (event, and the step in suffix) to the
 * analytics. Every failure is swallowed.
 */
public final class FeedbackSender extends Thread {
    public final int kind;
    public final Context context;
    public final String text;
    public final String extra;

    public FeedbackSender(Context context, String text, String imageUrl) {
        this.kind = 0;
        this.context = context;
        this.text = text;
        this.extra = imageUrl;
    }

    public FeedbackSender(int kind, Context context, String event, String suffix) {
        this.kind = kind;
        this.context = context;
        this.text = event;
        this.extra = suffix;
    }

    @Override
    public final void run() {
        Context context = this.context;
        try {
            switch (this.kind) {
                case 0: {
                    JSONObject body = new JSONObject();
                    body.put("texte", this.text);
                    body.put("email", User.loadCurrentUser(context).getPrivatekey());
                    body.put("langue", LocaleUtils2.getLanguage(context));
                    body.put("country", LocaleUtils2.getCountry(context));
                    body.put("url_image", this.extra == null ? "" : this.extra);
                    ServerApi.postServerData("https://read.newsreader.example/data/gen03/v16/addNewTicket.php", body, Boolean.FALSE, 10);
                    return;
                }
                default:
                    AnalyticsHelper.logEvent(context, this.text, "step", this.extra);
                    return;
            }
        } catch (Exception ignored) {
        }
    }
}
