package unnamed;

/**
 * Enum values of the prayer-time parameters are kept as ints (1 = first constant, 0 = none);
 * ordinal gives the constant's position.
 */
public final class OrdinalUtils {

    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException("no value");
        }
        return value - 1;
    }
}
