package unnamed;

/**
 * Failed requirement of the prayer-time and hex helpers: throws with the given message.
 */
public final class LogUtils {

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
