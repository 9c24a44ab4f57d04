package unnamed;

/**
 * The state of a task that threw: the failure.
 */
public final class FailedState {
    public final Throwable failure;

    public FailedState(Throwable failure) {
        this.failure = failure;
    }
}
