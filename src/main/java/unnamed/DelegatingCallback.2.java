package unnamed;

/**
 * Reads delegate.target on every call, so it forwards to whichever target is set at that moment.
 */
public final class DelegatingCallback implements ActionCallback {
    public final SharedState delegate;

    public DelegatingCallback(SharedState shared) {
        this.delegate = shared;
    }

    @Override
    public final void onAction() {
        this.delegate.target.onAction();
    }
}
