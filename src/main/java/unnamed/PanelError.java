package unnamed;

/**
 * An error of a panel reported through DebateCallback, with its message.
 */
public final class PanelError {
    public final String message;

    public PanelError(String message) {
        this.message = message;
    }
}
