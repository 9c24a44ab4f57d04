package unnamed;

/**
 * The town step's pending open callback, handed to the cancel notice: running it runs the callback
 * once, and does nothing when there was none.
 */
public final class CallbackWrapper implements Runnable {
    public final DashboardTask2 callback;

    public CallbackWrapper(DashboardTask2 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.run();
        }
    }
}
