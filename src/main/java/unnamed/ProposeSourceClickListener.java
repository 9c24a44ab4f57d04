/*
 * For kind 0, onClick checks the link, then starts a thread named "propose-source" that posts the
 * proposal. It shows the sent toast and dismisses the form at once, without waiting for the
 * request. Any nonzero kind only dismisses the form.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.proposeSource;

import org.json.JSONObject;

/**
 * Propose-a-source form: 0 sends the link (first field) and the name (second field) to the
 * server and closes the form, 1 just closes it. An empty link only shows a hint.
 */
public final class ProposeSourceClickListener implements View.OnClickListener {
    public final proposeSource form;
    public final int kind;

    public ProposeSourceClickListener(proposeSource form, int kind) {
        this.form = form;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        proposeSource form = this.form;
        if (this.kind != 0) {
            form.dismiss();
            return;
        }
        // The inputs are read on the click, and the thread uses these captured strings rather than
        // the form's views.
        final Activity activity = form.getActivity();
        final String link = form.firstInput.getText().toString().trim();
        final String name = form.secondInput.getText().toString().trim();
        // Only the link is required, so an empty name is sent as is.
        if (link.isEmpty()) {
            LocaleUtils2.showToast(activity, activity.getString(R.string.propose_source_empty));
            return;
        }
        // The thread holds the application context, not the activity.
        final android.content.Context app = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject();
                    // With no signed-in user, or if loading the user fails, the token stays empty.
                    String token = "";
                    try {
                        token = User.loadCurrentUser(app).getPrivatekey();
                    } catch (Exception ignored) {
                    }
                    body.put("token", token == null ? "" : token);
                    body.put("url", link);
                    body.put("name", name);
                    body.put("country", LocaleUtils2.getCountry(app));
                    body.put("langue", LocaleUtils2.getLanguage(app));
                    // The answer is ignored, and failures are swallowed.
                    ServerApi.requestApi(app, "proposeSource.php", body, false);
                } catch (Exception ignored) {
                }
            }
        }, "propose-source").start();
        // The toast appears even if the request later fails.
        LocaleUtils2.showToast(activity, activity.getString(R.string.propose_source_sent));
        form.dismiss();
    }
}
