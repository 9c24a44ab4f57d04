package unnamed;

/**
 * Hands the answer of a Plus decoration change to its listener on the main thread (kind 0):
 * the server's error ("" on success) and whether the change went through. No listener, no call.
 */
public final class DecoResultTask implements Runnable {
    public final SessionListener callback;
    public final boolean ok;
    public final String error;
    public final int kind;

    public DecoResultTask(SessionListener callback, boolean ok, String error, int kind) {
        this.callback = callback;
        this.ok = ok;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onSessionChanged(error, ok);
        }
    }
}
