package unnamed;

/**
 * Kinds 0 and 1 drain the queue on the calling thread. Any other kind instead hands a kind-1
 * runnable to the queue's executor, so the drain runs there.
 */
public final class TaskRunnable5 implements Runnable {
    public final int kind;
    public final TaskQueue queue;

    public TaskRunnable5(TaskQueue queue, int kind) {
        this.kind = kind;
        this.queue = queue;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        TaskQueue queue = this.queue;
        switch (kind) {
            case 0:
                queue.drain();
                return;
            case 1:
                queue.drain();
                return;
            default:
                // Throws NullPointerException on a null queue before anything reaches the
                // executor.
                queue.getClass();
                TaskRunnable5 next = new TaskRunnable5(queue, 1);
                queue.executor.execute(next);
                return;
        }
    }
}
