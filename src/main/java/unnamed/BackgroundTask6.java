/*
 * Runs one of several fire-and-forget jobs on a worker thread, chosen by the type code given at
 * construction. Types 0 to 3 cast the payload to a Comment, PostComment, MessageTicket or
 * Messaging and use the target as a Context to load the current user. They then build a small JSON
 * body with the item's ids and the user's private key and post it to a server endpoint through
 * ServerApi.postServerData. Type 5 waits half a second and then hands a UiTaskRunnable to the
 * target Activity's UI thread. Any other type value returns without doing anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.ConditionVariable;

import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.MessageTicket;
import com.example.hmo.bns.models.Messaging;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.User;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundTask6 extends Thread {
    /**
     * Cast to Context for types 0 to 3 and to Activity for type 5, with no type check beforehand.
     */
    public final Object target;
    /**
     * Its runtime class must match taskType: Comment for 0, PostComment for 1, MessageTicket for
     * 2, Messaging for 3. A mismatch throws ClassCastException, which the surrounding catch
     * swallows, so the thread simply ends and nothing is sent.
     */
    public final Object payload;
    public final int taskType;

    /**
     * Both constructors fill the same three fields and differ only in argument order and in the
     * declared payload type.
     */
    public BackgroundTask6(Serializable messageTicket, Activity activity, int type) {
        this.taskType = type;
        this.payload = messageTicket;
        this.target = activity;
    }

    public BackgroundTask6(Activity activity, Object messagingObject, int type) {
        this.taskType = type;
        this.target = activity;
        this.payload = messagingObject;
    }

    @Override
    public final void run() {
        JSONObject jSONObject;
        switch (this.taskType) {
            case 0:
                Comment comment = (Comment) this.payload;
                try {
                    boolean cacheEnabled = ServerApi.cacheEnabled;
                    Context context = (Context) this.target;
                    // The current user is loaded before the body is built, so if that load fails
                    // the outer catch ends the task with no request made.
                    String privatekey = User.loadCurrentUser(context).getPrivatekey();
                    JSONObject jSONObject2 = new JSONObject();
                    try {
                        jSONObject2.put("", comment.getId());
                        jSONObject2.put("news", comment.getNewsId());
                        jSONObject2.put("token", privatekey);
                    } catch (JSONException jSONException) {

                    }
                    // The response from postServerData is discarded, so whoever started the thread
                    // never learns whether the server accepted the delete.
                    ServerApi.postServerData("https://api.newsapp.example/data/gen03/v01/deletemycomment.php", jSONObject2, false, 10);
                    return;
                } catch (Exception exception) {
                    return;
                }
            case 1:
                PostComment postComment = (PostComment) this.payload;
                try {
                    boolean cacheEnabled = ServerApi.cacheEnabled;
                    Context context = (Context) this.target;
                    String privatekey = User.loadCurrentUser(context).getPrivatekey();
                    JSONObject jSONObject2 = new JSONObject();
                    try {
                        jSONObject2.put("", postComment.getId());
                        jSONObject2.put("news", postComment.getNewsId());
                        jSONObject2.put("token", privatekey);
                    } catch (JSONException jSONException) {

                    }
                    ServerApi.postServerData("https://api.newsapp.example/data/gen03/v01/deletemypostcomment.php", jSONObject2, false, 10);
                    return;
                } catch (Exception exception) {
                    return;
                }
            case 2:
                try {
                    boolean cacheEnabled = ServerApi.cacheEnabled;
                    MessageTicket messageTicket = (MessageTicket) this.payload;
                    Context context = (Context) this.target;
                    jSONObject = new JSONObject();
                    try {
                        jSONObject.put("mticket", messageTicket.getId());
                        // Here the private key goes under the "email" key, and the user is loaded
                        // inside the JSON block; any exception other than JSONException from that
                        // load still reaches the outer catch and ends the task.
                        jSONObject.put("email", User.loadCurrentUser(context).getPrivatekey());
                    } catch (JSONException jSONException) {

                    }
                    ServerApi.postServerData("https://api.newsapp.example/data/gen03/v01/deletemessageticket.php", jSONObject, false, 10);
                    return;
                } catch (Exception exception) {
                    return;
                }
            case 3:
                try {
                    boolean cacheEnabled = ServerApi.cacheEnabled;
                    Messaging messaging = (Messaging) this.payload;
                    Context context = (Context) this.target;
                    jSONObject = new JSONObject();
                    try {
                        jSONObject.put("message", messaging.getIdmessage());
                        jSONObject.put("", User.loadCurrentUser(context).getPrivatekey());
                    } catch (JSONException jSONException) {

                    }
                    ServerApi.postServerData("https://api.newsapp.example/data/gen03/v01/deletemychatmessage.php", jSONObject, false, 10);
                    return;
                } catch (Exception exception) {
                    return;
                }
            case 5:
                // This path has no catch around the cast, so a target that is only a Context, not
                // an Activity, throws and kills the thread; an interrupt merely cuts the 500 ms
                // wait short and the UI task is still posted.
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException interruptedException) {
                }
                ((Activity) target).runOnUiThread(new UiTaskRunnable(this, 0));
                return;
        }
    }
}
