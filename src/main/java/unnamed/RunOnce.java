/*
 * Calls the action at most once per flags array: the first run sets flags[0] and invokes the
 * action, and later runs see the flag and return, whichever mode each instance has. Sharing one
 * array lets several instances guard one action.
 */
package unnamed;

public final class RunOnce implements Runnable {

    public final int mode;
    public final boolean[] flags;
    public final ReelsCallback action;

    public RunOnce(boolean[] flags, ReelsCallback action, int mode) {
        this.mode = mode;
        this.flags = flags;
        this.action = action;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                if (!flags[0]) {
                    flags[0] = true;
                    action.run();
                }
                break;
            default:
                if (!flags[0]) {
                    flags[0] = true;
                    action.run();
                }
                break;
        }
    }
}
