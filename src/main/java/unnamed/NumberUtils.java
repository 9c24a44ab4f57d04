package unnamed;

/**
 * Short labels made of a prefix and a number, e.g. concat(3, "tab") gives "tab3".
 */
public final class NumberUtils {
    public static String concat(int number, String prefix) {
        return prefix + number;
    }
}
