/*
 * Runs a wrapped task as a scheduled item, passing the delay to the base and appending the task to
 * the base description.
 */
package unnamed;

public final class DelayedTask2 extends ScheduledItem {
    public final Runnable_Task task;

    public DelayedTask2(long delayMillis, Runnable_Task task) {
        super(delayMillis);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}
