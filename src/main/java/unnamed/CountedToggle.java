/*
 * Keeps one observer's active flag and adjusts a shared active count in a LifecycleRegistry when
 * the flag flips. Only the outermost setActive call, guarded by changingActiveState, walks the
 * count and calls onActive on a move from zero or onInactive on a move to zero. Nested calls made
 * from those callbacks only change the count. An observer that is active afterwards is handed to
 * dispatchValue. Subclasses supply isSatisfied, and they may override onEvent, which returns false
 * by default, and onReset.
 */
package unnamed;

public abstract class CountedToggle {
    public final LifecycleRegistry counter;
    public boolean active;
    public int depth;
    public final ValueObserver listener;

    public CountedToggle(LifecycleRegistry counter, ValueObserver listener) {
        this.counter = counter;
        this.depth = -1;
        this.listener = listener;
    }

    public final void setActive(boolean active) {
        if (active != this.active) {
            this.active = active;
            int delta = active ? 1 : -1;
            LifecycleRegistry counter = this.counter;
            int oldSize = counter.activeCount;
            int newSize = oldSize + delta;
            counter.activeCount = newSize;
            if (!counter.changingActiveState) {
                counter.changingActiveState = true;
                try {
                    // follow the count until it settles, since callbacks may change it again
                    for (; ; oldSize = newSize) {
                        // Example: the count goes from 0 to 1, so the first pass calls onActive.
                        // If onActive drops it back to 0, the next pass sees 1 to 0 and calls
                        // onInactive, and a pass with no change ends the loop.
                        newSize = counter.activeCount;
                        if (oldSize == newSize) {
                            break;
                        }
                        boolean wentToZero = oldSize > 0 && newSize == 0;
                        boolean wentFromZero = oldSize == 0 && newSize > 0;
                        if (wentFromZero) {
                            counter.onActive();
                        } else if (wentToZero) {
                            counter.onInactive();
                        }
                    }
                } finally {
                    counter.changingActiveState = false;
                }
            }
            if (this.active) {
                counter.dispatchValue(this);
            }
        }
    }

    public abstract boolean isSatisfied();

    public boolean onEvent(LifecycleOwner owner) {
        return false;
    }

    public void onReset() {
    }
}
