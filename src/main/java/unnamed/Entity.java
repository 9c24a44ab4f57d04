package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.User;

import org.json.JSONObject;

/**
 * Saves on the backend, off the main thread, whether the signed-in user is notified of another
 * user's posts (on 1, off 0). kind is the list of the signed-in user the other user is put in or
 * taken out of (2: notified people).
 */
public final class Entity extends Thread {
    public final Context context;
    public final User user;
    public final int on;
    public final int kind;

    public Entity(Context context, User user, int on, int kind) {
        this.context = context.getApplicationContext();
        this.user = user;
        this.on = on;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            JSONObject body = ServerApi.baseRequest(this.context);
            body.put("kind", this.kind);
            body.put("id", this.user.getId());
            body.put("u_public_key", this.user.getPublickey());
            body.put("follow", this.on);
            ServerApi.call("saveUser", body, false, 15);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
