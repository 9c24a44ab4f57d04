package unnamed;

/**
 * A start-up action run on the main thread, by kind: 0 runs it now, 1 hands it to
 * LaunchTracker.postWhenIdle (which holds it back until the first screen is idle).
 */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Runnable action;

    public MainThreadTask(int kind, Runnable action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                LaunchTracker.postWhenIdle(this.action);
                return;
            default:
                try {
                    this.action.run();
                } catch (Exception ignored) {
                }
                return;
        }
    }
}
