package unnamed;

/** Runs the wrapped task on the main thread, whichever thread asks for it. */
public final class RunnableWrapper implements Runnable {
    public final Runnable task;
    public final int kind;

    public RunnableWrapper(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        UiScheduler.handler.post(this.task);
    }
}
