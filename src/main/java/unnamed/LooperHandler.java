package unnamed;

import android.os.Handler;

/**
 * A handler bound to one looper; post runs work on that looper's thread.
 */
public final class LooperHandler {
    public final Handler handler;

    public LooperHandler(Handler handler) {
        this.handler = handler;
    }

    public final boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }
}
