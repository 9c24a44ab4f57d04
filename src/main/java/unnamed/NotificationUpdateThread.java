/*
 * A background thread that reports a change to one notification to the server. Action 0 posts to
 * the delete endpoint and any other action posts to the update endpoint. Both paths send a JSON
 * body with the notification id and the current user's private key. Every exception is swallowed,
 * so the thread ends quietly without retrying.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.Notification;
import com.example.hmo.bns.models.User;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationUpdateThread extends Thread {

    public final int action;
    public final Notification notification;
    public final Context context;

    public NotificationUpdateThread(Notification notification, Context context, int action) {
        this.action = action;
        this.notification = notification;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                try {
                    JSONObject object = new JSONObject();
                    try {
                        // A JSONException here leaves the object partly filled, and the request is
                        // still sent with whatever was added.
                        object.put("notification", this.notification.getId());
                        object.put("token", User.loadCurrentUser(this.context).getPrivatekey());
                    } catch (JSONException e2) {
                    }
                    // Any other exception, whether from loading the user or from the post, is
                    // caught below and simply ends the thread.
                    ApiClient.postJson("https://news.example/data/gen03/v01/deletenotification.php", object, Boolean.FALSE, 10);
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                try {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("notification", this.notification.getId());
                        object.put("token", User.loadCurrentUser(this.context).getPrivatekey());
                    } catch (JSONException e3) {
                    }
                    // The update path builds exactly the same body as the delete path; only the
                    // endpoint differs.
                    ApiClient.postJson("https://news.example/data/gen03/v01/updatenotification.php", object, Boolean.FALSE, 10);
                    return;
                } catch (Exception e2) {
                    return;
                }
        }
    }
}
