package unnamed;

/**
 * Owns a callback that is invoked once on the main thread (TaskRunnable4 kind 12).
 */
public final class CallbackOwner {
    public final Callback callback;

    public CallbackOwner(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void invoke();
    }
}
