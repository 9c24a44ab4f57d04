package unnamed;

/**
 * Whether a queued task has run: not yet, running, or never going to.
 */
public enum RunState {
    NOT_RUN,
    STARTED,
    WILL_NOT_RUN
}
