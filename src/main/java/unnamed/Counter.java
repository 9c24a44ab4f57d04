package unnamed;

/**
 * A running count that a task lowers when it ends (TaskRunnable4 kind 13).
 */
public final class Counter {
    public int count;
}
