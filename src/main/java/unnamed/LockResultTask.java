package unnamed;

/**
 * Hands the outcome of a comment lock request (CommentLockTask) to its callback on the main thread.
 */
public final class LockResultTask implements Runnable {
    public final CallbackTask callback;
    public final boolean success;
    public final String error;
    public final int kind;

    public LockResultTask(CallbackTask callback, boolean success, String error, int kind) {
        this.callback = callback;
        this.success = success;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.callback != null) {
            this.callback.onResult(this.error, this.success);
        }
    }
}
