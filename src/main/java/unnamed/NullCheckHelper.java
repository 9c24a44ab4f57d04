package unnamed;

/** Throws for states that can't happen and for failed reflective creations. */
public abstract class NullCheckHelper {

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    /** A checked failure that can't be handled here leaves as an unchecked one. */
    public static void rethrow(Exception e) {
        throw new IllegalArgumentException(e);
    }

    public static void handleException(Exception e) {
        throw new IllegalArgumentException(e);
    }

    public static void log(String message, Class<?> cls, Exception e) {
        throw new RuntimeException(message + cls, e);
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }

    public static void unreachable() {
        throw new IllegalStateException();
    }
}
