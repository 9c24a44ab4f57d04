package unnamed;

/**
 * Argument checks of the sign-in setup: a wrong argument stops the caller with an
 * IllegalArgumentException carrying the message.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
