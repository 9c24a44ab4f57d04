/*
 * Runnable that either copies a SwapTarget's pending value into current (mode 0) or clears pending
 * (any other mode).
 */
package unnamed;

import java.util.Objects;

public final class DeferredSwap implements Runnable {
    public final int mode;
    public final SwapTarget holder;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SwapTarget swapTarget = holder;
                // pending is not cleared here, so current and pending refer to the same value
                // until a run with another mode nulls pending.
                swapTarget.current = swapTarget.pending;
                return;
            default:
                holder.pending = null;
                return;
        }
    }

    public DeferredSwap(SwapTarget swapTarget, int i) {
        mode = i;
        switch (i) {
            case 1:
                Objects.requireNonNull(swapTarget);
                holder = swapTarget;
                return;
            default:
                Objects.requireNonNull(swapTarget);
                holder = swapTarget;
                return;
        }
    }
}
