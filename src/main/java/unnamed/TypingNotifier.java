package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.example.hmo.bns.models.User;

import org.json.JSONObject;

/**
 * Tells the server that the user is writing in a comment thread, at most once every 5 seconds
 * while they type, so that others in the thread see it (CommentLoader).
 */
public final class TypingNotifier {
    public final Context context;
    public final int newsId;
    public final int threadId;
    public long lastSentAt;
    public boolean released;

    public TypingNotifier(Context context, int newsId, int threadId) {
        this.context = context.getApplicationContext();
        this.newsId = newsId;
        this.threadId = threadId;
    }

    public final void onTyping(CharSequence text) {
        if (released || text == null || text.toString().trim().isEmpty()) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (lastSentAt != 0L && now - lastSentAt < 5000L) {
            return;
        }
        lastSentAt = now;
        send(1);
    }

    /** The user left the thread: the server is told that they stopped writing. */
    public final void release() {
        if (released) {
            return;
        }
        released = true;
        if (lastSentAt != 0L) {
            send(0);
        }
    }

    private void send(int typing) {
        new Thread(() -> {
            try {
                User user = User.loadCurrentUser(context);
                if (user == null) {
                    return;
                }
                JSONObject payload = new JSONObject();
                payload.put("news", newsId);
                payload.put("thread", threadId);
                payload.put("typing", typing);
                payload.put("token", user.getPrivatekey());
                ServerApi.postServerData("https://read.newsreader.example/data/gen03/v16/commentTyping.php", payload, Boolean.FALSE, 10);
            } catch (Exception ignored) {
            }
        }).start();
    }
}
