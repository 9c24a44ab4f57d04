/*
 * Copies a future's resolved value into the owning AbstractTaskItem, which holds this runnable as
 * its pending state.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCompletionRunnable implements Runnable {
    public final AbstractTaskItem owner;
    public final ListenableFuture future;

    public FutureCompletionRunnable(AbstractTaskItem owner, ListenableFuture future) {
        this.owner = owner;
        this.future = future;
    }

    @Override
    public final void run() {
        // Only act while this runnable is still the owner's pending state.
        if (this.owner.state == this) {
            Object value = AbstractTaskItem.resolvedValue(this.future);
            // The compare-and-set succeeds only if the state is still this runnable. Only the
            // winner completes the owner.
            if (FutureStateBase.ATOMIC.casValue(this.owner, this, value)) {
                AbstractTaskItem.complete(this.owner, false);
            }
        }
    }
}
