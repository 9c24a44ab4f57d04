package unnamed;

import com.example.hmo.bns.reels.ReelsActivity;

import org.json.JSONObject;

/**
 * Posted back to the main thread: kind 0 hands a loaded page of reels (result) to ReelsActivity.
 */
public final class PostedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object result;

    public PostedRunnable(int kind, Object target, Object result) {
        this.kind = kind;
        this.target = target;
        this.result = result;
    }

    @Override
    public final void run() {
        ReelsActivity activity = (ReelsActivity) this.target;
        if (!activity.isFinishing()) {
            activity.applyFeedResponse((JSONObject) this.result);
        }
    }
}
