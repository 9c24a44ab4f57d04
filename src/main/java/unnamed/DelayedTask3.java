/*
 * Base for runnables that carry a delay in milliseconds and a repeat flag.
 */
package unnamed;

public abstract class DelayedTask3 implements Runnable {
    public long delayMillis;
    public boolean repeat;

    public DelayedTask3(long delayMillis, boolean repeat) {
        this.delayMillis = delayMillis;
        this.repeat = repeat;
    }
}
