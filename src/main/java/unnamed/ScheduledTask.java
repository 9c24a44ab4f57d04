package unnamed;

/**
 * A task that a scheduler runs when its time comes (TaskRunnable4 kind 20).
 */
public interface ScheduledTask {
    void execute();
}
