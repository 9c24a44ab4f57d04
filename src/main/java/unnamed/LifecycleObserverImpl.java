/*
 * Ties a CountedToggle's active state to a lifecycle: it is active while lifecycleOwner's state is
 * at least STARTED. On DESTROYED it passes its listener to owner.i and stops toggling. The event
 * handler loops so that a state change made during setActive is applied before it returns.
 */
package unnamed;

public final class LifecycleObserverImpl extends CountedToggle implements ja2 {
    public final fv2 owner;
    public final oa2 lifecycleOwner;

    public LifecycleObserverImpl(fv2 host, oa2 lifecycleOwner, ToggleListener toggleListener) {
        super(host, toggleListener);
        this.owner = host;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void onReset() {
        lifecycleOwner.g().f(this);
    }

    @Override
    public final boolean onEvent(oa2 target) {
        // Matches only the exact owner instance it was built with.
        return lifecycleOwner == target;
    }

    @Override
    public final boolean isSatisfied() {
        // Active from STARTED onward in the LifecycleState order, which includes STARTED and any
        // later constant.
        return lifecycleOwner.g().c.compareTo(LifecycleState.STARTED) >= 0;
    }

    @Override
    public final void e(oa2 source, LifecycleEvent event) {
        oa2 lifecycleOwner = this.lifecycleOwner;
        LifecycleState state = lifecycleOwner.g().c;
        // Once destroyed, the observer hands its listener to the host and returns without
        // toggling.
        if (state == LifecycleState.DESTROYED) {
            owner.i(listener);
            return;
        }
        // Re-evaluate until the state stops changing during the callback.
        Object data = null;
        while (data != state) {
            setActive(isSatisfied());
            data = state;
            state = lifecycleOwner.g().c;
        }
    }
}
