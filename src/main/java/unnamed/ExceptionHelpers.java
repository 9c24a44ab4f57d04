package unnamed;

/**
 * Throws the argument errors of range checks: the message followed by the allowed value.
 */
public final class ExceptionHelpers {
    public static void throwIllegalArgument(String message, Object allowed) {
        throw new IllegalArgumentException(message + allowed);
    }
}
