package unnamed;

import android.os.Handler;

// Wraps a Handler and the callbacks it dispatches to.
public final class HandlerPair {
    public final Handler handler;
    public final EventCallbacks callbacks;

    public HandlerPair(Handler handler, EventCallbacks callbacks) {
        this.handler = handler;
        this.callbacks = callbacks;
    }
}
