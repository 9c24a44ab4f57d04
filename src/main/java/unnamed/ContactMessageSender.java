package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Thread that sends the contact form (subject and message) to the server with the user's key,
 * edition and country. A failed send is dropped.
 */
public final class ContactMessageSender extends Thread {
    public final Context context;
    public final String subject;
    public final String message;

    public ContactMessageSender(Context context, String subject, String message) {
        this.context = context;
        this.subject = subject;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            JSONObject body = ServerApi.baseRequest(context);
            body.put("subject", subject);
            body.put("message", message);
            ServerApi.call("contactUs", body, false, 20);
        } catch (Exception ignored) {
        }
    }
}
