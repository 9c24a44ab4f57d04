/*
 * Runnable that holds its target only through a WeakReference, so a pending post does not keep the
 * target reachable; if the target has been collected by the time run executes, nothing happens.
 * Kind 0 calls fire on a ScheduledTarget, kind 1 dispatches StopCommand.INSTANCE to an ad result,
 * and any other kind dispatches StartCommand.INSTANCE.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakCallbackRunnable implements Runnable {
    public final WeakReference ref;
    public final int kind;

    public WeakCallbackRunnable(ScheduledTarget value) {
        this.kind = 0;
        this.ref = new WeakReference<>(value);
    }

    public WeakCallbackRunnable(AdResultImpl adResult, int kind) {
        this.kind = kind;
        // Both branches create the same weak reference; kind matters only in run.
        switch (this.kind) {
            default: {
                this.ref = new WeakReference<>(adResult);
                return;
            }
            case 2: {
                this.ref = new WeakReference<>(adResult);
                return;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ScheduledTarget target = (ScheduledTarget)this.ref.get();
                if (target != null) {
                    target.fire();
                    break;
                }
                break;
            }
            case 1: {
                final AdResult adResult = (AdResultImpl)this.ref.get();
                if (adResult != null) {
                    adResult.dispatch(StopCommand.INSTANCE);
                    break;
                }
                break;
            }
            default: {
                final AdResult otherResult = (AdResultImpl)this.ref.get();
                if (otherResult != null) {
                    otherResult.dispatch(StartCommand.INSTANCE);
                    break;
                }
                break;
            }
        }
    }
}
