/*
 * Runnable that replays a stored time and flag into dispatchAt on target, with mode choosing how
 * target is reached.
 */
package unnamed;

public final class TimedDispatchRunnable implements Runnable {
    public final int mode;

    public final long timeMs;
    public final boolean flag;
    public final Object target;

    public TimedDispatchRunnable(Object target, boolean flag, long timeMs, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.timeMs = timeMs;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long timeMs = this.timeMs;
        boolean flag = this.flag;
        Object target = this.target;

        switch (mode) {
            // Mode 0 expects a TimedEventHolder and goes through its dispatcher; any other mode
            // expects the DestroyableView itself.
            case 0:
                ((TimedEventHolder) target).dispatcher.dispatchAt(timeMs, flag);
                break;
            default:
                ((DestroyableView) target).dispatchAt(timeMs, flag);
                break;
        }
    }
}
