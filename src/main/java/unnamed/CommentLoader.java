package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.hmo.bns.models.User;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Polls who is writing in a comment thread (a news item's comments, or the replies of one
 * comment) while the thread is on screen. Each answer is handled on the main thread by
 * DispatchTask3 kind 1, which hands the people found to onLoaded and schedules the next poll;
 * failures back off from 5 up to 60 seconds.
 */
public final class CommentLoader {

    /** Receives the people writing in the thread and their total. */
    public interface Listener {
        void updateComments(int total, ArrayList users);
    }

    public final Context context;
    public final int newsId;
    public final int threadId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable pollRunnable = this::poll;
    private final Runnable firstPollRunnable = () -> request(-1);

    public Listener onLoaded;
    public Runnable onEmpty;
    public Runnable onError;
    public ViewTreeNode listener;

    public boolean loading;
    public boolean active;
    public boolean enabled = true;
    public boolean hasMore;
    public long backoffMs;
    public String cursor = "";
    /** Bumped by reset(), so answers of an earlier round are dropped. */
    public int round;

    public CommentLoader(Context context, int newsId, int threadId) {
        this.context = context.getApplicationContext();
        this.newsId = newsId;
        this.threadId = threadId;
    }

    /**
     * Starts polling after delayMs; the first answer is delivered with token -1.
     */
    public final void load(long delayMs) {
        active = true;
        enabled = true;
        handler.removeCallbacks(pollRunnable);
        handler.postDelayed(firstPollRunnable, delayMs);
    }

    public final void schedule(long delayMs) {
        if (!active || !enabled) {
            return;
        }
        handler.removeCallbacks(pollRunnable);
        handler.postDelayed(pollRunnable, delayMs);
    }

    /** Stops the pending poll; load or schedule starts it again. */
    public final void stop() {
        handler.removeCallbacks(pollRunnable);
        handler.removeCallbacks(firstPollRunnable);
    }

    /** Forgets the cursor and the backoff, e.g. after the user posted in the thread. */
    public final void reset() {
        round++;
        cursor = "";
        backoffMs = 0L;
        if (active) {
            schedule(0L);
        }
    }

    /** Ends polling for good (the thread left the screen). */
    public final void release() {
        active = false;
        enabled = false;
        loading = false;
        handler.removeCallbacksAndMessages(null);
    }

    public final void cancel() {
        release();
    }

    private void poll() {
        request(0);
    }

    private void request(int token) {
        final int startedRound = round;
        final String since = cursor;
        new Thread(() -> {
            CommentTyping result = null;
            try {
                JSONObject payload = new JSONObject();
                payload.put("news", newsId);
                payload.put("thread", threadId);
                payload.put("cursor", since);
                User user = User.loadCurrentUser(context);
                payload.put("token", user != null ? user.getPrivatekey() : "");
                String response = ServerApi.postServerData("https://read.newsreader.example/data/gen03/v16/commentTyping.php", payload, Boolean.TRUE, 10);
                if (response != null && response.trim().startsWith("{")) {
                    result = CommentTyping.parse(new JSONObject(response));
                }
            } catch (Exception ignored) {
            }
            final CommentTyping answer = result;
            handler.post(() -> {
                if (startedRound != round || !enabled) {
                    return;
                }
                if (answer != null) {
                    cursor = answer.cursor;
                } else if (onError != null) {
                    onError.run();
                }
                new DispatchTask3(this, token, answer, 1).run();
            });
        }).start();
    }
}
