package unnamed;

import android.os.Handler;

/**
 * The playback thread's handler that capability changes are posted to.
 */
public final class PlaybackHandler {
    public final Handler handler;

    public PlaybackHandler(Handler handler) {
        this.handler = handler;
    }
}
