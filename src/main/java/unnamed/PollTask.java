package unnamed;

/**
 * A poll that re-checks its source; poll(attempt) runs one check (TaskRunnable4 kind 2).
 */
public abstract class PollTask {
    public abstract void poll(int attempt);
}
