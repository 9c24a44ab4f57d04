/*
 * Pairs a Runnable with its run time; comparison orders tasks by runAtMillis, earliest first.
 */
package unnamed;

public final class ScheduledTask2 implements Comparable {
    public final Runnable task;
    public final long runAtMillis;

    public ScheduledTask2(Runnable runnable, long j) {
        this.task = runnable;
        this.runAtMillis = j;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        long j = ((ScheduledTask2) obj).runAtMillis;
        long j2 = this.runAtMillis;
        // Long.compare avoids the overflow that subtracting two times could produce.
        return Long.compare(j2, j);
    }
}
