package unnamed;

/**
 * Rethrows on the main thread an error that a background task's work threw (kind 7), as an
 * AsyncTask does, so that it is not lost on the worker thread.
 */
public final class ThrowableRunnable implements Runnable {
    public final Throwable error;
    public final int kind;

    public ThrowableRunnable(Throwable error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (error instanceof RuntimeException) {
            throw (RuntimeException) error;
        }
        if (error instanceof Error) {
            throw (Error) error;
        }
        throw new RuntimeException("An error occurred while executing a background task", error);
    }
}
