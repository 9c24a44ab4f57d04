package unnamed;

/**
 * Work that a worker thread runs once (TaskRunnable4 kind 8).
 */
public interface WorkerTask {
    void runTask();
}
