/*
 * Runnable that executes one of two commands on the holder's ServiceBinding delegate: owner 0 runs
 * the secondary command and any other value runs the primary. The delegate must be a
 * ServiceBinding, or the cast throws.
 */
package unnamed;

public final class ServiceStopRunnable implements Runnable {
    public final int owner;
    public final HeaderViewHolder2 action;

    public ServiceStopRunnable(HeaderViewHolder2 headerViewHolder2, int owner) {
        this.owner = owner;
        this.action = headerViewHolder2;
    }

    @Override
    public final void run() {
        switch (this.owner) {
            case 0:
                ((ServiceBinding) this.action.delegate).secondary.execute();
                break;
            default:
                ((ServiceBinding) this.action.delegate).primary.execute();
                break;
        }
    }
}
