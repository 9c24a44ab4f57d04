/*
 * Sends a request to set or clear a comment lock for a timestamp, then hands the outcome to a
 * callback on the main thread. run builds the request from PlusStatusManager's base JSON, posts it
 * through NewsApi, and reads the success flag and error text from the reply. It always posts a
 * LockResultTask, whether the call succeeded or threw.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class CommentLockTask implements Runnable
{
    public final Context context;
    public final long timestamp;
    public final boolean locked;
    public final CallbackTask callback;

    public CommentLockTask(final Context context, final long timestamp, final boolean locked, final CallbackTask callbackTask) {
        this.context = context;
        this.timestamp = timestamp;
        this.locked = locked;
        this.callback = callbackTask;
    }

    @Override
    public final void run() {
        final Context context = this.context;
        final long timestamp = this.timestamp;
        // The server receives the lock state as 1 or 0, not as a boolean.
        final int intValue = this.locked ? 1 : 0;
        boolean success = false;
        // Stays "net", with success still false, if anything in the try block throws, such as a
        // network or JSON parse failure.
        String error = "net";
        try {
            final JSONObject authJson = PlusStatusManager.buildRequestJson(context);
            authJson.put("", timestamp);
            authJson.put("lock", intValue);
            final boolean cacheEnabled = NewsApi.cacheEnabled;
            final JSONObject jsonObject = new JSONObject(NewsApi.postServerData("https://news.example/data/gen03/v16/comment_lock.php", authJson, Boolean.TRUE, 10));
            success = (jsonObject.optInt("") == 1);
            // A reply without "err" gives an empty string, not the "net" default.
            error = jsonObject.optString("err", "");
        }
        catch (Exception ex) {}
        // Posting through mainHandler lets the callback touch UI; it also runs after a failure.
        PlusStatusManager.mainHandler.post(new LockResultTask(this.callback, success, error, 1));
    }
}
